/*
 * Package-private pass-through from ConciergeUseCase to ConciergeCloud; concierges have no cache
 * layer.
 */
package de.dorderia.nwzkompakt.data.repository.concierge;

import de.dorderia.nwzkompakt.data.model.concierge.Concierge;

import rx.Observable;

public class ConciergeRepository {
    private final ConciergeCloud cloud;

    public ConciergeRepository(ConciergeCloud cloud) {
        this.cloud = cloud;
    }

    Observable<Concierge> getConcierge(int conciergeId){
        return cloud.getConcierge(conciergeId);
    }
}
