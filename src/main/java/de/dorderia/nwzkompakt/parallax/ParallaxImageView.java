package de.dorderia.nwzkompakt.parallax;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a parallax row.
 */
public class ParallaxImageView extends AppCompatImageView {

    /**
     * Gives the row's top on screen, its list's height and the list's top on screen, in that order.
     */
    public interface ParallaxImageListener {
        /**
         * The array is read by position, so its order must match the one given above.
         */
        int[] requireValuesForTranslate();
    }

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
