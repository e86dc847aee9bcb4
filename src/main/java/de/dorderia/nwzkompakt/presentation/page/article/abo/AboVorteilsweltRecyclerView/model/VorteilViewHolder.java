package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorderia.nwzkompakt.R;

/**
 * Shows one advantage title, covers it with an overlay view for users who are not subscribed, and
 * forwards taps on the title to the shared listener.
 */
public class VorteilViewHolder extends BaseViewHolder<VorteilModel> {

    final TextView title;
    final View overlay;
    private final View.OnClickListener onClickListener;


    public VorteilViewHolder(LayoutInflater li, ViewGroup vg, View.OnClickListener onClickListener) {
        super(li.inflate(R.layout.list_item_abovw_vorteil, vg, false));
        View item = itemView.findViewById(R.id.item);
        title = (TextView) item.findViewById(R.id.abo_vorteilswelt_vorteilstitel);
        overlay = item.findViewById(R.id.overlay);

        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(VorteilModel model) {
        title.setText(model.title);
        if (model.isSubscribed) {
            overlay.setVisibility(View.GONE);
        } else {
            overlay.setVisibility(View.VISIBLE);
        }
        // Only the title is tagged and clickable, not the whole row, so the listener finds the
        // model through the title's tag; unlike in the header, the listener is set whether or not
        // the user is subscribed.
        title.setTag(model);
        title.setOnClickListener(onClickListener);
    }
}
