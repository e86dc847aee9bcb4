/*
 * Holds the benefits for a registration screen, readable through the public final field or through
 * getBenefits().
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.register.Benefits;

public class RegisterViewModel {

    public final Benefits benefits;

    public RegisterViewModel(Benefits benefits) {

        this.benefits = benefits;
    }

    public Benefits getBenefits() {

        return benefits;
    }
}
