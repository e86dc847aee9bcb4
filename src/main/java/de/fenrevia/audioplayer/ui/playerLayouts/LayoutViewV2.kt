/*
 * Builds a compact audio player bar that can swap itself for an expanded layout. It routes its
 * buttons, swipe gestures and seek bar to audioPlayerModule and reports playback events and user
 * actions to an AudioPlayerViewInterface listener. The host calls initPlayerView to bind views and
 * listeners, then setResources to supply the fragment manager, styles and config; this must happen
 * before gestures or notification queries run, because mPlayerConfig is lateinit. Player callbacks
 * update the play icon, buffering spinner and timeline, and the last time and duration are kept so
 * expandLayout and collapseLayout can rebuild the child views and restore them. Extra screens open
 * as BottomSheetFragment sheets, the speed label refreshes through a broadcast receiver, and
 * resetPlayerView tears the player down and unregisters that receiver.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialog

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import de.fenrevia.audioplayer.AudioPlayerListener
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.config.SwipeDirection
import de.fenrevia.audioplayer.extras.Utils
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.player.util.ProgressTimelineHelper
import de.fenrevia.audioplayer.sheets.BottomSheetFragment
import de.fenrevia.audioplayer.sheets.BottomSheetType
import de.fenrevia.audioplayer.styles.v2styles.FullPlayerStyleV2
import de.fenrevia.audioplayer.styles.v2styles.MiniPlayerStyleV2
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface
import de.fenrevia.audioplayer.ui.lib.BannerMarqueeTextView
import de.fenrevia.audioplayer.ui.playlist.PlayListModel

/**
 * Plays items and mirrors player state in whichever of layout_v2 or layout_v2_expanded is
 * currently inflated as its children.
 */
class LayoutViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LayoutViewBase(context, attrs, defStyleAttr), PlayerLayoutView {

    // Listener for UI updates
    private var mListener: AudioPlayerViewInterface? = null
    /**
     * Rebound by initMiniPlayerView after every inflate, so after a layout swap it points at the
     * new layout's container, not the removed one.
     */
    private var containerView: ConstraintLayout? = null
    /**
     * A single marquee view shows both the podcast title and the episode title, set together in
     * setupUIForCurrentPlayItem.
     */
    private var audioPlayerTitle: BannerMarqueeTextView? = null
    private var audioPlayerSubTitle: BannerMarqueeTextView? = null
    private var audioPlayerPlayImage: ImageView? = null
    private var audioPlayerCloseImage: ImageView? = null
    /**
     * Buffering spinner; the isPlayerBuffering setter shows it in place of the play image and
     * hides it again.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Assigned only in setResources; the swipe handlers, applyPlayerConfig and the notification
     * skip queries read it, and any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerConfig: AudioPlayerConfig


    // Button to expand to full screen
    private var expandPlayerButton: ImageView? = null

    // Speed and progress controls in full player view
    private var speedControl: TextView? = null
    /**
     * Its max and progress use the same units as the playback time and duration passed to
     * onProgressUpdated, which are formatted as seconds.
     */
    private var progressSeekBar: SeekBar? = null
    private var timePassed: TextView? = null
    private var timeLeft: TextView? = null

    // Seek buttons in full player view
    private var forwardButton: ImageView? = null
    /**
     * Rewind and forward call the module's fixed 10 second jumps; the notification variants only
     * report the interaction to the listener.
     */
    private var rewindButton: ImageView? = null

    // Cast button
    private var castButton: ImageView? = null
    /**
     * Kept so setupListeners can remove the previous listener before adding a new one when the
     * layout is rebuilt.
     */
    private var castStateListener: CastStateListener? = null
    /**
     * True while the user drags the seek bar; onProgressUpdated then skips the seek bar and labels
     * so playback updates do not pull the thumb away from the finger.
     */
    private var isUserSeeking = false

    // Click area for gestures
    private var clickArea: View? = null

    // State management
    private var isPlayerEndedPlaying = true
    /**
     * Passed to every BottomSheetFragment this view opens, including sheets requested from inside
     * the full player sheet.
     */
    private var currentFullPlayerStyle: FullPlayerStyleV2? = null
    /**
     * Kept so the style can be applied again to the fresh views after expandLayout or
     * collapseLayout reinflates.
     */
    private var currentMiniPlayerStyle: MiniPlayerStyleV2? = null
    /**
     * Records which layout is inflated; expandLayout and collapseLayout return early when the
     * requested layout is already in place.
     */
    private var currentLayoutId = R.layout.layout_v2
    /**
     * Set to this view in init, so removeAllViews in the layout swaps clears only this view's own
     * children.
     */
    private var rootView: ViewGroup? = null

    // Broadcast receiver for speed refresh
    private var refreshBroadcastReceiver: BroadcastReceiver? = null

    // Progress timeline data
    private var mCurrentPlaybackTime = 0
    /**
     * Together with mCurrentPlaybackTime, holds the last values from onProgressUpdated so a layout
     * swap can restore the timeline; both are reset to 0 when the view is destroyed.
     */
    private var mCurrentPlaybackDuration = 0

    // FragmentManager for bottom sheets
    private var supportFragmentManager: FragmentManager? = null

    /**
     * Setting true clears the stored timeline, leaves the expanded state, hides the container,
     * stops the player and tells the listener the view closed. Clearing isViewExpanded first
     * briefly sets the container VISIBLE, and the GONE after it wins. Setting false only shows the
     * container again.
     */
    private var isViewDestroyed: Boolean = false
        set(value) {
            // The side effects run on every assignment, even when the value does not change.
            if (value) {
                mCurrentPlaybackTime = 0
                mCurrentPlaybackDuration = 0
                isViewExpanded = false
                containerView?.visibility = GONE
                containerView?.let { audioPlayerModule.stopAudioPlayer(it.context) }
                mListener?.onPlayerViewClosed()
            } else {
                isViewExpanded = false
                containerView?.visibility = VISIBLE
            }
            field = value
        }

    /**
     * Assignments act on whatever containerView holds at that moment. In expandLayout it is set
     * before initMiniPlayerView rebinds views, so the INVISIBLE reaches the container that was
     * just removed, and the new expanded container stays visible.
     */
    private var isViewExpanded: Boolean = false
        set(value) {
            if (value) {
                containerView?.visibility = INVISIBLE
                updateFullPlayerUI()
            } else {
                containerView?.visibility = VISIBLE
            }
            field = value
        }

    /**
     * The spinner and the play image are kept mutually exclusive: exactly one of them is visible
     * after each assignment.
     */
    private var isPlayerBuffering: Boolean = false
        set(value) {
            if (value) {
                progressBar?.visibility = VISIBLE
                audioPlayerPlayImage?.visibility = INVISIBLE
            } else {
                progressBar?.visibility = INVISIBLE
                audioPlayerPlayImage?.visibility = VISIBLE
            }
            field = value
        }

    /**
     * The compact layout is inflated straight into this view, so every findViewById call searches
     * the current children.
     */
    init {
        rootView = this
        LayoutInflater.from(context).inflate(R.layout.layout_v2, this, true)
        // View.post defers this until the view is attached and the queued action runs. If
        // initPlayerView has bound containerView by then, the corners are applied; otherwise
        // ensureRoundedCorners does nothing here, and later calls from setResources and
        // initMiniPlayerView cover it.
        post {
            ensureRoundedCorners()
            registerActionBroadcastReceiver()
        }
    }

    /**
     * The receiver only handles ACTION_REFRESH_SPEED and rewrites the speed label from the module,
     * for example "1.5x" for speed 1.5; exceptions are printed rather than thrown from onReceive.
     */
    private fun registerActionBroadcastReceiver() {
        refreshBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    when (intent.action) {
                        ACTION_REFRESH_SPEED -> {
                            speedControl?.apply {
                                text = "${audioPlayerModule?.getCurrentPlayerSpeed()}x"
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_REFRESH_SPEED)

        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // itself can reach it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(refreshBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(refreshBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Swaps any background that is not a GradientDrawable for the rounded_background_top_8
     * drawable. Either way it turns on clipToOutline so children are clipped to the container's
     * outline. It does nothing while containerView is null.
     */
    private fun ensureRoundedCorners() {
        containerView?.let { container ->
            val currentBackground = container.background
            val hasRoundedCorners = currentBackground is GradientDrawable

            if (!hasRoundedCorners) {
                val roundedBg = ContextCompat.getDrawable(context, R.drawable.rounded_background_top_8)

                if (container.background != null && roundedBg is GradientDrawable) {
                    val existingDrawable = container.background
                    if (existingDrawable is GradientDrawable) {
                        val existingColor = existingDrawable.color
                        val colorInt = existingColor?.defaultColor
                            ?: ContextCompat.getColor(context, android.R.color.black)
                        roundedBg.setColor(colorInt)
                    }
                }

                container.background = roundedBg
                container.clipToOutline = true
            } else {
                container.clipToOutline = true
            }
        }
    }

    /**
     * Only prints a line to stdout; the calls to it from expansion and playback callbacks have no
     * further effect in this class.
     */
    override fun updateFullPlayerUI() {
        println("updateFullPlayerUI called.")
    }

    /**
     * Shows the pause icon and hides the spinner directly, without going through the
     * isPlayerBuffering setter, whose field is left unchanged.
     */
    override fun onPlayerResumed() {
        mListener?.onPlayerResumed()
        progressBar?.visibility = INVISIBLE
        audioPlayerPlayImage?.visibility = VISIBLE
        audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_layoutv1_pause))
        updateFullPlayerUI()
    }

    /**
     * Looks up the views in whichever layout is currently inflated, so it must run again after
     * every reinflate; views absent from a layout leave their field null, and later ?. calls skip
     * them.
     */
    private fun initMiniPlayerView() {
        containerView = findViewById(R.id.containerView)
        clickArea = findViewById(R.id.clickArea)
        audioPlayerPlayImage = findViewById(R.id.audioPlayerPlay)
        audioPlayerCloseImage = findViewById(R.id.audioPlayerClose)
        progressBar = findViewById(R.id.loading_progress)

        // Full player view components
        expandPlayerButton = findViewById(R.id.expandPlayerButton)
        speedControl = findViewById(R.id.speedControl)
        progressSeekBar = findViewById(R.id.progress_seek_bar)
        timePassed = findViewById(R.id.time_passed)
        timeLeft = findViewById(R.id.time_left)
        forwardButton = findViewById(R.id.forwardButton)
        rewindButton = findViewById(R.id.rewindButton)
        castButton = findViewById(R.id.castButton)

        // Title and subtitle view
        audioPlayerTitle = findViewById(R.id.audioPlayerTitles)

        // Apply rounded corners and set up the seek bar once the views are laid out
        post {
            ensureRoundedCorners()
            setupSeekBar()
        }
    }

    /**
     * Handle back press
     */
    fun onBackPressed(): Boolean {
        // Returns true only when the expanded player was collapsed, so the caller can consume the
        // back press; otherwise the press falls through.
        if (collapseFullPlayerView()) {
            return true
        }
        return false
    }

    /**
     * Collapse the expanded full player view and return to compact player
     * @return true if player was expanded and is now collapsed, false otherwise
     */
    fun collapseFullPlayerView(): Boolean {
        // The setter makes the current container visible, then collapseLayout rebuilds the compact
        // views; the listener is told false only when a collapse actually happened.
        if (isViewExpanded) {
            isViewExpanded = false

            // Switch back to the compact layout
            collapseLayout()

            mListener?.onPlayerViewToggled(false)
            return true
        }
        return false
    }

    /**
     * Only switches to the pause icon while playing; the play and replay icons are set by
     * onPlayerPaused and onPlayerEndedPlaying.
     */
    private fun updateMiniPlayerUI() {
        val isActuallyPlaying = audioPlayerModule.isPlayerPlaying()
        if (isActuallyPlaying) {
            audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_layoutv1_pause))
        }
    }

    /**
     * Views must be bound before listeners are attached, because setupListeners works on the
     * fields set here.
     */
    override fun initPlayerView() {
        initMiniPlayerView()
        setupListeners()
    }

    /**
     * Runs on first init and after every layout swap, replacing the click listeners on the new
     * views. The play image starts hidden until a start, resume or buffering change shows it.
     */
    private fun setupListeners() {
        audioPlayerPlayImage?.visibility = INVISIBLE

        // Expand player button click - opens full-screen BottomSheetFragment
        expandPlayerButton?.setOnClickListener {
            try {
                // The lambda lets the full player sheet open a further sheet of any
                // BottomSheetType, shown with the type's name as its fragment tag.
                val bottomSheetFragment = BottomSheetFragment(
                    BottomSheetType.AudioPlayer,
                    audioPlayerModule,
                    { bottomSheetType ->
                        // Open the sheet requested from the full player
                        val fragment = BottomSheetFragment(
                            bottomSheetType,
                            audioPlayerModule,
                            style = currentFullPlayerStyle
                        )
                        supportFragmentManager?.let {
                            fragment.show(it, bottomSheetType.name)
                        }
                    },
                    style = currentFullPlayerStyle
                )
                // With no fragment manager (setResources not yet called), the sheet is built but
                // never shown.
                supportFragmentManager?.let {
                    bottomSheetFragment.show(it, "AudioPlayer")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Speed control
        speedControl?.setOnClickListener {
            val bottomSheetFragment = BottomSheetFragment(
                BottomSheetType.SpeedMenu,
                audioPlayerModule,
                style = currentFullPlayerStyle
            )
            // Same pattern as the expand button: without a fragment manager the click does nothing
            // visible.
            supportFragmentManager?.let {
                bottomSheetFragment.show(it, "SpeedMenu")
            }
        }

        // Each swipe direction follows the same path: it acts only if the config enables swiping
        // in that direction and a container exists, then hides the container in that direction
        // and, when hiding finishes, destroys the player view and reports SWIPE_CLOSE_GESTURE.
        clickArea?.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSingleTapUp() {
                println("**** onSingleTapUp called ****")
            }

            override fun onSwipeTop() {
                println("**** onSwipeTop called ****")
                val config = mPlayerConfig
                if (isSwipeEnabledAndDirectionMatched(config, SwipeDirection.UP)) {
                    val view = containerView
                    if (view != null) {
                        hideView(view, SwipeDirection.UP) {
                            resetPlayerView()
                            mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE)
                        }
                    }
                }
            }

            override fun onSwipeBottom() {
                println("**** onSwipeBottom called ****")
                val config = mPlayerConfig
                if (isSwipeEnabledAndDirectionMatched(config, SwipeDirection.DOWN)) {
                    val view = containerView
                    if (view != null) {
                        hideView(view, SwipeDirection.DOWN) {
                            resetPlayerView()
                            mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE)
                        }
                    }
                }
            }

            override fun onSwipeRight() {
                println("**** onSwipeRight called ****")
                val config = mPlayerConfig
                if (isSwipeEnabledAndDirectionMatched(config, SwipeDirection.RIGHT)) {
                    val view = containerView
                    if (view != null) {
                        hideView(view, SwipeDirection.RIGHT) {
                            resetPlayerView()
                            mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE)
                        }
                    }
                }
            }

            override fun onSwipeLeft() {
                println("**** onSwipeLeft called ****")
                val config = mPlayerConfig
                if (isSwipeEnabledAndDirectionMatched(config, SwipeDirection.LEFT)) {
                    val view = containerView
                    if (view != null) {
                        hideView(view, SwipeDirection.LEFT) {
                            resetPlayerView()
                            mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE)
                        }
                    }
                }
            }
        })

        // The reported event is chosen from the state before toggling: a playing player reports
        // PAUSE, a paused one PLAY. After the end of an item the button reports REPLAY and replays
        // instead of toggling.
        audioPlayerPlayImage?.setOnClickListener {
            println("Play Button clicked...")
            if (!isPlayerEndedPlaying) {
                if (audioPlayerModule.isPlayerPlaying()) {
                    mListener?.onViewItemInteracted(MiniPlayerV1ViewType.PAUSE)
                } else {
                    mListener?.onViewItemInteracted(MiniPlayerV1ViewType.PLAY)
                }
                audioPlayerModule.togglePlay()
            } else {
                mListener?.onViewItemInteracted(MiniPlayerV1ViewType.REPLAY)
                audioPlayerModule.replayCurrentItem()
            }
        }

        // The module's current item is reset before the listener hears CLOSE, and the view
        // teardown comes last.
        audioPlayerCloseImage?.setOnClickListener {
            audioPlayerModule.resetCurrentItem()
            mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.CLOSE)
            println("Mini Player Close Button clicked...")
            try {
                resetPlayerView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        rewindButton?.setOnClickListener { audioPlayerModule.rewind10Seconds() }

        forwardButton?.setOnClickListener { audioPlayerModule.forward10Seconds() }

        // Cast button setup
        try {
            // CastContext.getSharedInstance can throw when the Cast framework cannot be set up;
            // the catch then leaves an empty click handler and a dimmed button.
            castButton?.setOnClickListener {
                MediaRouteChooserDialog(context).show()
            }

            val castContext = CastContext.getSharedInstance(context)
            // Removing the old listener first keeps repeated setupListeners calls from stacking
            // several listeners on the shared CastContext.
            castStateListener?.let { castContext.removeCastStateListener(it) }
            castStateListener = CastStateListener { state ->
                if (state == CastState.NO_DEVICES_AVAILABLE) {
                    castButton?.alpha = 0.5f
                    castButton?.isClickable = false
                } else {
                    castButton?.alpha = 1.0f
                    castButton?.isClickable = true
                }
            }
            castStateListener?.let { castContext.addCastStateListener(it) }
        } catch (e: Exception) {
            // Cast is unavailable: disable the button
            castButton?.setOnClickListener { }
            castButton?.alpha = 0.5f
            e.printStackTrace()
        }
    }

    /**
     * Setting isViewDestroyed runs its teardown setter before the receiver is unregistered. The
     * field is not cleared, so a second call makes unregisterReceiver throw
     * IllegalArgumentException, which the catch prints.
     */
    fun resetPlayerView() {
        try {
            isViewDestroyed = true
            // Unregister broadcast receiver
            if (refreshBroadcastReceiver != null) {
                context.unregisterReceiver(refreshBroadcastReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears translation and alpha so a container moved or faded by an earlier swipe reappears in
     * place and fully opaque before the new item is shown.
     */
    private fun setupUIForCurrentPlayItem(item: PlayItem, isplayerBuffering: Boolean) {
        containerView?.translationX = 0F
        containerView?.translationY = 0F
        containerView?.alpha = 1F

        isPlayerBuffering = isplayerBuffering
        // Use BannerMarqueeTextView's unified title/subtitle method
        audioPlayerTitle?.apply { setTitleAndSubtitle(item.podcastTitle, item.episodeTitle) }
    }

    /**
     * The container is only made visible in compact mode. The view starts in the buffering state,
     * which the first progress update clears.
     */
    override fun playItem(item: PlayItem) {
        if (!isViewExpanded) {
            containerView?.visibility = VISIBLE
        }

        setupUIForCurrentPlayItem(item, true)
        audioPlayerModule.playAudioItem(item)
    }

    override fun setBottomMenuListener(listener: AudioPlayerViewInterface?) {
        mListener = listener
    }

    /**
     * Order matters: mPlayerConfig must be assigned before applyPlayerConfig reads it. Styles only
     * reach views bound by initPlayerView, so that call should come first.
     */
    fun setResources(fragmentManager: FragmentManager, intentForNotification: Intent, miniPlayerStyle: MiniPlayerStyleV2?, fullPlayerStyle: FullPlayerStyleV2?, config: AudioPlayerConfig, listener: AudioPlayerListener) {
        supportFragmentManager = fragmentManager
        mPlayerConfig = config

        currentMiniPlayerStyle = miniPlayerStyle
        currentFullPlayerStyle = fullPlayerStyle

        miniPlayerStyle?.let { setMiniPlayerStyle(it) }
        audioPlayerModule.init(intentForNotification, listener)
        applyPlayerConfig()
        ensureRoundedCorners()
    }

    /**
     * Each style property is optional, and a null entry leaves the matching views as they are.
     */
    private fun setMiniPlayerStyle(style: MiniPlayerStyleV2) {
        style.containerViewBackgroundColor?.let { bgColor ->
            containerView?.let { container ->
                val currentBg = container.background
                // An existing GradientDrawable is recolored in place; otherwise the rounded
                // drawable is mutated first, so the color change does not spread to other users of
                // the same drawable resource.
                if (currentBg is GradientDrawable) {
                    currentBg.setColor(bgColor)
                } else {
                    val newBg = ContextCompat.getDrawable(context, R.drawable.rounded_background_top_8)
                    val gradientDrawable = newBg?.mutate() as? GradientDrawable
                    gradientDrawable?.setColor(bgColor)
                    container.background = gradientDrawable
                    container.clipToOutline = true
                }
            }
        }

        // One color tints every control icon and the speed label, not just the play button.
        style.playerPlayButtonColor?.let { color ->
            audioPlayerPlayImage?.setColorFilter(color)
            forwardButton?.setColorFilter(color)
            rewindButton?.setColorFilter(color)
            speedControl?.setTextColor(color)
            expandPlayerButton?.setColorFilter(color)
            castButton?.setColorFilter(color)
            audioPlayerCloseImage?.setColorFilter(color)
        }

        style.playerLoadingAnimationColor?.let { color ->
            val colorStateList = ColorStateList.valueOf(color)
            progressBar?.indeterminateTintList = colorStateList
        }

        // Title text style
        style.playerTitleTextViewStyle?.let { textStyle ->
            audioPlayerTitle?.let { Utils.applyTextView(textStyle, it) }
        }

        // Apply specific text styles to duration TextViews
        style.playerTimeLeftTextViewStyle?.let { textStyle ->
            timeLeft?.let { Utils.applyTextView(textStyle, it) }
        }

        style.playerTimePassedTextViewStyle?.let { textStyle ->
            timePassed?.let { Utils.applyTextView(textStyle, it) }
        }

        // Subtitle text style
        style.playerSubTitleTextViewStyle?.let { textStyle ->
            audioPlayerSubTitle?.let { Utils.applyTextView(textStyle, it) }
        }

        // The pair supplies the two colors for the drawable built by Utils.createSeekBarDrawable.
        style.expandedProgressBarColor?.let { colorPair ->
            progressSeekBar?.let {
                it.progressDrawable = Utils.createSeekBarDrawable(context, colorPair.first!!, colorPair.second!!)
            }
        }

        style.expandedProgressBarThumbColor?.let { color ->
            progressSeekBar?.thumb?.setTint(color)
        }
    }

    /**
     * Also runs after each layout swap, so the close button's visibility matches the config in
     * both layouts.
     */
    private fun applyPlayerConfig() {
        if (isCloseButtonEnabledOnMiniPlayer(mPlayerConfig)) {
            audioPlayerCloseImage?.visibility = VISIBLE
        } else {
            audioPlayerCloseImage?.visibility = GONE
        }

        // Pass the player config on to the AudioPlayerModule
        audioPlayerModule.setAudioPlayerConfig(mPlayerConfig)
    }

    /**
     * Clears the ended flag so the play button toggles again instead of replaying.
     */
    override fun onPlayerStartedPlaying() {
        isPlayerEndedPlaying = false
        progressBar?.visibility = INVISIBLE
        audioPlayerPlayImage?.visibility = VISIBLE
        audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_layoutv1_pause))
        updateFullPlayerUI()
        mListener?.onPlayerStartedPlaying()
    }

    override fun onPlayerPaused() {
        // Skipped after the item has ended, so a pause event does not overwrite the replay icon.
        if (!isPlayerEndedPlaying) {
            audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_arrow))
            updateFullPlayerUI()
        }
        mListener?.onPlayerPaused()
    }

    /**
     * From here the play button replays the current item, until a start or progress update clears
     * the flag.
     */
    override fun onPlayerEndedPlaying(item: PlayItem?) {
        isPlayerEndedPlaying = true
        audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_replay_v1))
        mListener?.onPlayerEndedPlaying(item)
    }

    fun onPlayerError(localizedMessage: String?) {
        mListener?.onPlayerError(localizedMessage)
    }

    /**
     * Values are stored and the listener is called right away, while view changes are posted to
     * the main looper. For time 75 and duration 300 the seek bar gets max 300 and progress 75, and
     * the labels format 75 and 225. Each update also clears the ended flag and the buffering
     * state.
     */
    override fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int) {
        println("currentPlaybackTime $currentPlaybackTime currentPlaybackDuration $currentPlaybackDuration")
        isPlayerEndedPlaying = false

        // Store the current values
        mCurrentPlaybackTime = currentPlaybackTime
        mCurrentPlaybackDuration = currentPlaybackDuration

        Handler(Looper.getMainLooper()).post {
            isPlayerBuffering = false
            updateMiniPlayerUI()
            // The stored values are still updated while the user is dragging; only the seek bar
            // and labels are left alone.
            if (isUserSeeking) return@post
            progressSeekBar?.max = currentPlaybackDuration
            progressSeekBar?.progress = currentPlaybackTime
            timePassed?.text = ProgressTimelineHelper.formatTimeFromSeconds(currentPlaybackTime)
            timeLeft?.text = ProgressTimelineHelper.formatTimeFromSeconds(currentPlaybackDuration - currentPlaybackTime)
        }
        mListener?.onProgressUpdated(currentPlaybackTime, currentPlaybackDuration)
    }

    /**
     * Acts only when the module reports a next item and playNextItem returns one; then the
     * listener is told, and the UI shows the new item as buffering.
     */
    fun onSkipToNextFromNotification() {
        println("onSkipToNextFromNotification called")
        val hasNextItem = audioPlayerModule.hasNextItem()
        if (hasNextItem) {
            val nextItem = audioPlayerModule.playNextItem()
            nextItem?.let {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_NEXT_NOTIFICATION_BUTTON)
                setupUIForCurrentPlayItem(it, true)
                updateFullPlayerUI()
            }
        }
    }

    /**
     * Mirrors the skip to next path, using the module's previous item.
     */
    fun onSkipToPreviousFromNotification() {
        println("onSkipToPreviousFromNotification called")
        val hasPreviousItem = audioPlayerModule.hasPreviousItem()
        if (hasPreviousItem) {
            val previousItem = audioPlayerModule.playPreviousItem()
            previousItem?.let {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_PREVIOUS_NOTIFICATION_BUTTON)
                setupUIForCurrentPlayItem(it, true)
                updateFullPlayerUI()
            }
        }
    }

    /**
     * Both availability checks use the helpers inherited from LayoutViewBase with the current
     * config, so they need setResources to have run.
     */
    fun isSkipNextAvailableToShowInNotification(): Boolean = isSkipNextAvailableToShowInNotification(mPlayerConfig)

    fun isSkipPreviousAvailableToShowInNotification(): Boolean = isSkipPreviousAvailableToShowInNotification(mPlayerConfig)

    override fun onRewind10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.REWIND_10S_NOTIFICATION_BUTTON)
    }

    override fun onForward10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.FORWARD_10S_NOTIFICATION_BUTTON)
    }

    override fun onPauseFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PAUSE_NOTIFICATION_BUTTON)
    }

    override fun getCurrentlyPlayingItem(): PlayItem? {
        return audioPlayerModule.getCurrentItem()
    }

    /**
     * Item and playing state are read before the views are removed, then the expanded layout is
     * inflated and bound, styled and wired the same way as at init. A stored time of 0 skips
     * restoring the timeline, so the new seek bar keeps its inflated defaults until the next
     * progress update.
     */
    override fun expandLayout() {
        if (currentLayoutId == R.layout.layout_v2_expanded) return
        val item = audioPlayerModule.getCurrentItem()
        val isPlaying = audioPlayerModule.isPlayerPlaying()
        rootView?.removeAllViews()
        // The cast is needed because rootView is declared nullable; it is always this view here.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_expanded, rootView as ViewGroup, true)
        currentLayoutId = R.layout.layout_v2_expanded
        isViewExpanded = true
        initMiniPlayerView()
        currentMiniPlayerStyle?.let { setMiniPlayerStyle(it) }
        applyPlayerConfig()
        setupListeners()
        ensureRoundedCorners()
        // update UI for the new layout
        if (item != null) {
            setupUIForCurrentPlayItem(item, isPlayerBuffering)
            if (isPlaying) {
                audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_layoutv1_pause))
            } else {
                audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_arrow))
            }
            // Set timeline progress using stored values
            if (mCurrentPlaybackTime != 0) {
                // Use post to ensure this runs after the UI setup is complete
                Handler(Looper.getMainLooper()).post {
                    progressSeekBar?.max = mCurrentPlaybackDuration
                    progressSeekBar?.progress = mCurrentPlaybackTime
                    timePassed?.text = ProgressTimelineHelper.formatTimeFromSeconds(mCurrentPlaybackTime)
                    timeLeft?.text = ProgressTimelineHelper.formatTimeFromSeconds(mCurrentPlaybackDuration - mCurrentPlaybackTime)
                }
            }
        }
    }

    /**
     * Follows the same rebuild steps as expandLayout in reverse. The final isViewExpanded = false
     * runs after the new container is bound, so it makes that container visible.
     */
    override fun collapseLayout() {
        if (currentLayoutId == R.layout.layout_v2) return
        val item = audioPlayerModule.getCurrentItem()
        val isPlaying = audioPlayerModule.isPlayerPlaying()
        rootView?.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.layout_v2, rootView, true)
        currentLayoutId = R.layout.layout_v2
        initMiniPlayerView()
        currentMiniPlayerStyle?.let { setMiniPlayerStyle(it) }
        applyPlayerConfig()
        setupListeners()
        ensureRoundedCorners()
        // update UI for the new layout
        if (item != null) {
            setupUIForCurrentPlayItem(item, isPlayerBuffering)
            if (isPlaying) {
                audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_layoutv1_pause))
            } else {
                audioPlayerPlayImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_arrow))
            }
            // Set timeline progress using stored values
            if (mCurrentPlaybackTime != 0) {
                // Use post to ensure this runs after the UI setup is complete
                Handler(Looper.getMainLooper()).post {
                    progressSeekBar?.max = mCurrentPlaybackDuration
                    progressSeekBar?.progress = mCurrentPlaybackTime
                    timePassed?.text = ProgressTimelineHelper.formatTimeFromSeconds(mCurrentPlaybackTime)
                    timeLeft?.text = ProgressTimelineHelper.formatTimeFromSeconds(mCurrentPlaybackDuration - mCurrentPlaybackTime)
                }
            }
        }
        // reset expanded state
        isViewExpanded = false
    }

    override fun onPlayFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PLAY_NOTIFICATION_BUTTON)
    }

    /**
     * These four PlayerLayoutView callbacks are empty in this layout.
     */
    override fun addSpaceForBottomNavigation() {
        // Not needed for this player layout
    }

    override fun showPlayListUI() {
        // Not needed for this player layout
    }

    override fun removeSpaceForBottomNavigation() {
        // Not needed for this player layout
    }

    override fun itemSwipedToBeRemoved(item: PlayListModel) {
        // Not needed for this player layout
    }

    /**
     * Dragging updates only the labels as a preview; the actual seek happens once, when the touch
     * ends.
     */
    private fun setupSeekBar() {
        progressSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var originalPosition = 0

            // Programmatic progress changes are ignored here, because onProgressUpdated already
            // writes the labels itself.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    timePassed?.text = ProgressTimelineHelper.formatTimeFromSeconds(progress)
                    timeLeft?.text = ProgressTimelineHelper.formatTimeFromSeconds(seekBar.max - progress)
                }
            }

            // Remembers where the drag started so a tap that does not move the thumb causes no
            // seek.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                originalPosition = seekBar.progress
                isUserSeeking = true
            }

            // For a drag from 40 to 100 the module seeks to 100, the spinner shows until the next
            // progress update, and a paused player is started.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserSeeking = false
                val position = seekBar.progress
                if (position != originalPosition) {
                    isPlayerBuffering = true
                    audioPlayerModule.seekToPosition(position)
                    if (!audioPlayerModule.isPlayerPlaying()) {
                        audioPlayerModule.togglePlay()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Broadcast action handled by the receiver registered in init, which rewrites the speed
         * label.
         */
        const val ACTION_REFRESH_SPEED = "ACTION_REFRESH_SPEED"
    }
}
