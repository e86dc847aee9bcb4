/*
 * Picks the registration variant by build flavor and packs the caller's values into the matching
 * post model for RegisterCloud.
 */
package de.dorderia.nwzkompakt.data.repository.register;

import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.register.Benefits;
import de.dorderia.nwzkompakt.data.postmodel.RegisterPostModelNwz;
import de.dorderia.nwzkompakt.data.postmodel.RegisterPostModelWk;
import de.dorderia.nwzkompakt.util.Utils;

import rx.Observable;

public class RegisterRepository {
    private final RegisterCloud cloud;

    public RegisterRepository(RegisterCloud cloud) {
        this.cloud = cloud;
    }

    Observable<Benefits> getAdvantages() {
        return cloud.getAdvantages();
    }

    /**
     * On the NWZ flavor the password is dropped; on the other flavor name and surname are dropped,
     * though callers pass all five values either way.
     */
    protected Observable<Login> register(String name, String surname, String email, String password, Boolean acceptDre) {
        if (Utils.isNwzFlavor()) {
            return cloud.registerNwz(new RegisterPostModelNwz(name, surname, email, acceptDre));
        } else {
            return cloud.registerWk(new RegisterPostModelWk(email, password, acceptDre));
        }
    }
}
