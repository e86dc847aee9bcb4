/*
 * Parallax holder for a breaking-news card that keeps only the top line and the main card view,
 * both found once at construction.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

public class ArticleListBreakingNewsHolder extends ParallaxViewHolder {

    public View articleCardMain;
    public final View topLine;

    public ArticleListBreakingNewsHolder(View itemView, RelativeLayout.LayoutParams cardarticleImageParams, RelativeLayout.LayoutParams cardarticleImageParamsMini) {
        super(itemView);
        this.topLine = itemView.findViewById(R.id.topline);
        this.articleCardMain = itemView.findViewById(R.id.articleCardMain);
    }

    /**
     * Returns 0, which no generated resource id uses, so unlike the other card holders this one
     * names no image view for the parallax effect.
     */
    @Override
    public int getParallaxImageId() {
        return 0;
    }
}
