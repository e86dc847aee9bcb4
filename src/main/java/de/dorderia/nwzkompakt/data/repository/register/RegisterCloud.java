/*
 * Sends registration requests through RegisterService and converts each login response with
 * LoginTransformer, using the injected JsonModule. The two variants differ only in which fields of
 * the post model they send.
 */
package de.dorderia.nwzkompakt.data.repository.register;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.service.RegisterService;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.register.Benefits;
import de.dorderia.nwzkompakt.data.postmodel.RegisterPostModelNwz;
import de.dorderia.nwzkompakt.data.postmodel.RegisterPostModelWk;
import de.dorderia.nwzkompakt.data.transformer.LoginTransformer;

import rx.Observable;

public class RegisterCloud {

    private final JsonModule jsonModule;
    private final RegisterService registerService;

    public RegisterCloud(RegisterService registerService, final JsonModule jsonModule) {
        this.registerService = registerService;
        this.jsonModule = jsonModule;
    }

    /**
     * Passes the service observable through unchanged; package-private, so it is reached via
     * RegisterRepository.
     */
    Observable<Benefits> getAdvantages() {
        return registerService.getAdvantages();
    }

    /**
     * Sends username, surname, email and the acceptDre flag, unpacking the post model into
     * separate service arguments.
     */
    public Observable<Login> registerNwz(final RegisterPostModelNwz userDetails) {
        return registerService.registerNwz(userDetails.username, userDetails.surname, userDetails.email, userDetails.acceptDre)
                .map(login -> LoginTransformer.transform(jsonModule, login));
    }

    /**
     * Sends email, password and acceptDre only; no name fields are sent.
     */
    public Observable<Login> registerWk(final RegisterPostModelWk userDetails) {
        return registerService.registerWk(userDetails.email, userDetails.password, userDetails.acceptDre)
                .map(login -> LoginTransformer.transform(jsonModule, login));
    }

}
