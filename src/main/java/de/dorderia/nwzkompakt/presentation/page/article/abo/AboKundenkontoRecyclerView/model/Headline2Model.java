/*
 * Immutable model for a headline row: the title is fixed at construction, and newHolderInstance
 * creates the Headline2ViewHolder that shows it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Headline2Model extends GenericListAdapter.BaseModel<Headline2ViewHolder>{
    public final String title;

    public Headline2Model(String title) {
        this.title = title;
    }
    @Override
    public Headline2ViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new Headline2ViewHolder(adapter, parent);
    }
}
