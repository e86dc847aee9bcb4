/*
 * Pulls the concierge object out of an API root response, following root, then data, then
 * concierge, and maps it to the Concierge model by a JSON round trip through the JsonModule.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.concierge.ApiConcierge;
import de.dorderia.nwzkompakt.data.api.model.concierge.ApiConciergeData;
import de.dorderia.nwzkompakt.data.api.model.concierge.ApiRootConcierge;
import de.dorderia.nwzkompakt.data.model.concierge.Concierge;

public class ConciergeTransformer {

    public static Concierge transform(JsonModule jsonModule, ApiRootConcierge apiRootConcierge) {
        // Stays null unless every level of the nesting is present, so a missing root, data block
        // or concierge object gives a null result instead of an exception.
        Concierge concierge = null;

        if (apiRootConcierge != null) {
            ApiConciergeData data = apiRootConcierge.getData();
            if (data != null) {
                ApiConcierge apiConcierge = data.getConcierge();
                if (apiConcierge != null) {
                    // Json Transformation hack
                    String json = jsonModule.toJson(apiConcierge);
                    concierge = jsonModule.fromJson(json, Concierge.class);
                }
            }
        }

        return concierge;
    }

}
