/*
 * Converts an API ad into the app's Ad model by writing it to JSON with the JsonModule and parsing
 * that JSON back as Ad, so fields carry over by matching JSON names.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.ad.ApiAd;
import de.dorderia.nwzkompakt.data.model.ad.Ad;

public class AdTransformer {

    public static Ad transform(JsonModule jsonModule, ApiAd apiAd) {

        // Json Transformation hack
        String json = jsonModule.toJson(apiAd);
        return jsonModule.fromJson(json, Ad.class);

    }

}
