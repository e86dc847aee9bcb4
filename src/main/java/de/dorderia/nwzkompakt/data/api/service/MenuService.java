package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootMenu;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootQuickMenu;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootRessortList;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootTopmenu;
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Menus; ext is the file suffix the callers pass, always ".json".
 */
public interface MenuService {

    /**
     * The suffix is inserted straight after the path, e.g. ".json" gives menu/ressorts.json.
     */
    @GET("menu/ressorts{ext}")
    Observable<ApiRootRessortList> getRessortList(@Path("ext") String ext);

    @GET("menu/marketinfo{ext}")
    Observable<MarketInfoResponse> getMarketInfo(@Path("ext") String ext);

    @GET("menu/top{ext}")
    Observable<ApiRootTopmenu> getTopMenu(@Path("ext") String ext);

    /**
     * The answer is a tree whose items nest through their children.
     */
    @GET("menu/base{ext}")
    Observable<ApiRootMenu> getBaseMenu(@Path("ext") String ext);

    /**
     * Takes no suffix, unlike the menus above.
     */
    @GET("menu/quick")
    Observable<ApiRootQuickMenu> getQuickMenu();

    /**
     * Same shape as the quick menu: regions are the children of its items.
     */
    @GET("menu/regions")
    Observable<ApiRootQuickMenu> getRegions();
}
