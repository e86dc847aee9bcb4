/*
 * Shows a section heading and, for users who are not subscribed, an extra label view next to it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorderia.nwzkompakt.R;

public class ParagraphTitleViewHolder extends BaseViewHolder<ParagraphTitleModel> {

    final TextView title;
    final TextView im_abo;

    public ParagraphTitleViewHolder(LayoutInflater li, ViewGroup vg) {
        super(li.inflate(R.layout.list_item_abovw_paragraphtitle, vg, false));
        View item = itemView.findViewById(R.id.item);
        title = (TextView) item.findViewById(R.id.abo_vorteilswelt_absatztitel);
        im_abo = (TextView) item.findViewById(R.id.abo_vorteilswelt_absatztitel_nur_im_abo);
    }

    @Override
    public void bind(ParagraphTitleModel model) {
        title.setText(model.title);

        // Both branches set the label's visibility so a reused holder does not keep the value from
        // its previous item; subscribed hides it, not subscribed shows it.
        if (model.isSubscribed) {
            im_abo.setVisibility(View.GONE);
        } else {
            im_abo.setVisibility(View.VISIBLE);
        }
    }
}
