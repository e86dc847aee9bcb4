/*
 * Drives a default audio player view with a mini bar, an expandable full player, a bottom sheet
 * for speed or options, and a playlist overlay, all inflated from one layout. Callers must call
 * initPlayerView to bind the views and attach listeners, then setResources to store the config,
 * apply styles and initialise audioPlayerModule; most methods read mPlayerConfig and throw before
 * it is set. User gestures and player callbacks flip a few boolean flags, change view visibility
 * and icons, forward commands to audioPlayerModule and report each interaction to mListener.
 * Progress updates move the timeline slider, except while the user is dragging it.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import de.fenrevia.audioplayer.AudioPlayerListener
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.config.BottomMenuOption
import de.fenrevia.audioplayer.config.SwipeDirection
import de.fenrevia.audioplayer.extras.Utils
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.styles.BottomMenuStyle
import de.fenrevia.audioplayer.styles.FullPlayerStyleDefault
import de.fenrevia.audioplayer.styles.MiniPlayerStyleDefault
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface
import de.fenrevia.audioplayer.ui.BottomSheetListAdapter
import de.fenrevia.audioplayer.ui.BottomSheetListOption
import de.fenrevia.audioplayer.ui.OnItemClickListener
import de.fenrevia.audioplayer.ui.playlist.PlayListController
import de.fenrevia.audioplayer.ui.playlist.PlayListControllerView
import de.fenrevia.audioplayer.ui.playlist.PlayListModel

/**
 * The view is itself the click listener for bottom-sheet rows (OnItemClickListener) and the
 * PlayerLayoutView that receives playback callbacks, so player events and menu clicks both come
 * back into this class.
 */
class LayoutViewDefault @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LayoutViewBase(context, attrs, defStyleAttr), OnItemClickListener, PlayerLayoutView {

    /**
     * Set only in setResources; any read before that throws UninitializedPropertyAccessException,
     * and that includes the tap handler, updateFullPlayerUI and the bottom menu.
     */
    private lateinit var mPlayerConfig: AudioPlayerConfig
    /**
     * Replaced only when a full player style supplies a non-null bottomMenuStyle, and read each
     * time the bottom menu is built.
     */
    private var bottomMenuStyle: BottomMenuStyle? = null
    private lateinit var supportFragmentManager: FragmentManager

    private lateinit var menuButton: ImageView
    private lateinit var containerView: RelativeLayout
    private lateinit var playerMainView: ConstraintLayout
    private lateinit var miniPlayerContainerView: RelativeLayout
    private lateinit var fullPlayerContainerView: RelativeLayout
    private lateinit var mainViewClickArea: View

    private lateinit var audioPlayerImage: ImageView
    private lateinit var audioPlayerTitle: TextView
    private lateinit var audioPlayerSubTitle: TextView
    private lateinit var audioPlayerCloseImage: ImageView
    private lateinit var audioPlayerCloseImageContainer: RelativeLayout
    private lateinit var audioPlayerPlayImage: ImageView
    private lateinit var audioPlayerPlayImageContainer: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarFullView: ProgressBar
    private lateinit var miniPlayerBottomSpaceView: View

    // full player views
    private lateinit var audioPlayerCloseButtonClickArea: ConstraintLayout
    private lateinit var audioPlayerCloseButtonIcon: ImageView
    private lateinit var captionTitle: TextView
    private lateinit var articleImageView: ImageView
    private lateinit var fullViewTitleView: TextView
    private lateinit var fullViewSubTitleView: TextView
    private lateinit var fullPlayerRewindButton: ImageView
    private lateinit var fullPlayerForwardButton: ImageView
    private lateinit var fullPlayerSkipPreviousButton: ImageView
    private lateinit var fullPlayerSkipNextButton: ImageView
    private lateinit var fullPlayerPlayButton: ImageView
    private lateinit var currentTimeTextView: TextView
    private lateinit var remainingTimeTextView: TextView
    private lateinit var slider: Slider
    private lateinit var playerSpeedTextView: TextView
    /**
     * Holds the last slider value set by the user during a drag. It stays 0 when the user only
     * touches the slider, and it is reset to 0 after each seek.
     */
    private var sliderChangedValue: Float = 0f
    private lateinit var changeVolumeSlider: Slider
    private lateinit var changeVolumeMuteImageView: ImageView
    private lateinit var changeVolumeFullImageView: ImageView
    private lateinit var sheetLayout: ConstraintLayout
    private lateinit var bottomsheetRecyclerView: RecyclerView
    private lateinit var bottomsheetHeading: TextView
    private lateinit var bottomSheetCloseButton: ImageView
    /**
     * Created in initFullPlayerView. Its state tells onBackPressed whether the menu is open, and
     * STATE_HIDDEN means closed.
     */
    private var bottomSheet: BottomSheetBehavior<*>? = null

    // playlist views
    private lateinit var playListContainer: ConstraintLayout
    private lateinit var playlistRecyclerView: EpoxyRecyclerView
    private lateinit var editModeButton: ConstraintLayout
    private lateinit var cancelEditModeButton: ConstraintLayout
    private lateinit var saveEditModeButton: ConstraintLayout
    private lateinit var saveAndCancelPlayListButtons: Group
    private lateinit var playlistCloseButton: ImageView

    /**
     * Becomes true in the posted start-touch block and is cleared in the posted stop-touch block,
     * so each volume drag reports Volume_SEEKER_TOUCHED once.
     */
    private var volumeSliderTouchInAction = false

    private var mListener: AudioPlayerViewInterface? = null
    /**
     * Starts as true, so before the first start, resume or progress callback the play buttons call
     * replayCurrentItem and the rewind and forward buttons do nothing.
     */
    private var isPlayerEndedPlaying: Boolean = true
    private var isPlayerBuffering: Boolean = false
    /**
     * Becomes false while the timeline slider is held and true again 1000 ms after release, so
     * progress updates do not move the thumb under the finger.
     */
    private var allowedToChangeSliderValue = true
    private var audioManager: AudioManager? = null
    /**
     * Mirrors whether the full player is shown. Tapping, collapsing and going back all check it
     * first, so expand and collapse run only once per change.
     */
    private var isViewExpanded: Boolean = false
    private var isViewDestroyed: Boolean = false
    /**
     * Remembers which menu openBottomMenu last opened, so the close button and the hidden-state
     * callback report the speed or options event.
     */
    private var isSpeedMenuOpened: Boolean = false
    private var isPlayListShown: Boolean = false
    private var isPlayListEditModeActive: Boolean = false

    /**
     * Only inflates the layout into this view. The lateinit view fields are bound later by
     * initPlayerView, and touching any of them before that throws.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_default, this, true);
    }

    /**
     * Writes the controller's drag mode only when it differs from the requested value. It then
     * swaps the edit button for the save/cancel group, or back, and records the flag last.
     */
    private fun setPlayListEditModeActive(active: Boolean) {
        val controller = playlistController
        if (controller != null) {
            if (controller.isDragModeActive != active) {
                controller.isDragModeActive = active
            }
        }
        if (active) {
           saveAndCancelPlayListButtons.visibility = View.VISIBLE
            editModeButton.visibility = View.GONE
        } else {
            saveAndCancelPlayListButtons.visibility = View.GONE
            editModeButton.visibility = View.VISIBLE
        }
        isPlayListEditModeActive = active
    }

    /**
     * Sets isPlayListShown at once, but the show branch does its work 200 ms later on the main
     * looper. During that time the flag already reads true while the container is still hidden.
     * Hiding takes effect immediately.
     */
    private fun setPlayListShown(shown: Boolean) {
        if (shown) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                playlistController?.isDragModeActive = false
                playListContainer.visibility = VISIBLE
                setPlayListEditModeActive(false)
                // Wraps each module item with its list position; three items give models with
                // indexes 0, 1 and 2. The controller receives a fresh mutable copy each time the
                // list is shown.
                val audioPlayList = audioPlayerModule.getPlayListItems().mapIndexed { index, playItem ->
                    PlayListModel(playItem, index)
                }
                playlistController?.playItems = audioPlayList.toMutableList()
            }, 200)
        } else {
            playlistController?.isDragModeActive = false
            playListContainer.visibility = GONE
        }
        isPlayListShown = shown
    }
    /**
     * setViewExpanded(false) must run first because it makes the mini player visible. The destroy
     * branch then hides both containers, so the reverse order would leave the mini bar showing.
     */
    private fun setViewDestroyed(destroyed: Boolean) {
        if (destroyed) {
            setViewExpanded(false)
            miniPlayerContainerView.visibility = GONE
            fullPlayerContainerView.visibility = GONE
            // Stops playback through the module with a view's context, closes any open menu and
            // tells the listener that the view closed.
            audioPlayerModule.stopAudioPlayer(audioPlayerCloseButtonClickArea.context)
            closeBottomMenu()
            mListener?.onPlayerViewClosed()
        } else {
            setViewExpanded(false)
            miniPlayerContainerView.visibility = VISIBLE
            fullPlayerContainerView.visibility = GONE
        }
        isViewDestroyed = destroyed
    }


    /**
     * Expanding uses INVISIBLE for the mini player so it keeps its layout space, refreshes the
     * skip and play controls, and resyncs the volume slider with the system volume.
     */
    private fun setViewExpanded(expanded: Boolean) {
        if (expanded) {
            miniPlayerContainerView.visibility = INVISIBLE
            fullPlayerContainerView.visibility = VISIBLE
            updateFullPlayerUI()
            // With true, setupPlayerVolume only reloads the range and the value; the volume
            // listeners are attached once, from setupListeners.
            setupPlayerVolume(true)
            val playbackAudioSpeed = audioPlayerModule.getCurrentPlayerSpeed();
            val speedSuffix = this.context.getString(R.string.speed_suffix);
            // A speed of 1.25 gives the label "1.25x " followed by the localized speed_suffix
            // string.
            playerSpeedTextView.text = "$playbackAudioSpeed" + "x " + speedSuffix

        } else {
            miniPlayerContainerView.visibility = VISIBLE
            fullPlayerContainerView.visibility = GONE
        }
        isViewExpanded = expanded
    }

    /**
     * Swaps the play buttons of both players with their loading spinners. INVISIBLE keeps each
     * slot's layout size, so the controls do not shift while buffering.
     */
    private fun setPlayerBuffering(buffering: Boolean) {
        if (buffering) {
            progressBarFullView.visibility = VISIBLE
            progressBar.visibility = VISIBLE
            audioPlayerPlayImageContainer.visibility = INVISIBLE
            fullPlayerPlayButton.visibility = INVISIBLE
        } else {
            progressBarFullView.visibility = INVISIBLE
            progressBar.visibility = INVISIBLE
            fullPlayerPlayButton.visibility = VISIBLE
            audioPlayerPlayImageContainer.visibility = VISIBLE
        }
        isPlayerBuffering = buffering
    }

    /**
     * Binding must run in this order: setupListeners uses views from both init methods, and
     * initFullPlayerView needs sheetLayout before it creates bottomSheet and closes it.
     */
    override fun initPlayerView() {
        initMiniPlayerView()
        initFullPlayerView()
        setupListeners()
    }

    private fun initMiniPlayerView() {
        containerView = findViewById(R.id.containerView)
        miniPlayerContainerView = findViewById(R.id.miniPlayerContainerView)
        playerMainView = findViewById(R.id.playerMainView)
        mainViewClickArea = findViewById<View>(R.id.clickArea)
        audioPlayerImage = findViewById(R.id.audioPlayerImage)
        audioPlayerTitle = findViewById(R.id.audioPlayerTitle)
        audioPlayerSubTitle = findViewById(R.id.audioPlayerSubTitle)
        audioPlayerCloseImage = findViewById(R.id.audioPlayerClose)
        audioPlayerCloseImageContainer = findViewById(R.id.audioPlayerCloseContainer)
        audioPlayerPlayImage = findViewById(R.id.audioPlayerPlay)
        audioPlayerPlayImageContainer = findViewById(R.id.audioPlayerPlayContainer)
        progressBar = findViewById(R.id.loading_progress)
        miniPlayerBottomSpaceView = findViewById(R.id.bottomspace_miniplayer)
    }

    private fun initFullPlayerView() {
        fullPlayerContainerView = findViewById(R.id.fullPlayerContainerView)
        // This collapse control is the full player's close area: its click listener only collapses
        // the view and does not stop playback.
        audioPlayerCloseButtonClickArea = findViewById(R.id.audioPlayerCollapseControll)
        audioPlayerCloseButtonIcon = findViewById(R.id.audioPlayerCollapseControllIcon)
        captionTitle = findViewById(R.id.cpTitle)
        menuButton = findViewById(R.id.audioPlayerMenu)
        articleImageView = findViewById(R.id.audioPlayerImageBig)
        fullViewTitleView = findViewById(R.id.audioPlayerSuperTitleBig)
        fullViewSubTitleView = findViewById(R.id.audioPlayerTitleBig)
        fullPlayerRewindButton = findViewById(R.id.audioPlayerRewindBig)
        fullPlayerForwardButton = findViewById(R.id.audioPlayerForwardBig)
        fullPlayerSkipPreviousButton = findViewById(R.id.audioPlayerSkipPrevious)
        fullPlayerSkipNextButton = findViewById(R.id.audioPlayerSkipNext)
        fullPlayerPlayButton = findViewById(R.id.audioPlayerPlayBig)
        currentTimeTextView = findViewById(R.id.audioPlayerCurrentTime)
        remainingTimeTextView = findViewById(R.id.audioPlayerTimeLeft)
        slider = findViewById(R.id.audioPlayerSlider)
        playerSpeedTextView = findViewById(R.id.audioPlayerBigSpeedButton)
        progressBarFullView = findViewById(R.id.loading_progress_full_player)
        changeVolumeSlider = findViewById(R.id.volumeSlider)
        changeVolumeMuteImageView = findViewById(R.id.volumeMuteIcon)
        changeVolumeFullImageView = findViewById(R.id.volumeFullIcon)

        sheetLayout = findViewById(R.id.sheet_layout)
        // The sheet starts hidden through closeBottomMenu at the end of this method;
        // openBottomMenu later expands it.
        bottomSheet = BottomSheetBehavior.from(sheetLayout)
        bottomSheetCloseButton = sheetLayout.findViewById(R.id.bottomsheet_close)
        bottomsheetHeading = sheetLayout.findViewById(R.id.bottomsheet_title)
        bottomsheetRecyclerView = sheetLayout.findViewById(R.id.recyclerview)

        setupPlaylistView()
        closeBottomMenu()
    }

    /**
     * Binds the playlist views and creates the controller for the Epoxy list, with this view as
     * its callback target. It starts with an empty list that setPlayListShown fills later.
     */
    private fun setupPlaylistView() {
        playListContainer = findViewById(R.id.playlist_view)
        playlistRecyclerView = findViewById(R.id.playlist_recyclerview)
        editModeButton = findViewById(R.id.playlist_edit_button)
        cancelEditModeButton = findViewById(R.id.playlist_edit_cancel_button)
        saveEditModeButton = findViewById(R.id.playlist_edit_done_button)
        playlistCloseButton = findViewById(R.id.playlist_close_btn)
        saveAndCancelPlayListButtons = findViewById(R.id.canelAndSavePlayListButtons)

        playlistController = PlayListController(this as PlayListControllerView, playlistRecyclerView, context)

        playlistController?.let {
            playlistRecyclerView.setController(it)
            it.playItems = mutableListOf<PlayListModel>()
        }
    }



    /**
     * Expands the full player first, so the playlist overlay, shown after its delay, sits over the
     * full view and not the mini bar.
     */
    override fun showPlayListUI() {
        setViewExpanded(true)
        setPlayListShown(true)
    }

    private fun hidePlayListUI() {
        setPlayListShown(false)
    }

    /**
     * Only logs the article id of the swiped model; neither the module nor the controller list is
     * changed here.
     */
    override fun itemSwipedToBeRemoved(item: PlayListModel) {
        println("itemSwipedToBeRemoved " + item.playItem.articleId)
    }

    /**
     * Returns true when the back press was handled. An open playlist is closed first. Otherwise a
     * hidden menu lets the press collapse the full player, or pass through with false if it is
     * already collapsed. Any other sheet state, including a null bottomSheet, closes the menu and
     * returns true.
     */
    fun onBackPressed(): Boolean {
        if (isPlayListShown) { // we close the playlist any case if open
            setPlayListShown(false)
            return true
        } else {
            // if the menu is hidden, the back button collapses the full player
            if (bottomSheet?.state == BottomSheetBehavior.STATE_HIDDEN) {
                if (collapseFullPlayerView()) {
                    return true
                } else {
                    return false
                }
            } else {
                closeBottomMenu()
                return true
            }
        }
    }

    /**
     * Returns whether it collapsed anything, so onBackPressed can pass the press on when the full
     * player was already collapsed.
     */
    fun collapseFullPlayerView(): Boolean {
        if (isViewExpanded) {
            setViewExpanded(false)
            mListener?.onPlayerViewToggled(false)
            return true
        } else {
            return false
        }
    }

    override fun addSpaceForBottomNavigation() {
        // The MediaPlayer is shown at the bottom above the bottom navigation bar
        miniPlayerBottomSpaceView.visibility = VISIBLE
    }

    override fun removeSpaceForBottomNavigation() {
        // The MediaPlayer is shown at the bottom directly at the bottom, because bottom navigation bar is not visible
        miniPlayerBottomSpaceView.visibility = GONE
    }

    /**
     * Hides the mini play button until the first setPlayerBuffering(false) shows it again, so it
     * cannot be pressed before progress arrives.
     */
    private fun setupListeners() {
        audioPlayerPlayImageContainer.visibility = View.INVISIBLE
        // Add OnTouchListener to the click area
        mainViewClickArea.setOnTouchListener(object : OnSwipeTouchListener(context) {
            // A tap opens the full player only when the module has a current item, the config
            // allows the full view, and it is not already open.
            override fun onSingleTapUp() {
                println("**** onSingleTapUp called ****")
                if (audioPlayerModule.getCurrentItem() != null &&  mPlayerConfig.fullPlayerViewEnabled && !isViewExpanded) {
                    setViewExpanded(true)
                    mListener?.onPlayerViewToggled(true)
                }
            }


            override fun onSwipeTop() {
                println("**** onSwipeTop called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.UP)) {
                    // Each swipe direction is handled the same way: if the config allows that
                    // direction, the container is hidden in that direction, and the block given to
                    // hideView resets the player and reports SWIPE_CLOSE_GESTURE.
                    hideView(containerView, SwipeDirection.UP) {
                        resetPlayerView()
                        mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.SWIPE_CLOSE_GESTURE)
                    }
                }
            }

            override fun onSwipeBottom() {
                println("**** onSwipeBottom called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.DOWN)) {
                    hideView(containerView, SwipeDirection.DOWN) {
                        resetPlayerView()
                        mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.SWIPE_CLOSE_GESTURE)
                    }
                }
            }

            override fun onSwipeRight() {
                println("**** onSwipeRight called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.RIGHT)) {
                    hideView(containerView, SwipeDirection.RIGHT) {
                        resetPlayerView()
                        mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.SWIPE_CLOSE_GESTURE)
                    }
                }
            }

            override fun onSwipeLeft() {
                println("**** onSwipeLeft called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.LEFT)) {
                    hideView(containerView, SwipeDirection.LEFT) {
                        resetPlayerView()
                        mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.SWIPE_CLOSE_GESTURE)
                    }
                }
            }
        })

        // Opens the options list (openSpeedMenu false), not the speed list.
        menuButton.setOnClickListener {
            // menu button clicked
            mListener?.onViewItemInteracted(FullPlayerDefaultViewType.OPTIONS_BUTTON)
            openBottomMenu(false)
        }

        audioPlayerPlayImageContainer.setOnClickListener {
            // play button clicked
            println("Play Button clicked...")
            // The reported event is chosen from the state before the toggle: PAUSE if playing,
            // PLAY if not. After the end of an item the button replays it.
            if (!isPlayerEndedPlaying) {
                if (audioPlayerModule.isPlayerPlaying()) {
                    mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.PAUSE)
                } else {
                    mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.PLAY)
                }
                audioPlayerModule.togglePlay()
            } else {
                mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.REPLAY)
                audioPlayerModule.replayCurrentItem()
            }
        }

        // Closing the mini player destroys the view through resetPlayerView, which also stops
        // playback, before the CLOSE event is reported.
        audioPlayerCloseImageContainer.setOnClickListener {
            // close button clicked
            println("Mini Player Close Button clicked...")
            resetPlayerView()
            mListener?.onViewItemInteracted(MiniPlayerDefaultViewType.CLOSE)
        }

        // full player button listeners
        audioPlayerCloseButtonClickArea.setOnClickListener {
            // collapse button clicked
            println("Back Button Full Player clicked...")
            // The guard keeps a second tap on an already collapsed view from sending
            // COLLAPSE_ARROW and toggled events again.
            if (isViewExpanded) {
                setViewExpanded(false)
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.COLLAPSE_ARROW)
                mListener?.onPlayerViewToggled(false)
            }
        }


        fullPlayerRewindButton.setOnClickListener {
            // rewind button clicked
            if (!isPlayerEndedPlaying) {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.REWIND_10S_BUTTON)
                audioPlayerModule.rewindBySeconds(10)
            }
        }

        fullPlayerForwardButton.setOnClickListener {
            // forward button clicked
            if (!isPlayerEndedPlaying) {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.FORWARD_10S_BUTTON)
                audioPlayerModule.forwardBySeconds(10)
            }
        }

        fullPlayerPlayButton.setOnClickListener {
            // play button clicked
            if (!isPlayerEndedPlaying) {
                if (audioPlayerModule.isPlayerPlaying()) {
                    mListener?.onViewItemInteracted(FullPlayerDefaultViewType.PAUSE)
                } else {
                    mListener?.onViewItemInteracted(FullPlayerDefaultViewType.PLAY)
                }
                audioPlayerModule.togglePlay()
            } else {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.REPLAY)
                audioPlayerModule.replayCurrentItem()
            }
        }

        // The UI moves to the new item only when the module returns one. The interaction is
        // reported only in that case, so a null result changes nothing on screen.
        fullPlayerSkipPreviousButton.setOnClickListener {
            if (audioPlayerModule.hasPreviousItem()) {
                val previousItem: PlayItem? = audioPlayerModule.playPreviousItem()
                if (previousItem != null) {
                    mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SKIP_PREVIOUS_BUTTON)
                    setupUIForCurrentPlayItem(previousItem)
                    updateFullPlayerUI()
                }
            }
        }

        fullPlayerSkipNextButton.setOnClickListener {
            if (audioPlayerModule.hasNextItem()) {
                val nextItem: PlayItem? = audioPlayerModule.playNextItem()
                if (nextItem != null) {
                    mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SKIP_NEXT_BUTTON)
                    setupUIForCurrentPlayItem(nextItem)
                    updateFullPlayerUI()
                }
            }
        }

        // Opens the sheet in speed mode, which uses the taller 360 dp height set in
        // openBottomMenu.
        playerSpeedTextView.setOnClickListener {
            openBottomMenu(true)
            mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_BUTTON)
        }

        // Tapping the large image also closes any open bottom menu.
        articleImageView.setOnClickListener {
            mListener?.onViewItemInteracted(FullPlayerDefaultViewType.ARTICLE_IMAGE)
            closeBottomMenu()
        }

        slider.addOnChangeListener(Slider.OnChangeListener { _, value, fromUser ->
            println("addOnChangeListener called value $value $fromUser")
            // Only user drags are handled. Programmatic updates from onProgressUpdated also fire
            // this listener, but with fromUser false they are ignored here.
            if (fromUser) {
                sliderChangedValue = value
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Updates the labels during the drag. With valueTo 300 and a drag to 90, the
                    // current label gets 90 and the remaining label gets 210 with the "-" prefix.
                    currentTimeTextView.text = Utils.formatTime(value.toInt(), null)
                    val timeInSeconds = slider.valueTo - value
                    remainingTimeTextView.text = Utils.formatTime(timeInSeconds.toInt(), "-")
                }
            }
        })

        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {

            override fun onStartTrackingTouch(slider: Slider) {
                // Blocks progress updates at once, but the thicker track is set after two posts to
                // the main looper.
                allowedToChangeSliderValue = false
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    Handler(
                        Looper.getMainLooper()
                    ).post {
                        slider.trackHeight = context.resources.getDimensionPixelSize(
                            R.dimen.slider_track_height_tracking
                        )
                    }
                }
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // sliderChangedValue > 0.0 is valid test before seeking to check user has touched it or not
                if (sliderChangedValue > 0.0f) {
                    // A real drag shows buffering, seeks to the whole-second value (the fraction
                    // is dropped by toInt) and starts playback if it is paused. onProgressUpdated
                    // later clears the buffering state.
                    setPlayerBuffering(true)
                    mListener?.onViewItemInteracted(FullPlayerDefaultViewType.TIMELINE_TOUCHED)
                    audioPlayerModule.seekToPosition(sliderChangedValue.toInt())
                    if (!audioPlayerModule.isPlayerPlaying()) {
                        audioPlayerModule.togglePlay()
                    }
                    sliderChangedValue = 0.0f
                }
                // progress updates may move the slider again only after a delay
                val handler = Handler(Looper.getMainLooper())
                // Delays unblocking by 1000 ms, so a progress update sent before the seek takes
                // effect cannot snap the thumb back to the old position.
                handler.postDelayed({ allowedToChangeSliderValue = true }, 1000)
                val handler2 = Handler(Looper.getMainLooper())
                handler2.post {
                    slider.trackHeight = context.resources.getDimensionPixelSize(
                        R.dimen.slider_track_height_normal
                    )
                }
            }
        })


        // With false, this attaches the volume listeners; this is the only call that adds them, so
        // repeated calls from setViewExpanded do not stack listeners.
        setupPlayerVolume(false)
        bottomSheetCloseButton.setOnClickListener {
            // close button clicked
            println("Play Button clicked...")
            // Reports which menu was closed by the button, using the mode stored by
            // openBottomMenu.
            if (isSpeedMenuOpened) {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_MENU_CLOSE)
            } else {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.OPTIONS_MENU_CLOSE)
            }
            closeBottomMenu()
        }

        bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the transition to hidden is reported; other states and sliding are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (isSpeedMenuOpened) {
                        mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_MENU_COLLAPSED)
                    } else {
                        mListener?.onViewItemInteracted(
                            FullPlayerDefaultViewType.OPTIONS_MENU_COLLAPSED
                        )
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })


        // playlist button listeners
        editModeButton.setOnClickListener {
            println("EditMode Button clicked.")
            // The edit button toggles edit mode. Cancel and save both only turn it off; neither
            // changes the list here.
            setPlayListEditModeActive(!isPlayListEditModeActive)
        }

        cancelEditModeButton.setOnClickListener {
            println("Cancel EditMode Button clicked.")
            setPlayListEditModeActive(false)
        }

        saveEditModeButton.setOnClickListener {
            println("Save EditMode Button clicked.")
            setPlayListEditModeActive(false)
        }



        playlistCloseButton.setOnClickListener {
            println("Hide Playlist Button clicked.")
            hidePlayListUI()
        }
    }

    /**
     * Public entry point that closes the view, stops playback and notifies the listener.
     */
    fun resetPlayerView() {
        setViewDestroyed(true)
    }

    /**
     * The speed sheet is 360 dp tall and the options sheet is 260 dp. Max and peek height are both
     * set to the same value so the sheet expands to exactly that height.
     */
    private fun openBottomMenu(openSpeedMenu: Boolean) {
        isSpeedMenuOpened = openSpeedMenu
        var height = Utils.dpToPx(360f) // bottom menu height with speed controller
        if (openSpeedMenu) {
            bottomsheetHeading.text = context.getString(R.string.menu_headline_speed)
        } else {
            bottomsheetHeading.text = context.getString(R.string.menu_headline_option)
            height = Utils.dpToPx(260f) // bottom menu height with options list
        }
        bottomSheet?.maxHeight = height
        bottomSheet?.peekHeight = height

        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        // The list is built in a later main-looper message, after the heading, heights and
        // expanded state have been applied.
        Handler(Looper.getMainLooper()).post { setupBottomMenu(openSpeedMenu) }
    }

    private fun closeBottomMenu() {
        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
    }



    private fun getAudioManager(context: Context): AudioManager? {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Matches on enum names and scans every entry, so if several keys share a name the last one
     * wins. It returns "Unknown" when the config has no text for the option.
     */
    private fun getOptionName(option: BottomMenuOption): String {
        var optionName: String = "Unknown"
        for (entry in mPlayerConfig.bottomMenuOptionsTexts.entries) {
            if (entry.key.name == option.name) {
                optionName = entry.value
            }
        }
        return optionName
    }

    /**
     * Builds a new adapter each time the sheet opens, so the tick and the texts reflect the speed
     * and config at that moment.
     */
    private fun setupBottomMenu(openSpeedMenu: Boolean) {
        val optionItems: ArrayList<BottomSheetListOption> = ArrayList()
        if (openSpeedMenu) {
            val playbackAudioSpeed = audioPlayerModule.getCurrentPlayerSpeed()

            // The third argument is true only for the entry whose value equals the current speed
            // exactly. At speed 1.25 only the 1.25 row gets it; a speed outside these five, such
            // as 2.0, sets it on none.
            optionItems.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_0_5),
                    "option_speed_0.5", playbackAudioSpeed == 0.5f, R.drawable.ic_tick
                )
            )
            optionItems.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_0_75),
                    "option_speed_0.75", playbackAudioSpeed == 0.75f, R.drawable.ic_tick
                )
            )
            optionItems.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1),
                    "option_speed_1", playbackAudioSpeed == 1f, R.drawable.ic_tick
                )
            )
            optionItems.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1_25),
                    "option_speed_1.25", playbackAudioSpeed == 1.25f, R.drawable.ic_tick
                )
            )
            // The key "option_speed_1.50" must match the string onItemClick checks; renaming one
            // without the other makes the click fall into the unhandled branch.
            optionItems.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1_5),
                    "option_speed_1.50", playbackAudioSpeed == 1.5f, R.drawable.ic_tick
                )
            )
        } else {
            // Rows follow the order of the configured options. Only these three values produce a
            // row, so others are skipped, and a duplicated option gives a duplicated row.
            for (option in mPlayerConfig.bottomMenuOptions.bottomMenuOptions) {
                when (option) {
                    BottomMenuOption.BOOKMARK_ARTICLE -> optionItems.add(
                        BottomSheetListOption(
                            getOptionName(option), "option_merken", true, R.drawable.ic_merken
                        )
                    )

                    BottomMenuOption.SHARE_ARTICLE -> optionItems.add(
                        BottomSheetListOption(
                            getOptionName(option), "option_teilen", true, R.drawable.ic_teilen
                        )
                    )

                    BottomMenuOption.ABONNIEREN -> optionItems.add(
                        BottomSheetListOption(
                            getOptionName(option),
                            "option_abonnieren",
                            true,
                            R.drawable.ic_abonnieren
                        )
                    )

                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        val listAdapter =
            BottomSheetListAdapter(context, optionItems, this, bottomMenuStyle, this)

        // The menu style is applied again on every open, so a style set later through
        // setFullPlayerStyle takes effect on the next open.
        bottomMenuStyle?.let { style ->
            style.menuItemHeadlineTextStyle?.let { textViewStyle ->  Utils.applyTextView(textViewStyle, bottomsheetHeading)}
            style.closeButtonColor?.let { color -> bottomSheetCloseButton.setColorFilter(color) }
            style.backgroundColor?.let { color ->  sheetLayout.setBackgroundTintList(ColorStateList.valueOf(color)) }
        }
        bottomsheetRecyclerView.adapter = listAdapter
        bottomsheetRecyclerView.layoutManager = LinearLayoutManager(context)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Reads the STREAM_MUSIC range and level on each call. If the system volume is 7 of 15, the
     * slider gets valueTo 15 and value 7.
     */
    private fun setupPlayerVolume(viewExpanded: Boolean) {
        audioManager = getAudioManager(context)
        audioManager?.let { audioManager ->
            changeVolumeSlider.valueTo = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            changeVolumeSlider.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            if (!viewExpanded) {
                changeVolumeSlider.addOnChangeListener(Slider.OnChangeListener { _, value, fromUser ->
                    println("changeVolumeSlider called value $value $fromUser")
                    if (fromUser) {
                        // Sets the music stream to the whole-number slider value, with flags 0 so
                        // no system volume UI is shown.
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            value.toInt(),
                            0
                        ) //setVolume here
                    }
                })

                changeVolumeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        // Responds to when slider's touch event is being started
                        val handler = Handler(Looper.getMainLooper())
                        // The flag is set inside the posted block, and the stop handler checks it
                        // in its own posted block, so both run in posting order on the main
                        // looper.
                        handler.post {
                            slider.trackHeight = context.resources.getDimensionPixelSize(
                                R.dimen.slider_track_height_tracking
                            )
                            volumeSliderTouchInAction = true
                        }

                    }

                    override fun onStopTrackingTouch(slider: Slider) {
                        // Responds to when slider's touch event is being stopped
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            slider.trackHeight = context.resources.getDimensionPixelSize(
                                R.dimen.slider_track_height_normal
                            )
                            if (volumeSliderTouchInAction) {
                                volumeSliderTouchInAction = false
                                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.Volume_SEEKER_TOUCHED)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Resets the container's translation and alpha so a container that was moved or faded is shown
     * in place. It also clears the time labels and enters buffering until the next progress
     * update.
     */
    private fun setupUIForCurrentPlayItem(playItem: PlayItem) {
        // reset all
        containerView.translationX = 0f
        containerView.translationY = 0f
        containerView.alpha = 1.0f

        currentTimeTextView.text = ""
        remainingTimeTextView.text = ""

        setPlayerBuffering(true)

        audioPlayerTitle.text = playItem.podcastTitle
        audioPlayerSubTitle.text = playItem.episodeTitle
        // getPlaceHolderImage returns 0 when there is no custom placeholder; in that case the
        // default ic_audioplayer_placeholder is used.
        val placeHolderId = getPlaceHolderImage()
        println("placeHolderId $placeHolderId")
        val imageUrl = playItem.imageUrl
        // With a URL, the fallback image is used only if loading fails. Without one, the fallback
        // image is loaded directly. The mini image uses a 14 px corner radius.
        if (imageUrl != null) {
            val imageUri = Uri.parse(imageUrl)
            if (placeHolderId != 0) {
                Glide.with(context)
                    .load(imageUri)
                    .apply(
                        RequestOptions().transform(RoundedCorners(14))
                    ) // Adjust corner radius as needed
                    .placeholder(placeHolderId) // Placeholder while loading
                    .error(getFallbackImage()) // Fallback if the image fails to load
                    .into(audioPlayerImage)
            } else {
                Glide.with(context)
                    .load(imageUri)
                    .apply(
                        RequestOptions().transform(RoundedCorners(14))
                    ) // Adjust corner radius as needed
                    .placeholder(R.drawable.ic_audioplayer_placeholder) // Placeholder while loading
                    .error(getFallbackImage()) // Fallback if the image fails to load
                    .into(audioPlayerImage)
            }
        } else {
            if (placeHolderId != 0) {
                Glide.with(this.context)
                    .load(getFallbackImage())
                    .placeholder(placeHolderId)
                    .apply(
                        // Placeholder to display while image is loading
                        RequestOptions().transform(
                            RoundedCorners(14)
                        )

                    ) // Apply rounded corners
                    .into(audioPlayerImage)
            } else {
                Glide.with(this.context)
                    .load(getFallbackImage())
                    .placeholder(R.drawable.ic_audioplayer_placeholder)
                    .apply(
                        // Placeholder to display while image is loading
                        RequestOptions().transform(
                            RoundedCorners(14)
                        ) // Apply rounded corners
                    )
                    .into(audioPlayerImage)
            }

        }


        fullViewTitleView.text = playItem.podcastTitle
        fullViewSubTitleView.text = playItem.episodeTitle

        // Fallback if no imageUrl is set
        val imageUrlBig = playItem.imageUrl
        // Same choice as for the mini image, but for the large image with a 48 px corner radius.
        if (imageUrlBig != null) {
            val imageUri = Uri.parse(imageUrlBig)
            if (placeHolderId != 0) {
                Glide.with(this.context)
                    .load(imageUri)
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(48)
                        ) // Adjust corner radius as needed
                    )
                    .placeholder(placeHolderId) // Placeholder while loading
                    .error(getFallbackImage()) // Fallback if the image fails to load
                    .into(articleImageView)
            } else {
                Glide.with(this.context)
                    .load(imageUri)
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(48)
                        ) // Adjust corner radius as needed
                    )
                    .placeholder(R.drawable.ic_audioplayer_placeholder) // Placeholder while loading
                    .error(getFallbackImage()) // Fallback if the image fails to load
                    .into(articleImageView)
            }
        } else {
            if (placeHolderId != 0) {
                Glide.with(this.context)
                    .load(getFallbackImage())
                    .placeholder(placeHolderId)
                    .apply(
                        // Placeholder to display while image is loading
                        RequestOptions().transform(
                            RoundedCorners(48)
                        ) // Apply rounded corners
                    )
                    .into(articleImageView)
            } else {
                Glide.with(this.context)
                    .load(getFallbackImage())
                    .placeholder(R.drawable.ic_audioplayer_placeholder)
                    .apply(
                        // Placeholder to display while image is loading
                        RequestOptions().transform(
                            RoundedCorners(48)
                        ) // Apply rounded corners
                    )
                    .into(articleImageView)
            }

        }
    }

    /**
     * Sets the pause icon only while playing; the play and replay icons are set by the pause and
     * end callbacks.
     */
    private fun updateMiniPlayerUI() {
        // is audio stream playing update mini player drawable
        if (audioPlayerModule.isPlayerPlaying()) {
            // update play and pause drawable in mini player widget view
            audioPlayerPlayImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_pause
                )
            )
        }
    }

    /**
     * A skip button shows only when the module has an item in that direction and the config
     * enables it; otherwise it is GONE. The play button icon follows the current playing state.
     */
    override fun updateFullPlayerUI() {

        // Check for Skip to next
        if (audioPlayerModule.hasNextItem()) {
            fullPlayerSkipNextButton.visibility = if (mPlayerConfig.skipToNextButtonEnabled) View.VISIBLE else View.GONE
        } else {
            fullPlayerSkipNextButton.visibility = View.GONE
        }

        // Check for skip to previous
        if (audioPlayerModule.hasPreviousItem()) {
            fullPlayerSkipPreviousButton.visibility = if (mPlayerConfig.skipToPreviousButtonEnabled) View.VISIBLE else View.GONE
        } else {
            fullPlayerSkipPreviousButton.visibility = View.GONE
        }

        if (audioPlayerModule.isPlayerPlaying()) {
            // update play and pause drawable in full player view
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_pause
                )
            )
        } else {
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_play_arrow
                )
            )
        }
    }

    /**
     * Applies each style attribute only when it is set, so attributes left null keep the look from
     * the layout.
     */
    private fun setMiniPlayerStyle(miniPlayerStyle: MiniPlayerStyleDefault) {
        // Normal player background
        miniPlayerStyle.containerViewBackgroundColor?.let { containerView.setBackgroundColor(it) }
        miniPlayerStyle.playerViewBackgroundColor?.let { playerMainView.setBackgroundColor(it) }
        miniPlayerStyle.playerPlayButtonColor?.let { audioPlayerPlayImage.setColorFilter(it) }
        miniPlayerStyle.playerCloseButtonColor?.let { audioPlayerCloseImage.setColorFilter(it) }
        miniPlayerStyle.playerLoadingAnimationColor?.let {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(it))
        }
        miniPlayerStyle.playerTitleTextViewStyle?.let { Utils.applyTextView(it, audioPlayerTitle)}
        miniPlayerStyle.playerSubTitleTextViewStyle?.let { Utils.applyTextView(it, audioPlayerSubTitle)}

    }

    private fun setFullPlayerStyle(fullPlayerStyle: FullPlayerStyleDefault) {

        // normal player background
        fullPlayerStyle.containerViewBackgroundColor?.let { fullPlayerContainerView.setBackgroundColor(it) }
        fullPlayerStyle.closeButtonColor?.let { audioPlayerCloseButtonIcon.setColorFilter(it) }
        fullPlayerStyle.headlineCaptionTextViewStyle?.let { Utils.applyTextView(it, captionTitle)}
        fullPlayerStyle.menuButtonColor?.let { menuButton.setColorFilter(it) }
        // A null bottomMenuStyle keeps any menu style stored earlier, it does not clear it.
        if (fullPlayerStyle.bottomMenuStyle != null) {
            bottomMenuStyle = fullPlayerStyle.bottomMenuStyle
        }
        fullPlayerStyle.titleTextViewStyle?.let { Utils.applyTextView(it, fullViewTitleView)}
        fullPlayerStyle.subTitleTextViewStyle?.let { Utils.applyTextView(it, fullViewSubTitleView)}

        fullPlayerStyle.skipPreviousButtonColor?.let { fullPlayerSkipPreviousButton.setColorFilter(it) }
        fullPlayerStyle.rewindButtonColor?.let { fullPlayerRewindButton.setColorFilter(it) }
        fullPlayerStyle.playButtonColor?.let { fullPlayerPlayButton.setColorFilter(it) }
        fullPlayerStyle.playerLoadingAnimationColor?.let {
            progressBarFullView.setIndeterminateTintList(ColorStateList.valueOf(it))
        }
        fullPlayerStyle.forwardButtonColor?.let { fullPlayerForwardButton.setColorFilter(it) }
        fullPlayerStyle.skipNextButtonColor?.let { fullPlayerSkipNextButton.setColorFilter(it) }
        // The timeline slider's thumb, active track and inactive track are tinted separately, each
        // only if given.
        if (fullPlayerStyle.progressBarColor != null) {
            fullPlayerStyle.progressBarColor?.thumbColor?.let {
                slider.setThumbTintList(ColorStateList.valueOf(it))
            }
            fullPlayerStyle.progressBarColor?.trackActive?.let {
                slider.setTrackActiveTintList(ColorStateList.valueOf(it))
            }
            fullPlayerStyle.progressBarColor?.trackInActive?.let {
                slider.setTrackInactiveTintList(ColorStateList.valueOf(it))
            }
        }
        fullPlayerStyle.playerSpeedTextViewStyle?.let { Utils.applyTextView(it, playerSpeedTextView)}

        if (fullPlayerStyle.changeVolumeBarColor != null) {
            fullPlayerStyle.changeVolumeBarColor?.thumbColor?.let {
                changeVolumeSlider.setThumbTintList(ColorStateList.valueOf(it))
            }
            fullPlayerStyle.changeVolumeBarColor?.trackActive?.let {
                changeVolumeSlider.setTrackActiveTintList(ColorStateList.valueOf(it))
            }
            fullPlayerStyle.changeVolumeBarColor?.trackInActive?.let { changeVolumeSlider.setTrackInactiveTintList(ColorStateList.valueOf(it)) }
            }
            fullPlayerStyle.changeVolumeMuteVolumeImageColor?.let { changeVolumeMuteImageView.setColorFilter(it) }
            fullPlayerStyle.changeVolumeFullVolumeImageColor?.let { changeVolumeFullImageView.setColorFilter(it) }

        fullPlayerStyle.currentTimeTextViewStyle?.let { Utils.applyTextView(it, currentTimeTextView)}
        fullPlayerStyle.timeRemainingTextViewStyle?.let { Utils.applyTextView(it, remainingTimeTextView)}

    }

    /**
     * Only hides controls that the config disables, using INVISIBLE so the layout keeps its
     * spacing. No branch here makes them visible again. The mini close button is the exception: it
     * is set both ways with GONE or VISIBLE.
     */
    private fun applyPlayerConfig() {
        if (!mPlayerConfig.playerSpeedFeatureEnabled) {
            playerSpeedTextView.visibility = INVISIBLE
        }

        if (!mPlayerConfig.changePlayBackTimeEnabled) {
            slider.visibility = INVISIBLE
            currentTimeTextView.visibility = INVISIBLE
            remainingTimeTextView.visibility = INVISIBLE
        }

        if (!mPlayerConfig.jump10SecondsForwardButtonEnabled) {
            fullPlayerForwardButton.visibility = INVISIBLE
        }

        if (!mPlayerConfig.jump10SecondsRewindButtonEnabled) {
            fullPlayerRewindButton.visibility = INVISIBLE
        }

        if (!mPlayerConfig.bottomMenuEnabled) {
            menuButton.visibility = INVISIBLE
        }

        audioPlayerCloseImageContainer.visibility = if (isCloseButtonEnabledOnMiniPlayer(mPlayerConfig)) VISIBLE else GONE

        // Must run after audioPlayerModule.init, which setResources calls just before this method.
        audioPlayerModule.setAudioPlayerConfig(mPlayerConfig)
    }

    /**
     * Same flow as the full player's skip-next button, but reports the notification event; nothing
     * changes when there is no next item or the module returns null.
     */
    fun onSkipToNextFromNotification() {
        println("onSkipToNextFromNotification called")
        if (audioPlayerModule.hasNextItem()) {
            val nextItem: PlayItem? = audioPlayerModule.playNextItem()
            if (nextItem != null) {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_NEXT_NOTIFICATION_BUTTON)
                setupUIForCurrentPlayItem(nextItem)
                updateFullPlayerUI()
            }
        }
    }

    fun onSkipToPreviousFromNotification() {
        println("onSkipToPreviousFromNotification called")
        if (audioPlayerModule.hasPreviousItem()) {
            val previousItem: PlayItem? = audioPlayerModule.playPreviousItem()
            if (previousItem != null) {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_PREVIOUS_NOTIFICATION_BUTTON)
                setupUIForCurrentPlayItem(previousItem)
                updateFullPlayerUI()
            }
        }
    }

    /**
     * Both checks delegate to the base class with the current config, so they need setResources to
     * have run.
     */
    fun isSkipNextAvailableToShowInNotification(): Boolean {
        return isSkipNextAvailableToShowInNotification(mPlayerConfig)
    }

    fun isSkipPreviousAvailableToShowInNotification(): Boolean {
        return isSkipPreviousAvailableToShowInNotification(mPlayerConfig)
    }

    /**
     * Despite its name, this stores the single listener that receives every interaction and
     * playback event from this view.
     */
    override fun setBottomMenuListener(listener: AudioPlayerViewInterface?) {
        mListener = listener
    }

    /**
     * Call order matters here: the config is stored before the styles and before applyPlayerConfig
     * reads it, and the module is initialised before applyPlayerConfig passes it the config.
     */
    fun setResources(
        fragmentManager: FragmentManager,
        intentForNotification: Intent,
        miniPlayerStyle: MiniPlayerStyleDefault?,
        fullPlayerStyle: FullPlayerStyleDefault?,
        config: AudioPlayerConfig,
        listener: AudioPlayerListener
    ) {
        supportFragmentManager = fragmentManager
        mPlayerConfig = config

        miniPlayerStyle?.let {  setMiniPlayerStyle(it)}
        fullPlayerStyle?.let {  setFullPlayerStyle(it)}

        audioPlayerModule.init(intentForNotification, listener)
        applyPlayerConfig()
    }



    /**
     * Shows the mini bar only while the full player is collapsed, so the full view is not covered.
     * The UI switches to the item and its buffering state before playback is requested.
     */
    override fun playItem(item: PlayItem) {
        if (!isViewExpanded) {
            miniPlayerContainerView.visibility = VISIBLE
        }

        setupUIForCurrentPlayItem(item)
        audioPlayerModule.playAudioItem(item)
    }




    /**
     * The listener is told first. The mini icon is always set to pause, while the full icon
     * follows the module's actual playing state.
     */
    override fun onPlayerResumed() {
        mListener?.onPlayerResumed()
        isPlayerEndedPlaying = false
        // only update play button animations
        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_pause
            )
        )
        if (audioPlayerModule.isPlayerPlaying()) {
            // update play and pause drawable in full player view
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_pause
                )
            )
        } else {
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_play_arrow
                )
            )
        }
        updateFullPlayerUI()
    }

    /**
     * Does the same UI work as onPlayerResumed, but the listener is notified after the UI is
     * updated.
     */
    override fun onPlayerStartedPlaying() {
        isPlayerEndedPlaying = false
        // only update play button animations
        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_pause
            )
        )

        if (audioPlayerModule.isPlayerPlaying()) {
            // update play and pause drawable in full player view
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_pause
                )
            )
        } else {
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_play_arrow
                )
            )
        }
        updateFullPlayerUI()
        mListener?.onPlayerStartedPlaying()
    }

    override fun onPlayerPaused() {
        // After an item ends, the pause callback leaves the replay icons alone, so the replay icon
        // stays; the listener is notified either way.
        if (!isPlayerEndedPlaying) {
            audioPlayerPlayImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_play_arrow
                )
            )
            updateFullPlayerUI()
        }
        mListener?.onPlayerPaused()
    }

    /**
     * Marks playback as ended, so the play buttons replay and the rewind and forward buttons are
     * ignored until a later start, resume or progress callback clears it.
     */
    override fun onPlayerEndedPlaying(playItem: PlayItem?) {
        isPlayerEndedPlaying = true
        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_replay
            )
        )
        fullPlayerPlayButton.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_replay
            )
        )
        mListener?.onPlayerEndedPlaying(playItem)
    }

    fun onPlayerError(localizedMessage: String?) {
        mListener?.onPlayerError(localizedMessage)
    }

    override fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int) {
        println("currentPlaybackTime $currentPlaybackTime currentPlaybackDuration $currentPlaybackDuration")
        // Any progress clears the ended flag at once on the calling thread, before the posted UI
        // work runs.
        isPlayerEndedPlaying = false
        // With a duration of 300 and a time of 120, the remaining label gets 180 with the "-"
        // prefix.
        val remainingTimeValue = currentPlaybackDuration - currentPlaybackTime

        val handler = Handler(Looper.getMainLooper())
        // All view changes are posted to the main looper, so they run on the main thread whatever
        // thread calls this. The listener below may therefore hear of the update before the screen
        // shows it.
        handler.post {
            setPlayerBuffering(false)
            updateMiniPlayerUI()

            if (audioPlayerModule.isPlayerPlaying()) {
                fullPlayerPlayButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_pause
                    )
                )
            } else {
                fullPlayerPlayButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_play_arrow
                    )
                )
            }

            // While the slider is held or within 1000 ms after release, the thumb and both time
            // labels keep the values set by the drag.
            if (allowedToChangeSliderValue) {
                // Negative times and non-positive durations are skipped; setting valueTo not above
                // valueFrom or a value outside the range would make Slider throw.
                if (currentPlaybackDuration > 0f && currentPlaybackTime >= 0f) {
                    // we want to update the slider value only when user is not holding the slider
                    slider.valueFrom = 0f
                    slider.valueTo = currentPlaybackDuration.toFloat()
                    slider.value = currentPlaybackTime.toFloat()

                    currentTimeTextView.text = Utils.formatTime(currentPlaybackTime, null)
                    remainingTimeTextView.text = Utils.formatTime(remainingTimeValue, "-")
                }
            }
        }
        mListener?.onProgressUpdated(currentPlaybackTime, currentPlaybackDuration)
    }

    // listener for clicks on bottom menu options
    override fun onItemClick(filterId: String) {
        println("**** Item Clicked $filterId ****")
        when (filterId) {
            "option_abonnieren" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.OPTIONS_SUBSCRIBE_BUTTON)
                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.ABONNIEREN
                )
            }

            "option_merken" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.OPTIONS_BOOKMARK_BUTTON)
                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.BOOKMARK_ARTICLE
                )
            }

            "option_teilen" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.OPTIONS_SHARE_BUTTON)
                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.SHARE_ARTICLE
                )
            }

            "option_speed_0.5" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_ITEM_0_5_SELECTED)
                Utils.setPlaybackAudioSpeed("0.5", audioPlayerModule, playerSpeedTextView)
            }

            "option_speed_0.75" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_ITEM_0_75_SELECTED)
                Utils.setPlaybackAudioSpeed("0.75", audioPlayerModule, playerSpeedTextView)
            }

            "option_speed_1" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_ITEM_1_0_SELECTED)
                // The key "option_speed_1" maps to the speed string "1.0", and "option_speed_1.50"
                // maps to "1.5".
                Utils.setPlaybackAudioSpeed("1.0", audioPlayerModule, playerSpeedTextView)
            }

            "option_speed_1.25" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_ITEM_1_25_SELECTED)
                Utils.setPlaybackAudioSpeed("1.25", audioPlayerModule, playerSpeedTextView)
            }

            "option_speed_1.50" -> {
                mListener?.onViewItemInteracted(FullPlayerDefaultViewType.SPEED_ITEM_1_50_SELECTED)
                Utils.setPlaybackAudioSpeed("1.5", audioPlayerModule, playerSpeedTextView)
            }

            else -> {
                println("**** Item Clicked but not handeled. ****")
                return
            }
        }
        closeBottomMenu()
    }

    /**
     * The notification callbacks below only report the event; the playback change itself happens
     * elsewhere.
     */
    override fun onRewind10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.REWIND_10S_NOTIFICATION_BUTTON)
    }

    override fun onForward10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.FORWARD_10S_NOTIFICATION_BUTTON)
    }

    override fun onPauseFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PAUSE_NOTIFICATION_BUTTON)
    }

    /**
     * Reads the item from the module, so it can be non-null after the view was reset, depending on
     * what stopAudioPlayer clears.
     */
    override fun getCurrentlyPlayingItem(): PlayItem? {
        return audioPlayerModule.getCurrentItem()
    }

    override fun onPlayFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PLAY_NOTIFICATION_BUTTON)
    }

    override fun collapseLayout() {}

    override fun expandLayout() {}

}
