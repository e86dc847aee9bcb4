package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can fade its image in, for the advertising banner of the lists.
 */
public class AnimationImageView extends AppCompatImageView {

    /**
     * In milliseconds.
     */
    private static final long FADE_IN_DURATION = 500;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fades the view in once, from transparent to opaque.
     */
    public void setAnimationOn() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_IN_DURATION);
        // The animation changes only how the view is drawn; its own alpha is untouched, so each
        // call replays the fade from 0.
        startAnimation(fadeIn);
    }
}
