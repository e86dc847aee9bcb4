package de.dorderia.nwzkompakt.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import de.dorderia.nwzkompakt.R;

import timber.log.Timber;

public class LayoutUtils {

    /**
     * Parses the HTML of a backend text, so entities and simple tags show as text; null gives
     * null.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return null;
        }
        // LEGACY mode puts two newlines between block-level elements.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Converts density-independent pixels to pixels with the system's display density.
     */
    public static int dpToPx(int dp) {
        // Example: 10 dp at density 2.625 gives 26.25, rounded to 26 px. The system resources need
        // no Context but ignore any context's own configuration.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getDisplayWidth(Context context) {
        // The width of the current configuration, so it changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Hides the soft keyboard of the view that has the focus; without a focused view nothing
     * happens.
     */
    public static void hideSoftwareKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hide the keyboard even when it was shown explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void logDensityClass(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Logged at debug level through Timber, so nothing appears without a planted tree.
        Timber.d("density class %d dpi, density %f", metrics.densityDpi, metrics.density);
    }

    /**
     * Turns a size in pixels back into sp, the unit TextView.setTextSize expects.
     */
    public static float pixelsToSp(Context context, float px) {
        // scaledDensity includes the user's font scale; example: 42 px at 2.625 gives 16 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Tints the progress bar's spinner with the app's progress colour.
     */
    public static void setProgressColor(ProgressBar progressBar) {
        // SRC_IN keeps the drawable's shape and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(progressBar.getContext(), R.color.progressColor), PorterDuff.Mode.SRC_IN);
    }

    public static void setTextColor(TextView textView, @ColorRes int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
