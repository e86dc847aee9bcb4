/*
 * Sets the video player's URL to the file's absolute path; a null file does nothing.
 */
package com.calbedex.android_sdk.util

import com.calbedex.android_sdk.ui.view.VideoPlayerView
import java.io.File

internal class SetVideoFileTask(
    private val file: File?,
    private val view: VideoPlayerView
) {

    suspend fun execute() {
        file?.let { file -> view.videoUrl = file.absolutePath }
    }
}
