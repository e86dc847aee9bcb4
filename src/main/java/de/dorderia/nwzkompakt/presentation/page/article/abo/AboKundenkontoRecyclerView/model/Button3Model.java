/*
 * Model for the item inflated from list_item_abokk_mail; its only state is the subscription flag,
 * and newHolderInstance builds a Button3ViewHolder for it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button3Model extends GenericListAdapter.BaseModel<Button3ViewHolder> {
    public boolean isSubscribed;

    @Override
    public Button3ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Button3ViewHolder(adapter, parent);
    }
}
