/*
 * Holds a row inflated from list_item_abokk_line that shows no model data.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class LineViewHolder extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<LineModel> {

    public LineViewHolder(GenericListAdapter adapter, ViewGroup parent) {
        super(adapter.mInflator.inflate(R.layout.list_item_abokk_line, parent, false));

    }

    @Override
    public void bind(LineModel model) {

    }
}
