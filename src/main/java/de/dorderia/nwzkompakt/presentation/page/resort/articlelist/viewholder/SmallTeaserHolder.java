/*
 * Caches the views of a mini teaser row as public fields for the binding code, and names the mini
 * image as the row's parallax image.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

public class SmallTeaserHolder extends ParallaxViewHolder {

    public View articleCardItemMiniteaser;
    public SimpleDraweeView frescoMiniteaserImage;
    public final View plusarticleholder;
    public final View locationbackground;
    public View cardarticleImage;

    public SmallTeaserHolder(
            View itemView,
            RelativeLayout.LayoutParams imageLayoutParams,
            RelativeLayout.LayoutParams horizontalSwipeableLayoutParams
    ) {
        super(itemView);

        articleCardItemMiniteaser = itemView.findViewById(R.id.articleCardItemMiniteaser);
        // The mini image is searched for inside the mini teaser container, so the layout must
        // include articleCardItemMiniteaser.
        frescoMiniteaserImage = ((SimpleDraweeView)articleCardItemMiniteaser.findViewById(R.id.articleImageMini));

        plusarticleholder = (itemView.findViewById(R.id.plusarticleholder));
        locationbackground = (itemView.findViewById(R.id.includeItemLocation));

        // Layouts without miniteaser_image_holder keep their own sizing. When that holder exists,
        // it takes the horizontal swipeable layout params passed in.
        RelativeLayout imageholder = articleCardItemMiniteaser.findViewById(R.id.miniteaser_image_holder);
        if (imageholder != null) {
            imageholder.setLayoutParams(horizontalSwipeableLayoutParams);
        }

        cardarticleImage =  itemView.findViewById(R.id.cardarticleImage);
    }

    /**
     * Same id as frescoMiniteaserImage, so the parallax effect targets that image.
     */
    @Override
    public int getParallaxImageId() {
        return R.id.articleImageMini;
    }
}
