package com.calbedex.android_sdk.util

import android.graphics.Bitmap
import android.widget.ImageView

internal class ImageBitmapSetter(
    private val imageView: ImageView,
    private val bitmap: Bitmap
) {

    suspend operator fun invoke() {
        // An existing drawable wins, so a late bitmap never overwrites an image already shown.
        if (imageView.drawable == null) {
            // set bitmap only when no image has been set on the view yet
            imageView.setImageBitmap(bitmap)
        }
    }
}
