/*
 * Loads ressorts from RessortService and turns each ApiRootRessort response into a Resort. It does
 * so by unwrapping the inner ApiRessort and passing it with the JsonModule to ResortTransformer.
 * The public methods only delegate to private fetch methods that build the request and add the
 * mapping. Personal news gets an extra step that fills in a default id and title before the
 * conversion.
 */
package de.dorderia.nwzkompakt.data.repository.resort;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiMultipleRessorts;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootMultipleRessorts;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort;
import de.dorderia.nwzkompakt.data.api.service.RessortService;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.transformer.ResortTransformer;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ResortCloud {

    private final RessortService service;
    private final JsonModule jsonModule;

    public ResortCloud(RessortService service, final JsonModule jsonModule) {
        this.service = service;
        this.jsonModule = jsonModule;
    }

    /**
     * Abbilden von ApiRessort auf Resort
     */
    public Observable<Resort> get(String id, String pageNumber) {
        // Delegates to getFromCloud; this class keeps no cache, and ResortRepository adds it.
        return getFromCloud(id, pageNumber);
    }

    @Deprecated
    public Observable<List<Resort>> getMultiple(String ids) {
        return getMultipleFromCloud(ids);
    }

    /**
     * Abbilden von ApiRessort auf Resort
     */
    public Observable<Resort> getMeta(String id) {
        return getMetaFromCloud(id);
    }


    /**
     * The page is sent along, so each page number yields its own slice of the ressort.
     */
    private Observable<Resort> getFromCloud(String id, String page) {
        // The mapping runs once per response; an error from the service passes through map to
        // subscribers unchanged.
        return service.getRessort(id, page)
                .map(new Func1<ApiRootRessort, Resort>() {
                    @Override
                    public Resort call(ApiRootRessort apiRootRessort) {
                        return ResortCloud.this.toResort(apiRootRessort);
                    }
                });
    }

    @Deprecated
    private Observable<List<Resort>> getMultipleFromCloud(String ids) {
        // The service takes ids separated by semicolons, so "12,34" is sent as "12;34".
        String newIds = ids.replace(",", ";");
        return service.getMultipleRessorts(newIds)
                .map(new Func1<ApiRootMultipleRessorts, List<Resort>>() {
                    @Override
                    public List<Resort> call(ApiRootMultipleRessorts apiRootMultipleRessorts) {
                        return ResortCloud.this.toResortList(apiRootMultipleRessorts);
                    }
                });
    }

    private Observable<Resort> getMetaFromCloud(String id) {
        // Same conversion as getFromCloud, but from the meta endpoint and without a page number.
        return service.getMetaRessorts(id)
                .map(new Func1<ApiRootRessort, Resort>() {
                    @Override
                    public Resort call(ApiRootRessort apiRootRessort) {
                        return ResortCloud.this.toResort(apiRootRessort);
                    }
                });
    }

    /**
     * Meine persönlichen News
     */
    Observable<Resort> getMyPersonalNews(String subscriberType, String subscriberId, String pageNumber) {
        // Two map steps run in order: the first patches the raw response and the second converts
        // it, so the defaults are in place before ResortTransformer sees them.
        return service.getMyPersonalNews(subscriberType, subscriberId, pageNumber)
                .map(new Func1<ApiRootRessort, ApiRootRessort>() {
                    @Override
                    public ApiRootRessort call(ApiRootRessort apiRootRessort) {
                        // A null root, or a root without a ressort, is passed on untouched.
                        if (apiRootRessort != null) {
                            ApiRessort apiRessort = apiRootRessort.getRessort();
                            if (apiRessort != null) {
                                // A missing or empty id becomes "myNews", the same key
                                // ResortRepository.getMyPersonalNews saves under, so personal news
                                // without a server id shares that cache entry.
                                if (apiRessort.getId() == null || apiRessort.getId().isEmpty()) {
                                    apiRessort.setId("myNews");
                                }
                                // A null title is replaced by an empty string, so later code gets
                                // a non-null title.
                                if (apiRessort.getTitle() == null || apiRessort.getTitle().isEmpty()) {
                                    apiRessort.setTitle("");
                                }
                            }
                        }
                        return apiRootRessort;
                    }
                })
                .map(new Func1<ApiRootRessort, Resort>() {
                    @Override
                    public Resort call(ApiRootRessort apiRootRessort) {
                        return ResortCloud.this.toResort(apiRootRessort);
                    }
                });
    }


    // ------------------------------------------------------
    // Transformer
    // ------------------------------------------------------

    private Resort toResort(ApiRootRessort apiRootRessort) {
        // Unwraps the single ressort from the response root before conversion.
        ApiRessort apiRessort = apiRootRessort.getRessort();
        return ResortTransformer.transform(jsonModule, apiRessort);
    }


    private List<Resort> toResortList(ApiRootMultipleRessorts apiRootMultipleRessorts) {
        // Same as toResort, but for responses holding several ressorts; the transformer returns
        // the list.
        ApiMultipleRessorts apiRessorts = apiRootMultipleRessorts.getRessorts();
        return ResortTransformer.transform(jsonModule, apiRessorts);
    }

}
