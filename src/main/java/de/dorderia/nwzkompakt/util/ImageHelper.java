/*
 * Loads article images into ImageViews through one lazily built Picasso instance backed by an
 * OkHttp client. Each remote image is cropped from the top to at most 90% of its width in height,
 * then addShadow darkens its bottom eighth with a gradient. The public overloads differ only in
 * whether memory and network caches are used; a null URL shows the placeholder drawable, and a
 * null view is ignored.
 */
package de.dorderia.nwzkompakt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import de.dorderia.nwzkompakt.R;

import okhttp3.OkHttpClient;

public class ImageHelper {

    private static Picasso sharedPicasso;

    /**
     * synchronized so that concurrent first calls build a single instance; the application context
     * keeps the cached instance from holding on to an activity.
     */
    private static synchronized Picasso getPicasso(Context context) {
        if (sharedPicasso == null) {
            OkHttpClient client = new OkHttpClient.Builder().build();
            sharedPicasso = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttp3Downloader(client))
                    .build();
        }
        return sharedPicasso;
    }

    public static void setImage(ImageView imageView, String url) {
        setImage(imageView, null, url, true);
    }

    public static void setImageWithoutCache(ImageView imageView, String url) {
        setImage(imageView, null, url, false);
    }

    public static void setImageWithoutCache(ImageView imageView, TextView teaserTitle, String url) {
        setImage(imageView, teaserTitle, url, false);
    }

    /**
     * Exceptions thrown while building or starting the request are caught and ignored below.
     */
    private static void setImage(ImageView imageView, TextView teaserTitle, String url, boolean useCache) {

        if (imageView == null) {
            return;
        }

        Drawable drawable = null;
        drawable = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.article_image_placeholder);
        // One Picasso instance and HTTP client are shared by all calls.
        Picasso picasso = getPicasso(imageView.getContext());


        try {
            if (url != null) {

                // Crop the image to 90% of its width in height and add a bottom shadow
                Transformation transformation = new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        // Example: a 1000 px wide source becomes 1000x900. A source shorter than
                        // 90% of its width keeps its full height.
                        int height = Math.min(source.getHeight(), Math.round(source.getWidth() * 0.90f));
                        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), height);
                        // Picasso expects the input bitmap to be recycled when a different one is
                        // returned. It is recycled here, or by result.recycle() below when
                        // createBitmap handed back the source itself.
                        if (result != source) {
                            source.recycle();
                        }

                        // addShadow draws into a new bitmap, so the cropped one is not needed
                        // after this call.
                        Bitmap shadow = addShadow(result);
                        result.recycle();

                        return shadow;
                    }

                    @Override
                    public String key() {
                        // Picasso uses this key to tell transformed results apart in its cache, so
                        // it must change whenever the crop or the shadow changes.
                        return "transformationcropped height";
                    }
                };


                RequestCreator requestCreator = picasso
                        .load(url)
                        .placeholder(drawable)
                        .transform(transformation);

                // NO_CACHE skips lookups in the memory and HTTP caches and NO_STORE keeps the
                // result out of them, so every such call downloads afresh.
                if (!useCache) {
                    requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                }

                requestCreator.into(imageView);

                // Turns off Picasso's debug colour markers, which show whether an image came from
                // memory, disk or network.
                picasso.setIndicatorsEnabled(false);

            } else {// no url: show the placeholder image
                setImage(imageView, R.drawable.article_image_placeholder);
            }
        } catch (Exception ex) {
        }

    }

    public static void setImage(ImageView imageView, @DrawableRes int drawableId) {
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), drawableId));
    }

    @NonNull
    public static Bitmap addShadow(@NonNull Bitmap source) {
        // from 1/8 the bottom position of the bitmap
        // the bitmap is getting from transparent to dark

        int w = source.getWidth();
        int h = source.getHeight();
        // RGB_565 has no alpha channel, so the output carries no transparency.
        Bitmap bmOut = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmOut);

        canvas.drawBitmap(source, 0, 0, null);

        Paint paint = new Paint();
        // Example: for h = 900 the gradient runs from y = 788 (900 - 112) to 900, going from fully
        // transparent to black at alpha 120; CLAMP holds the end colours outside that span.
        Shader shader = new LinearGradient(0, h - (h / 8), 0, h, Color.argb(0, 0, 0, 0), Color.argb(120, 0, 0, 0), Shader.TileMode.CLAMP);
        paint.setShader(shader);

        canvas.drawRect(0, h - (h / 8), w, h, paint);
        return bmOut;
    }
}
