/*
 * Final-field value object carrying what the article list needs to load a page: the credentials
 * flag, username, selected local area, zip code, last loaded resort page, initial-load flag and
 * the resorts. The set methods never modify it; each returns a new holder that copies every other
 * field, so callers must keep the returned value.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.ArrayList;
import java.util.List;

public class ArticleListDataHolder {

    public final String lastLoadedResortPage;
    public final boolean userHasValidCredentials;
    public final LocalArea userSelectedLocalArea;
    /**
     * The public constructor builds a one-element list here; the private one stores the given list
     * reference as is, so later changes to that list show through.
     */
    public final List<Resort> resorts;
    public final String username;
    public final boolean isInitialLoading;
    public final int zipCode;

    /**
     * Wraps the single resort in a new list; a null resort still gives a one-element list, which
     * getRessort then returns as null.
     */
    public ArticleListDataHolder(String lastLoadedResortPage, boolean userHasValidCredentials, LocalArea userSelectedLocalArea, Resort resort, String username, boolean isInitialLoading, int zipCode) {
        this.lastLoadedResortPage = lastLoadedResortPage;
        this.userHasValidCredentials = userHasValidCredentials;
        this.userSelectedLocalArea = userSelectedLocalArea;
        this.resorts = new ArrayList<Resort>();
        resorts.add(resort);
        this.username = username;
        this.isInitialLoading = isInitialLoading;
        this.zipCode = zipCode;
    }

    private ArticleListDataHolder(String lastLoadedResortPage, boolean userHasValidCredentials, LocalArea userSelectedLocalArea, List<Resort> resorts, String username, boolean isInitialLoading, int zipCode) {
        this.lastLoadedResortPage = lastLoadedResortPage;
        this.userHasValidCredentials = userHasValidCredentials;
        this.userSelectedLocalArea = userSelectedLocalArea;
        this.resorts = resorts;
        this.username = username;
        this.isInitialLoading = isInitialLoading;
        this.zipCode = zipCode;
    }

    /**
     * Example: holder.setResort(r) leaves holder unchanged and returns a copy whose resorts list
     * is [r].
     */
    public ArticleListDataHolder setResort(Resort resort){
        return new ArticleListDataHolder(lastLoadedResortPage, userHasValidCredentials, userSelectedLocalArea, resort, username, isInitialLoading, zipCode);
    }

    /**
     * Shares the given list rather than copying it; a null list is allowed and makes getRessort
     * return null.
     */
    public ArticleListDataHolder setResorts(List<Resort> resorts){
        return new ArticleListDataHolder(lastLoadedResortPage, userHasValidCredentials, userSelectedLocalArea, resorts, username, isInitialLoading, zipCode);
    }

    /**
     * Only the first entry counts: for [a, b] it returns a, and for a null or empty list it
     * returns null.
     */
    public Resort getRessort(){
        if ((resorts == null) || (resorts != null && resorts.isEmpty())){
            return null;
        } else {
            return resorts.get(0);
        }
    }
}
