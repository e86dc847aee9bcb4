/*
 * Thin entry point that forwards the benefits lookup and registration to RegisterRepository
 * without changing arguments or results.
 */
package de.dorderia.nwzkompakt.data.repository.register;

import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.register.Benefits;

import rx.Observable;

public class RegisterUseCase {
    private final RegisterRepository registerRepository;

    public RegisterUseCase(RegisterRepository registerRepository) {
        this.registerRepository = registerRepository;
    }

    public Observable<Benefits> getAdvantages() {
        return registerRepository.getAdvantages();
    }

    /**
     * The primitive acceptDre is autoboxed to Boolean for the repository, so it can never arrive
     * there as null.
     */
    public Observable<Login> register(String name, String surname, String email, String password, boolean acceptDre) {
        return registerRepository.register(name, surname, email, password, acceptDre);
    }
}
