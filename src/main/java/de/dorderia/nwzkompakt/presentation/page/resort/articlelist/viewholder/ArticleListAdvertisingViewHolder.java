/*
 * Holds the two views of an advertising row, a container that ad content can be added to and an
 * AnimationImageView from click_area_ad, both looked up once at construction and exposed as final
 * fields.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.AnimationImageView;

public class ArticleListAdvertisingViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup adContainer;
    public final AnimationImageView animationImageView;

    public ArticleListAdvertisingViewHolder(View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.ad_container);
        this.animationImageView = itemView.findViewById(R.id.click_area_ad);
    }
}
