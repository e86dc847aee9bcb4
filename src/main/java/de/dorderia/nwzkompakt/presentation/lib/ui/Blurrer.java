package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Blurs a picture by shrinking it and scaling it back up with filtering.
 */
public class Blurrer {

    /**
     * Both sides are divided by 8: a 1080×720 image is shrunk to 135×90 before being stretched
     * back.
     */
    private static final int SCALE_FACTOR = 8;

    private final Bitmap image;
    private final Bitmap output;

    /**
     * The result is drawn into output; without one a new bitmap of the image's size is made.
     */
    public Blurrer(Context context, Bitmap image, Bitmap output) {
        this.image = image;
        this.output = output;
    }

    public Bitmap blurBitmap() {
        // Math.max keeps each side at least 1 px, so an image under 8 px wide or high still
        // scales.
        Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / SCALE_FACTOR), Math.max(1, image.getHeight() / SCALE_FACTOR), true);
        Bitmap result = output != null ? output : Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // A null source rect draws all of small; FILTER_BITMAP_FLAG smooths the upscale, which
        // gives the blur.
        new Canvas(result).drawBitmap(small, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
