/*
 * Shows a Headline2Model's title in a row inflated from list_item_headline2.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Headline2ViewHolder extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<Headline2Model> {
    private final TextView title;

    public Headline2ViewHolder(GenericListAdapter adapter, ViewGroup parent) {
        super(adapter.mInflator.inflate(R.layout.list_item_headline2, parent, false));
        // The layout's root view must be a TextView, or this cast throws ClassCastException when
        // the holder is created.
        title = (TextView)itemView;


    }

    @Override
    public void bind(Headline2Model model) {
        // The text is replaced on every bind, so a recycled holder never keeps an old title.
        title.setText(model.title);
    }
}
