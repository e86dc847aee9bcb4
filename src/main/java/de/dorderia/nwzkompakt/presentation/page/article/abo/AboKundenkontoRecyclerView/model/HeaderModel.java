/*
 * Holds the header data: the names shown only when isSubscribed is true, and hasAbo, which picks
 * between the two subscribed messages; HeaderViewHolder displays it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class HeaderModel extends GenericListAdapter.BaseModel<HeaderViewHolder> {
    public String firstName, lastName;
    public boolean hasAbo;
    public boolean isSubscribed;

    @Override
    public HeaderViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new HeaderViewHolder(adapter, parent);
    }
}
