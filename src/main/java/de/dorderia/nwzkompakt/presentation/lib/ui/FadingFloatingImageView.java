package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button that fades out while its list scrolls down and fades back in when the list
 * scrolls up. Only the difference between scrollY and oldScrollY counts, so callers may pass a
 * scroll delta as scrollY and 0 as oldScrollY. It reacts only after setAnimationOn(true).
 */
public class FadingFloatingImageView extends AppCompatImageView implements View.OnScrollChangeListener {

    private static final long FADE_DURATION = 200;

    private boolean animationOn = false;

    public FadingFloatingImageView(Context context) {
        super(context);
    }

    public FadingFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationOn(boolean animationOn) {
        this.animationOn = animationOn;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // While off, visibility and alpha stay as they are.
        if (!animationOn) {
            return;
        }
        if (scrollY > oldScrollY && getVisibility() == VISIBLE) {
            // GONE is set only when the fade ends, so the view stays visible and tappable while it
            // fades.
            animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> setVisibility(GONE));
        } else if (scrollY < oldScrollY && getVisibility() != VISIBLE) {
            // Starts from transparent, so a view hidden by other means still fades in rather than
            // popping up. Equal values change nothing.
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(FADE_DURATION);
        }
    }
}
