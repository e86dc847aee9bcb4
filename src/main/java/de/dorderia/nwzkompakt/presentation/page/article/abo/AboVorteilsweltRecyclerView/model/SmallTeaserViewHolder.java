/*
 * Binds a small teaser row by reusing the article list's SmallTeaserHolder for the image and text
 * views, with an extra overlay shown to users who are not subscribed. Clicks on the whole row go
 * to the shared listener, which can read the bound model from the row's tag.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.SmallTeaserHolder;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class SmallTeaserViewHolder extends BaseViewHolder<SmallTeaserModel> {

    private final SmallTeaserHolder holder;
    private final View.OnClickListener onClickListener;
    private final View overlay;

    public SmallTeaserViewHolder(LayoutInflater li, ViewGroup vg, RelativeLayout.LayoutParams miniParams, View.OnClickListener onClickListener) {
        super(li.inflate(R.layout.list_item_article_small_teaser_abo, vg, false));

        holder = new SmallTeaserHolder(itemView, null, miniParams);
        this.onClickListener = onClickListener;
        overlay = itemView.findViewById(R.id.overlay);
    }

    @Override
    public void bind(SmallTeaserModel model) {

        // Both branches set the overlay so a reused holder carries no state from its previous
        // item.
        if(model.isSubscribed) {
            overlay.setVisibility(View.GONE);
        } else {
            overlay.setVisibility(View.VISIBLE);
        }

        final Uri uri = Uri.parse(model.pictureUrl);
        holder.frescoMiniteaserImage.setImageURI(uri);
        ((TextView) holder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_topic)).setText(LayoutUtils.fromHtml(model.topic));
        ((TextView) holder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_title)).setText(LayoutUtils.fromHtml(model.title));
        ((TextView) holder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_bottom_separatorline)).setVisibility(
                model.isLastOfSublist
                ? View.VISIBLE
                : View.GONE);

        // The row tag is the only link from the shared listener back to this teaser's model, so it
        // is replaced on every bind.
        holder.itemView.setTag(model);
        holder.itemView.setOnClickListener(onClickListener);
    }
}
