/*
 * Caches the image, topic and title views of a special teaser row as public fields that the
 * adapter fills when binding.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

public class TeaserSpecialHolder extends ParallaxViewHolder {

    public SimpleDraweeView imageView;
    public final TextView topic;
    public final TextView title;

    public  TeaserSpecialHolder(View itemView,
                                       RelativeLayout.LayoutParams imageLayoutParams,
                                       RelativeLayout.LayoutParams horizontalSwipeableLayoutParams) {
        super(itemView);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.teaser_special_image);
        topic = (TextView) itemView.findViewById(R.id.teaser_special_topic);
        title = (TextView) itemView.findViewById(R.id.teaser_special_title);
    }

    /**
     * Returns 0 instead of an id such as teaser_special_image, so the teaser image is not named as
     * the parallax image.
     */
    @Override
    public int getParallaxImageId() {
        return 0;
    }

}
