package com.calbedex.android_sdk.util

import com.calbedex.android_sdk.ui.view.VideoPlayerView

import java.io.File

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker class to load a video from an URL without partial cache loading
 * The whole video file is cached on disk, using the same file-based cache system that is used for image caching
 * @property imageLoader the image loader to handle storing files on the disk and have access to the url loading mechanism
 * @property videoUrl the video url to download
 * @property headers a set of headers to add when making a video request
 * @property targetView the target view to show the loaded video in
 */
internal class VideoStreamCacheLoader(
    private val imageLoader: CalbedexMeImageLoader,
    private val videoUrl: String,
    private val headers: Map<String, String>,
    private val targetView: VideoPlayerView
) {

    suspend operator fun invoke() {
        // A null stream ends the load quietly, so the view is left as it was and nothing is
        // cached.
        val inputStream = imageLoader.openInputStream(videoUrl, headers) ?: return
        // The use block closes the stream even if caching or the UI switch throws.
        inputStream.use {
            // cache the whole file to disk
            val file = imageLoader.cacheFileToDisk(videoUrl, inputStream, ".mp4")
            // The view is only touched on the main thread, after the file is fully written off it.
            withContext(Dispatchers.Main) {
                // The view receives a provider of the cached file rather than the URL.
                targetView.setVideoContent { file }
            }
        }
    }
}
