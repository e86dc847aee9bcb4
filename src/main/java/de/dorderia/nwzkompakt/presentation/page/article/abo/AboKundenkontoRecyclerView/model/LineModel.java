/*
 * Data-free model for a line row; it exists so the adapter can create a LineViewHolder, and its
 * view type comes from the inherited hashCode.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class LineModel extends GenericListAdapter.BaseModel<LineViewHolder> {

    @Override
    public LineViewHolder newHolderInstance(GenericListAdapter adapter, ViewGroup parent) {
        return new LineViewHolder(adapter, parent);
    }
}
