/*
 * Immutable model for a headline row: the title is fixed at construction, and newHolderInstance
 * creates the Headline3ViewHolder that shows it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Headline3Model extends GenericListAdapter.BaseModel<Headline3ViewHolder>{
    public final String title;

    public Headline3Model(String title) {
        this.title = title;
    }
    @Override
    public Headline3ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Headline3ViewHolder(adapter, parent);
    }
}
