/*
 * Fetches a concierge by numeric id from ConciergeService and turns the API root object into a
 * Concierge with ConciergeTransformer and the injected JsonModule. It keeps no cache of its own.
 */
package de.dorderia.nwzkompakt.data.repository.concierge;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.concierge.ApiRootConcierge;
import de.dorderia.nwzkompakt.data.api.service.ConciergeService;
import de.dorderia.nwzkompakt.data.model.concierge.Concierge;
import de.dorderia.nwzkompakt.data.transformer.ConciergeTransformer;

import rx.Observable;
import rx.functions.Func1;

public class ConciergeCloud {
    private final ConciergeService conciergeService;
    private final JsonModule jsonModule;

    public ConciergeCloud(ConciergeService conciergeService, JsonModule jsonModule) {
        this.conciergeService = conciergeService;
        this.jsonModule = jsonModule;
    }

    Observable<Concierge> getConcierge(int conciergeId){
        return getConciergeFromCloud(conciergeId);
    }

    private Observable<Concierge> getConciergeFromCloud(int conciergeId){
        // Unlike the article requests, no token header is sent, and the whole root object, not an
        // inner field, is passed to the transformer.
        return conciergeService.getConcierge(conciergeId).map(new Func1<ApiRootConcierge, Concierge>() {
            @Override
            public Concierge call(ApiRootConcierge concierge) {
                return ConciergeTransformer.transform(jsonModule, concierge);
            }
        });
    }
}
