/*
 * Binds a Button4Model to an item inflated from list_item_abokk_signoff: the overlay is hidden for
 * subscribed models and shown otherwise, and the adapter's shared click listener goes on the text
 * view with the model as its tag.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button4ViewHolder extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<Button4Model> {
    private final TextView title;
    private final View.OnClickListener onClickListener;
    private final View overlay;

    public Button4ViewHolder(GenericListAdapter adapter, ViewGroup parent) {
        super(adapter.mInflator.inflate(R.layout.list_item_abokk_signoff, parent, false));
        View contents = itemView.findViewById(R.id.item);

        title = contents.findViewById(R.id.abo_kundenkonto_signoff);
        overlay = contents.findViewById(R.id.overlay);
        this.onClickListener = adapter.onClickListener;


    }

    @Override
    public void bind(Button4Model model) {
        // Both branches set visibility because a recycled holder keeps the previous model's
        // overlay state.
        if (model.isSubscribed)
            overlay.setVisibility(View.GONE);
        else
            overlay.setVisibility(View.VISIBLE);

        // The shared listener reads this tag to learn which model's item was clicked.
        title.setTag(model);
        title.setOnClickListener(onClickListener);
    }
}
