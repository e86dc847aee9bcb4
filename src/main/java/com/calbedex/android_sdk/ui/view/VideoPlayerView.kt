/*
 * Plays a muted, looping video from a URL inside a TextureView, clipped to a rectangle or a
 * rounded rectangle. A MediaPlayer is built and prepared asynchronously once both a URL and a
 * surface texture exist, so whichever arrives second triggers the setup, and the player is
 * released when the surface is destroyed. Start and stop requests are recorded in playRequested,
 * so a start made before preparation finishes is carried out in onPrepared. Player events go
 * through companion functions to an optional VideoPlayerListener, and the view stays nearly
 * transparent until a preparation succeeds.
 */
package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.calbedex.android_sdk.helpers.CrashReportManager

class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextureView.SurfaceTextureListener {

    private val logTag = "VideoPlayerView"
    private val textureView: TextureView = TextureView(context)
    private var mediaPlayer: MediaPlayer? = null
    private var videoUrl: String? = null
    /**
     * Corner radius in pixels; zero or below gives a plain rectangle. The outline providers read
     * it each time the outline is computed.
     */
    private var radius = 0f
    private var listener: VideoPlayerListener? = null
    /**
     * Set by startPlayback and cleared by stopPlayback and by surface destruction; onPrepared
     * reads it to decide whether to start.
     */
    private var playRequested = false
    /**
     * Allows onError only one re-preparation; onPrepared resets it after a successful prepare.
     */
    private var errorRetried = false
    var isVideoPosterEnabled = false

    /**
     * True only for a non-null, non-empty URL, which gates preparation from the surface callback
     * and from the error retry.
     */
    val isVideoPosterAvailable: Boolean
        get() = videoUrl != null && !videoUrl!!.isEmpty()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (radius > 0) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                } else {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
        }
        invalidateOutline()
        // Clipping to the outline is what gives the video its rounded corners.
        clipToOutline = true
        // Width and height of -1 are MATCH_PARENT, so the texture fills this layout.
        addView(textureView, -1, -1)
        // Kept almost invisible until the video has been prepared
        alpha = 1e-5f
        // From here on, surface availability drives preparation through onSurfaceTextureAvailable.
        textureView.surfaceTextureListener = this
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reinstalls the radius-based provider and invalidates it, so the outline follows the new
        // size.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (radius > 0) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                } else {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
        }
        invalidateOutline()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (isVideoPosterAvailable) {
            // Covers the case where setVideoUrl was called before the surface existed.
            prepareMediaPlayer(videoUrl!!, surface)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        playRequested = false
        // The player is released together with its surface; returning true lets the TextureView
        // release the SurfaceTexture.
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun setRadius(newRadius: Float) {
        radius = newRadius
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (radius > 0) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                } else {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
        }
        // Without invalidation the old outline would stay until the next size change.
        invalidateOutline()
    }

    fun setVideoPlayerListener(listener: VideoPlayerListener) {
        this.listener = listener
    }

    fun setVideoUrl(url: String) {
        videoUrl = url
        // If the surface already exists, the player is prepared at once; otherwise
        // onSurfaceTextureAvailable does it later.
        textureView.getSurfaceTexture()?.let { prepareMediaPlayer(url, it) }
    }

    /**
     * Before preparation ends, start throws IllegalStateException; the recorded request lets
     * onPrepared start playback instead.
     */
    fun startPlayback() {
        playRequested = true
        mediaPlayer?.let {
            // With no player yet, only the flag is recorded; an already playing player is left
            // alone.
            if (!it.isPlaying) {
                try {
                    it.start()
                } catch (e: IllegalStateException) {
                    CrashReportManager().logException(logTag, e, null)
                }
            }
        }
    }

    fun stopPlayback() {
        // Clearing the flag first keeps a pending onPrepared from starting playback.
        playRequested = false
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.pause()
                }
                // Rewinds so that the next start plays from the beginning; this is skipped when
                // already at position 0.
                if (it.getCurrentPosition() > 0) {
                    it.seekTo(0)
                }
            } catch (e: IllegalStateException) {
                CrashReportManager().logException(logTag, e, null)
            }
        }
    }

    private fun prepareMediaPlayer(url: String, surfaceTexture: SurfaceTexture) {
        try {
            // The previous player is released before a new one is created, so only one player
            // holds the surface.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(context, Uri.parse(url))
                setSurface(Surface(surfaceTexture))
                setVolume(0.0f, 0.0f)
                isLooping = true
                // Each listener passes this view and the player to a companion function, which
                // reaches private state through the view reference.
                setOnPreparedListener { mp -> onPrepared(this@VideoPlayerView, mp, this) }
                setOnCompletionListener { mp -> onCompletion(this@VideoPlayerView, mp) }
                setOnErrorListener { mp, what, extra -> onError(this@VideoPlayerView, mp, what, extra) }
                setOnInfoListener { mp, what, extra -> handleInfo(this@VideoPlayerView, mp, what, extra) }
                setOnVideoSizeChangedListener { mp, width, height ->
                    applyVideoTransform(this@VideoPlayerView, mp, width, height) }
                // Returns at once; either onPrepared or onError follows.
                prepareAsync()
            }
        } catch (e: Exception) {
            // A half-built player is discarded, so later start and stop calls find null and do
            // nothing.
            mediaPlayer?.release()
            mediaPlayer = null
            e.printStackTrace()
        }
    }

    companion object {
        private fun handleInfo(
            videoView: VideoPlayerView, mediaPlayer: MediaPlayer, what: Int, extra: Int
        ): Boolean {
            // Only the first rendered frame notifies the listener; returning false leaves the
            // event unhandled.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView.listener?.onVideoPlaying()
            }
            return false
        }

        private fun applyVideoTransform(
            videoView: VideoPlayerView, mediaPlayer: MediaPlayer, videoWidth: Int, videoHeight: Int
        ) {
            val viewWidth = videoView.getWidth().toFloat()
            val viewHeight = videoView.getHeight().toFloat()
            // The texture is drawn stretched to the view, so scaling one axis about the centre
            // restores the video's aspect ratio and crops the overflow. For example, a 1000x500
            // view (ratio 2) with 1920x1080 video (ratio about 1.78) gives scaleY = 2 / 1.78 ≈
            // 1.125, which trims the top and bottom equally.
            val viewRatio = viewWidth / viewHeight
            val videoRatio = videoWidth.toFloat() / videoHeight

            var scaleX = 1.0f
            var scaleY = 1.0f

            if (videoRatio > viewRatio) {
                // Video wider than the view: a 1000x1000 view with 1920x1080 video gives scaleX ≈
                // 1.78, which crops both sides.
                scaleX = videoRatio / viewRatio
            } else {
                scaleY = viewRatio / videoRatio
            }

            val matrix = Matrix().apply {
                setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2)
            }

            videoView.textureView.setTransform(matrix)
            videoView.textureView.invalidate()
        }

        private fun onCompletion(
            videoView: VideoPlayerView, mediaPlayer: MediaPlayer
        ) {
            videoView.listener?.onVideoPlayerFinished()
        }

        private fun onPrepared(
            videoView: VideoPlayerView, mediaPlayer: MediaPlayer, mediaPlayer1: MediaPlayer
        ) {
            // Starts only if startPlayback has been called since the last stop; otherwise the
            // prepared player waits for startPlayback.
            if (videoView.playRequested) {
                mediaPlayer1.start()
            }
            videoView.errorRetried = false
            // The view becomes fully visible only once preparation has succeeded.
            videoView.alpha = 1.0f
            videoView.listener?.onVideoPlayerStart()
        }

        private fun onError(
            videoView: VideoPlayerView, mediaPlayer: MediaPlayer, what: Int, extra: Int
        ): Boolean {
            // The retry runs only when no playback was requested and the current player exists and
            // is not playing; in every other case the listener is simply notified.
            if (!videoView.playRequested && videoView.mediaPlayer != null && !videoView.mediaPlayer!!.isPlaying) {
                if (videoView.errorRetried) {
                    // A second error after the retry gives up without preparing again.
                    videoView.playRequested = false
                } else {
                    // Retry preparing the same URL once
                    videoView.errorRetried = true
                    if (videoView.isVideoPosterAvailable) {
                        videoView.playRequested = false
                        videoView.textureView.getSurfaceTexture()?.let {
                            videoView.prepareMediaPlayer(videoView.videoUrl!!, it)
                        }
                    }
                }
            }
            // The listener hears about every error, including one that triggered a retry.
            videoView.listener?.onVideoPlayerError()
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true
        }
    }
}
