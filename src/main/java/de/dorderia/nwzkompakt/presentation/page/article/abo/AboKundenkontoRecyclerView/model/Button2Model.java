/*
 * Model for the item inflated from list_item_abokk_phone; its only state is the subscription flag,
 * and newHolderInstance builds a Button2ViewHolder for it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button2Model extends GenericListAdapter.BaseModel<Button2ViewHolder> {
    public boolean isSubscribed;

    @Override
    public Button2ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Button2ViewHolder(adapter, parent);
    }
}
