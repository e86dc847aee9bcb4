/*
 * Passes a login request from the use case to LoginCloud, wrapping the username and password in a
 * LoginPostModel.
 */
package de.dorderia.nwzkompakt.data.repository.login;

import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.postmodel.LoginPostModel;

import rx.Observable;

public class LoginRepository {

    private final LoginCloud cloud;

    public LoginRepository(LoginCloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Protected, so LoginFollowUseCase can call it from the same package.
     */
    protected Observable<Login> login(String username, String password) {
        return cloud.login(new LoginPostModel(username, password));
    }
}
