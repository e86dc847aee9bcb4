/*
 * Shows a full-screen audio player whose buttons, seek bar, time labels, cast button and speed
 * label are bound to an AudioPlayerModule. A main-thread handler polls the module once per second
 * and copies position and duration into the labels and seek bar. While the user drags the seek
 * bar, isUserSeeking pauses that copying, and releasing the thumb seeks the module. The host calls
 * bindAudioPlayerModule to show the current item and setup to supply the speed-menu callback and
 * colors. onDestroy stops the polling and removes the cast listener and the speed broadcast
 * receiver.
 */
package de.fenrevia.audioplayer.sheets.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteChooserDialog

import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.player.util.ProgressTimelineHelper
import de.fenrevia.audioplayer.sheets.BottomSheetType
import de.fenrevia.audioplayer.styles.v2styles.FullPlayerStyleV2

class FullScreenPlayerV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until bindAudioPlayerModule; every use goes through a safe call, so play, skip and seek
     * input before binding does nothing.
     */
    private var audioPlayerModule: AudioPlayerModule? = null
    private lateinit var audioPlayerTitle: TextView
    private lateinit var audioPlayerSubTitle: TextView
    private lateinit var audioPlayButton: ImageView
    private lateinit var forwardButton: ImageView
    private lateinit var rewindButton: ImageView
    private lateinit var thumbnailImage: ImageView
    private lateinit var speedControl: TextView
    private lateinit var progressSeekBar: SeekBar
    private lateinit var timePassed: TextView
    private lateinit var timeLeft: TextView
    private lateinit var castButton: ImageView
    private lateinit var containerView: ViewGroup
    private var openBottomSheet: ((BottomSheetType) -> Unit)? = null
    private val progressHandler = Handler(Looper.getMainLooper())
    private var refreshBroadcastReceiver: BroadcastReceiver? = null
    private var castStateListener: CastStateListener? = null
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch, so the polling runnable does not move
     * the thumb back under the user's finger.
     */
    private var isUserSeeking = false

    // Handles the playback progress updates and UI synchronization
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Updates happen only while a module is bound and playing, but the runnable reposts
            // itself in every case, so it keeps ticking once a second until onDestroy removes it.
            audioPlayerModule?.let { module ->
                if (module.isPlayerPlaying() && !isUserSeeking) {
                    val currentPosition = module.getCurrentTime() // In seconds
                    val totalDuration = module.getTotalTimeDuration() // In seconds

                    // Update UI elements for progress
                    timePassed.text = ProgressTimelineHelper.formatTimeFromSeconds(currentPosition)
                    // Both values are in seconds, so each seek bar step is one second; for
                    // example, position 75 of 300 shows 75 passed and 225 left.
                    timeLeft.text = ProgressTimelineHelper.formatTimeFromSeconds(totalDuration - currentPosition)

                    // max is set before progress, so the new position is not clamped to an older,
                    // smaller max.
                    progressSeekBar.max = totalDuration
                    progressSeekBar.progress = currentPosition
                }
            }
            // Schedule the next update after 1000ms
            progressHandler.postDelayed(this, 1000)
        }
    }

    init {
        // initView runs first because the receiver later writes to speedControl; registration is
        // posted so it runs after construction finishes.
        initView(context)
        // Register the broadcast receiver for actions like refresh speed
        post { registerActionBroadcastReceiver() }
    }

    private fun initView(context: Context) {
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // the returned view is this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.fullplayer_view_v2, this, true)
        audioPlayerTitle = view.findViewById(R.id.audioPlayerTitle)
        audioPlayerSubTitle = view.findViewById(R.id.audioPlayerSubTitle)
        audioPlayButton = view.findViewById(R.id.audioPlayerPlay)
        forwardButton = view.findViewById(R.id.forwardButton)
        rewindButton = view.findViewById(R.id.rewindButton)
        thumbnailImage = view.findViewById(R.id.thumbnailImage)
        progressSeekBar = view.findViewById(R.id.progress_seek_bar)
        speedControl = view.findViewById(R.id.speed_control)
        timePassed = view.findViewById(R.id.time_passed)
        timeLeft = view.findViewById(R.id.time_left)
        castButton = view.findViewById(R.id.cast)
        containerView = view.findViewById(R.id.containerView)

        // Start the progress update Runnable
        progressHandler.post(progressRunnable)

        // The runnable posted just above runs on a later main-loop pass, after all lateinit views
        // here are assigned.
        setupSeekBar()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        audioPlayButton.setOnClickListener {
            togglePlayback()
        }

        forwardButton.setOnClickListener {
            audioPlayerModule?.forward10Seconds()
        }

        rewindButton.setOnClickListener {
            audioPlayerModule?.rewind10Seconds()
        }

        speedControl.setOnClickListener {
            openBottomSheet?.invoke(BottomSheetType.SpeedMenu)
        }

        castButton.setOnClickListener {
            // Lets the user pick a media route; the button stays tappable here unless the cast
            // listener below has disabled it.
            val mediaRouteChooserDialog = MediaRouteChooserDialog(context)
            mediaRouteChooserDialog.show()
        }

        // The listener is kept in a field so onDestroy can remove it from the shared cast context.
        val castContext = CastContext.getSharedInstance(context)
        val listener = CastStateListener { state ->
            when (state) {
                // Only NO_DEVICES_AVAILABLE dims and disables the button; every other cast state
                // enables it again.
                CastState.NO_DEVICES_AVAILABLE -> {
                    castButton.alpha = 0.3f
                    castButton.isClickable = false
                }
                else -> {
                    castButton.alpha = 1.0f
                    castButton.isClickable = true
                }
            }
        }
        castStateListener = listener
        castContext.addCastStateListener(listener)
    }

    /**
     * Content is refreshed only here; changes of the current item in the module are not pushed to
     * this view.
     */
    fun bindAudioPlayerModule(module: AudioPlayerModule) {
        this.audioPlayerModule = module
        updateContent()
    }

    private fun updateContent() {
        // Does nothing when there is no module or no current item, so the previous texts and image
        // stay.
        audioPlayerModule?.getCurrentItem()?.let { item ->
            audioPlayerTitle.text = item.podcastTitle
            audioPlayerSubTitle.text = item.episodeTitle

            // The image is loaded only for a non-null URL, decoded at most 700 by 700 pixels and
            // fitted into the thumbnail.
            item.imageUrl?.let { imageUrl ->
                Glide.with(context)
                    .load(Uri.parse(imageUrl))
                    .fitCenter()
                    .override(700, 700)
                    .into(thumbnailImage)
            }

            updatePlaybackControls(audioPlayerModule?.isPlayerPlaying() == true)
        }
    }

    private fun updatePlaybackControls(isPlaying: Boolean) {
        if (isPlaying) {
            audioPlayButton.setImageResource(R.drawable.ic_pause)
        } else {
            audioPlayButton.setImageResource(R.drawable.ic_play_arrow)
        }
    }

    private fun togglePlayback() {
        audioPlayerModule?.togglePlay()
        // The icon is read back from the module after toggling instead of being flipped locally,
        // so it matches the module's actual state.
        updatePlaybackControls(audioPlayerModule?.isPlayerPlaying() == true)
    }

    /**
     * A null callback leaves the speed label inert, and a null style keeps the layout's own
     * colors.
     */
    fun setup(openBottomSheet: ((BottomSheetType) -> Unit)?, style: FullPlayerStyleV2?) {
        this.openBottomSheet = openBottomSheet
        setupStyles(style)
    }

    private fun setupStyles(style: FullPlayerStyleV2?) {
        style?.let {
            it.containerViewBackgroundColor?.let { color ->
                val background = containerView.background
                // An existing GradientDrawable is recolored in place; otherwise a mutated copy of
                // the rounded drawable is used, so recoloring does not affect other users of that
                // resource.
                if (background is GradientDrawable) {
                    background.setColor(color)
                } else {
                    // Create a new drawable if the background is not a GradientDrawable
                    val newBackground = ContextCompat.getDrawable(context, R.drawable.rounded_background_top_8)?.mutate() as? GradientDrawable
                    newBackground?.setColor(color)
                    containerView.background = newBackground
                    // Clips the children to the rounded outline of the new background.
                    containerView.clipToOutline = true
                }
            }
            // Each color field is applied only when set, so a null field leaves its views
            // unchanged.
            it.mainMenuButtonColor?.let { color ->
                audioPlayButton.setColorFilter(color)
                forwardButton.setColorFilter(color)
                rewindButton.setColorFilter(color)
                castButton.setColorFilter(color)
            }
            // The main color goes to the subtitle, speed and passed time, while the secondary
            // color below goes to the title and the remaining time.
            it.mainTextColor?.let { color ->
                speedControl.setTextColor(color)
                audioPlayerSubTitle.setTextColor(color)
                timePassed.setTextColor(color)
            }
            it.secondaryTextColor?.let { color ->
                timeLeft.setTextColor(color)
                audioPlayerTitle.setTextColor(color)
            }
        }
    }

    /**
     * The host must call this; without it the handler keeps reposting the runnable, and the cast
     * listener and receiver stay registered.
     */
    fun onDestroy() {
        progressHandler.removeCallbacks(progressRunnable)

        castStateListener?.let { listener ->
            CastContext.getSharedInstance(context).removeCastStateListener(listener)
        }
        castStateListener = null

        // Unregister the broadcast receiver
        refreshBroadcastReceiver?.let { receiver ->
            context.unregisterReceiver(receiver)
        }
    }

    // Sets up SeekBar interaction
    private fun setupSeekBar() {
        progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Update the time display as the user drags the SeekBar
                    val newPosition = progress
                    // Dragging to 120 with max 300 shows 120 passed and 180 left; only the labels
                    // change until the thumb is released.
                    val duration = seekBar.max
                    timePassed.text = ProgressTimelineHelper.formatTimeFromSeconds(newPosition)
                    timeLeft.text = ProgressTimelineHelper.formatTimeFromSeconds(duration - newPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Records the position at touch start so that a release at the same value does not
                // seek.
                originalPosition = seekBar.progress
                isUserSeeking = true
            }

            // A property of the anonymous listener, shared by its start and stop callbacks.
            private var originalPosition: Int = 0

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = false
                val newSeekPosition = seekBar.progress
                // A tap or drag that ends where it started leaves playback untouched.
                if (newSeekPosition != originalPosition) {
                    // Update player position when user finishes dragging the SeekBar
                    audioPlayerModule?.seekToPosition(newSeekPosition)
                }
            }
        })
    }

    private fun registerActionBroadcastReceiver() {
        // Handles only the speed refresh action and rebuilds the label text from the module each
        // time.
        refreshBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    val action = intent.action
                    when (action) {
                        "ACTION_REFRESH_SPEED" -> {
                            // The module's current speed gets an "x" appended, for example 1.5
                            // becomes "1.5x".
                            speedControl.text = "${audioPlayerModule?.getCurrentPlayerSpeed()}x"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction("ACTION_REFRESH_SPEED")
        }

        // From API 33, the flag is passed so that the receiver is not exported and gets only
        // broadcasts from within this app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(refreshBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(refreshBroadcastReceiver, filter)
        }
    }
}
