/*
 * Holds one inflated item from list_item_abovw_vorteil and fills it from a Button1Model: bind
 * writes the title, shows or hides the overlay by subscription state, and attaches the adapter's
 * shared click listener with the model as the title's tag.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.GenericListAdapter;

public class Button1ViewHolder extends RecyclerView.ViewHolder implements GenericListAdapter.BaseViewHolder<Button1Model> {
    private final TextView title;
    private final View.OnClickListener onClickListener;
    private final View overlay;

    public Button1ViewHolder(GenericListAdapter adapter, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(adapter.mInflator.inflate(R.layout.list_item_abovw_vorteil, parent, false));
        View contents = itemView.findViewById(R.id.item);

        title = contents.findViewById(R.id.abo_vorteilswelt_vorteilstitel);
        overlay = contents.findViewById(R.id.overlay);
        this.onClickListener = adapter.onClickListener;


    }

    @Override
    public void bind(Button1Model model) {
        title.setText(model.title);
        if (model.isSubscribed)
            overlay.setVisibility(View.GONE);
        else
            overlay.setVisibility(View.VISIBLE);

        // The one shared listener reads this tag to learn which model's row was tapped.
        title.setTag(model);
        title.setOnClickListener(onClickListener);
    }
}
