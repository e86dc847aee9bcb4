/*
 * Decodes an image file with ImageDecoder in the caller's coroutine context, then switches to the
 * main thread to put it in the ImageView. It stops any animation on the old drawable before the
 * swap and starts the new one if it is animated.
 */
package com.calbedex.android_sdk.util

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.widget.ImageView
import androidx.annotation.RequiresApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImageDecodeTask(
    private val file: File,
    private val imageView: ImageView
) {

    /**
     * ImageDecoder needs API 28, so callers must check the version first.
     */
    @RequiresApi(28)
    suspend fun execute() {
        val source = ImageDecoder.createSource(file)
        val drawable = ImageDecoder.decodeDrawable(source)
        withContext(Dispatchers.Main) {
            // stop the previous animation
            (imageView.drawable as? AnimatedImageDrawable)?.stop()

            imageView.setImageDrawable(drawable)

            // start the new animation
            (drawable as? AnimatedImageDrawable)?.start()
        }
    }
}
