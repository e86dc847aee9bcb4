/*
 * Holds the FrameLayout of a stories row and exposes storiesViewRoot publicly so binding code can
 * fill it. The row returns 0 as its parallax image id.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

public class StorifymeHolder extends ParallaxViewHolder {

    public FrameLayout storiesViewRoot;

    public StorifymeHolder(View itemView) {
        super(itemView);

        storiesViewRoot = (FrameLayout) itemView.findViewById(R.id.storiesViewRoot);
    }

    @Override
    public int getParallaxImageId() {
        return 0;
    }
}
