/*
 * Immutable data for a large teaser row: title, subtitle, link URL and a drawable resource id,
 * which it hands to the view holder it creates.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.MaerkteListAdapter;

public class BigTeaserModel extends BaseModel<BigTeaserViewHolder> {
    public final String title;
    public final String subTitle;
    public final String linkUrl;
    public final int imageResourceId;


    public BigTeaserModel(String title, String subTitle, String linkUrl, int imageResourceId) {
        this.title = title;
        this.subTitle = subTitle;
        this.linkUrl = linkUrl;
        this.imageResourceId = imageResourceId;
    }

    // the flag is not used
    public BigTeaserModel(String title, String subTitle, String linkUrl, int imageResourceId, boolean flag) {
        this.title = title;
        this.subTitle = subTitle;
        this.linkUrl = linkUrl;
        this.imageResourceId = imageResourceId;
    }

    @Override
    public BigTeaserViewHolder newHolderInstance(MaerkteListAdapter adapter, ViewGroup viewGroup) {
        // The resource id goes to the holder's constructor, so the drawable is resolved once per
        // holder, not on each bind.
        return new BigTeaserViewHolder(adapter, viewGroup, imageResourceId);
    }
}
