/*
 * Builds a Login from an API login response, copying the response code and message and, when a
 * data block is present, the token, user id and user name.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.login.ApiLoginData;
import de.dorderia.nwzkompakt.data.api.model.login.ApiRootLogin;
import de.dorderia.nwzkompakt.data.model.login.Login;

public class LoginTransformer {

    public static Login transform(JsonModule jsonModule, ApiRootLogin apiRootLogin) {

        int code = apiRootLogin.getCode();
        String message = apiRootLogin.getMessage();
        ApiLoginData apiLoginData = apiRootLogin.getData();

        if (apiLoginData != null) {
            String token = apiLoginData.getTokenId();
            String userId = apiLoginData.getUserId();
            String userName = apiLoginData.getUserName();

            // The constructor takes the user id before the token, the reverse of the order in
            // which they are read above.
            return new Login(code, message, userId, token, userName);
        } else {
            // Without a data block the Login still carries code and message, with null user id,
            // token and user name.
            return new Login(code, message, null, null, null);
        }

    }

}
