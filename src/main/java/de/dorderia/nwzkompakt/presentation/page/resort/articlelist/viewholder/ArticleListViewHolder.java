/*
 * Holds an article card row that can show either a full card with a large image or a mini teaser
 * with a small one. The constructor applies the passed layout params to the two image areas, and
 * getParallaxImageId picks which image view id the parallax effect uses, depending on which card
 * is visible.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

public class ArticleListViewHolder extends ParallaxViewHolder {

    public View cardarticleImage;
    public View articleCardMain;
    public final SimpleDraweeView frescoImageView;
    public final View topLine;

    public View articleCardItemShowmemore;

    public View articleCardItemMiniteaser;
    public SimpleDraweeView frescoMiniteaserImage;

    public ArticleListViewHolder(View itemView, RelativeLayout.LayoutParams cardarticleImageParams, RelativeLayout.LayoutParams cardarticleImageParamsMini) {

        super(itemView);



        this.topLine = itemView.findViewById(R.id.topline);
        this.articleCardItemMiniteaser = itemView.findViewById(R.id.articleCardItemMiniteaser);
        // The layout must contain articleCardItemMiniteaser, since its image and image holder are
        // looked up through it.
        this.frescoMiniteaserImage = (SimpleDraweeView) this.articleCardItemMiniteaser.findViewById(R.id.articleImageMini);

        // get miniteaser image holder
        RelativeLayout imageHolder = this.articleCardItemMiniteaser.findViewById(R.id.miniteaser_image_holder);

        // The mini params are applied only when the teaser has an image holder.
        if (imageHolder != null) {
            imageHolder.setLayoutParams(cardarticleImageParamsMini);
        }

        this.cardarticleImage = itemView.findViewById(R.id.cardarticleImage);
        this.articleCardMain = itemView.findViewById(R.id.articleCardMain);
        this.frescoImageView = (SimpleDraweeView) this.articleCardMain.findViewById(R.id.articleImage);

        // The main image area is placed below the top line only when both the top line and the
        // main image exist. addRule changes the passed params object in place, so the rule stays
        // on it for any other view sharing that object.
        if (this.topLine != null) {

            if (this.frescoImageView != null) {
                cardarticleImageParams.addRule(RelativeLayout.BELOW, topLine.getId());
                this.cardarticleImage.setLayoutParams(cardarticleImageParams);
            }
        }
    }

    @Override
    public int getParallaxImageId() {

        // articleCardMain cannot be null after the constructor, which dereferences it, so
        // visibility decides: VISIBLE gives articleImage, INVISIBLE or GONE gives
        // articleImageMini.
        if (articleCardMain != null && articleCardMain.getVisibility() == View.VISIBLE) {
            return R.id.articleImage;
        } else {
            return R.id.articleImageMini;
        }
    }
}
