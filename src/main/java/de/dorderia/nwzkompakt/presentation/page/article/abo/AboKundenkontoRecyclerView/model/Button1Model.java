/*
 * Model for a titled list button: it holds the title and subscription flag that Button1ViewHolder
 * shows, and newHolderInstance builds that holder for this model's view type.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button1Model extends GenericListAdapter.BaseModel<Button1ViewHolder> {
    public String title;
    public boolean isSubscribed;
    public boolean isNWZCard = false;
    public String linkUrl;

    @Override
    public Button1ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Button1ViewHolder(adapter, parent);
    }
}
