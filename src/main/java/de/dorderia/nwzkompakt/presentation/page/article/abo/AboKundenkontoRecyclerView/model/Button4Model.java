/*
 * Model for the item inflated from list_item_abokk_signoff; its only state is the subscription
 * flag, and newHolderInstance builds a Button4ViewHolder for it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button4Model extends GenericListAdapter.BaseModel<Button4ViewHolder> {
    public boolean isSubscribed;

    @Override
    public Button4ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Button4ViewHolder(adapter, parent);
    }
}
