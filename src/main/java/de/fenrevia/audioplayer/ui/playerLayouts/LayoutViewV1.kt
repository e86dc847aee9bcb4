/*
 * Presents an audio player as a custom view with two faces, a compact mini player and a
 * full-screen player, plus three bottom sheets for playback speed, a "more" menu with a
 * subscription submenu, and an embedded web page. The host must call initPlayerView first to bind
 * every view and listener, then setResources to store the config, apply styles and initialise
 * audioPlayerModule; the lateinit views and mPlayerConfig throw if touched earlier. playItem fills
 * titles and artwork and starts playback, after which the player callbacks (started, paused,
 * resumed, ended, progress) switch icons, spinners and the slider and forward each event to
 * mListener. Taps, swipes and menu choices call into audioPlayerModule and report each interaction
 * to mListener as a ViewType. The flags isViewExpanded, isPlayerEndedPlaying and
 * allowedToChangeSliderValue carry state between these paths.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.slider.Slider

import de.fenrevia.audioplayer.AudioPlayerListener
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.config.BottomMenuOption
import de.fenrevia.audioplayer.config.SwipeDirection
import de.fenrevia.audioplayer.extras.Utils
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.styles.BottomMenuStyle
import de.fenrevia.audioplayer.styles.v1styles.FullPlayerStyleV1
import de.fenrevia.audioplayer.styles.v1styles.MiniPlayerStyleV1
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface
import de.fenrevia.audioplayer.ui.BottomSheetListAdapter
import de.fenrevia.audioplayer.ui.BottomSheetListOption
import de.fenrevia.audioplayer.ui.OnItemClickListener
import de.fenrevia.audioplayer.ui.playlist.PlayListModel

import java.util.ArrayList

/**
 * Audio player layout with a mini player and an expandable full player
 *
 */
class LayoutViewV1 : LayoutViewBase, OnItemClickListener, PlayerLayoutView {
    /**
     * Receives every interaction event and the forwarded player callbacks; set through
     * setBottomMenuListener. Every call goes through ?., so while it is null all events are
     * dropped silently.
     */
    private var mListener: AudioPlayerViewInterface? = null

    private var supportFragmentManager: FragmentManager? = null
    /**
     * True while the full player is shown; written only by setViewExpanded. It gates
     * tap-to-expand, collapse and back handling, and tells playItem not to reveal the mini player
     * behind the full one.
     */
    private var isViewExpanded = false
    /**
     * Mirrors the last argument given to setViewDestroyed; true once the player has been closed by
     * the close button or a swipe.
     */
    private var isViewDestroyed = false
    /**
     * Starts true, so until the first started, resumed or progress callback the play buttons
     * replay instead of toggling, and the 10-second rewind and forward buttons do nothing.
     * onPlayerEndedPlaying sets it back to true.
     */
    private var isPlayerEndedPlaying = true
    /**
     * Mirrors the last setPlayerBuffering call.
     */
    private var isPlayerBuffering = false
    /**
     * Records which sheet openBottomMenu opened last; the speed sheet's close button reads it to
     * choose between reporting SPEED_MENU_CLOSE and SUBSCRIBE_MENU_CLOSE.
     */
    private var isSpeedMenuOpened = false

    // UI
    private lateinit var miniPlayerBackgroundOverlayView: View

    // mini player
    private lateinit var playerMainView: ConstraintLayout
    /**
     * Moved by the swipe-to-dismiss animation; setupUIForCurrentPlayItem puts its translation and
     * alpha back for each new item.
     */
    private lateinit var containerView: RelativeLayout

    private lateinit var miniPlayerContainerView: RelativeLayout
    /**
     * Shown or removed by addSpaceForBottomNavigation and removeSpaceForBottomNavigation.
     */
    private lateinit var miniPlayerBottomSpaceView: View
    /**
     * Carries the swipe and single-tap touch listener of the mini player.
     */
    private lateinit var mainViewClickArea: View
    private lateinit var articleImageView: ImageView
    private lateinit var audioPlayerTitle: TextView
    private lateinit var audioPlayerSubTitle: TextView
    private lateinit var audioPlayerImage: ImageView
    private lateinit var audioPlayerPlayImage: ImageView
    /**
     * Click target of the mini play button; hidden while buffering so progressBar shows in its
     * place.
     */
    private lateinit var audioPlayerPlayImageContainer: RelativeLayout
    /**
     * Besides closing the player, its context is the one handed to stopAudioPlayer.
     */
    private lateinit var audioPlayerCloseButtonClickArea: ConstraintLayout
    private lateinit var audioPlayerCloseButtonIcon: ImageView

    // full screen player
    private lateinit var fullPlayerContainerView: RelativeLayout
    /**
     * Collapses the full player back to the mini player.
     */
    private lateinit var audioPlayerColapseButtonClickArea: ConstraintLayout
    private lateinit var audioPlayerColapseButtonIcon: ImageView
    private lateinit var fullViewTitleView: TextView
    private lateinit var fullViewSubTitleView: TextView
    private lateinit var fullPlayerRewindButton: ImageView
    private lateinit var fullPlayerForwardButton: ImageView
    private lateinit var fullPlayerPlayButton: ImageView
    /**
     * valueTo is set to the playback duration and value to the current time by onProgressUpdated;
     * a user drag is committed as a seek when the touch ends.
     */
    private lateinit var slider: Slider
    private lateinit var remainingTimeTextView: TextView
    private lateinit var currentTimeTextView: TextView
    private lateinit var socialBarContainer: LinearLayout

    //all episodes
    private lateinit var allEpisodesImageView: ImageView
    private lateinit var allEpisodesTextView: TextView
    private lateinit var allEpisodesClickArea: View

    //speed
    private lateinit var controlSpeedImageView: ImageView
    private lateinit var controlSpeedTextView: TextView
    private lateinit var controlSpeedClickArea: View

    //more
    private lateinit var moreButtonImageView: ImageView
    private lateinit var moreButtonTextView: TextView
    private lateinit var moreButtonClickArea: View

    //loading
    private lateinit var progressBar: ProgressBar
    /**
     * Full-player spinner that replaces fullPlayerPlayButton while buffering.
     */
    private lateinit var progressBarFullView: ProgressBar

    //bottom sheet
    private var bottomSheetMoreMenu: BottomSheetBehavior<*>? = null
    private var bottomSheetSpeedMenu: BottomSheetBehavior<*>? = null
    private var bottomSheetWebView: BottomSheetBehavior<*>? = null
    private lateinit var sheetLayoutMore: ConstraintLayout
    private lateinit var sheetLayoutSpeed: ConstraintLayout
    private lateinit var sheetLayoutWebView: ConstraintLayout
    private lateinit var bottomSheetCloseButtonSpeed: ImageView
    private lateinit var bottomSheetCloseButtonMore: ImageView
    private lateinit var bottomSheetBackButtonMore: ImageView
    private lateinit var bottomsheetRecyclerViewSpeed: RecyclerView
    private lateinit var bottomsheetRecyclerViewMore: RecyclerView
    /**
     * Shows the current item's allEpisodesUrl inside the web-view bottom sheet.
     */
    private lateinit var webView: WebView
    private lateinit var sheetCloseWebView: ImageView

    /**
     * Height for the top-level more menu, derived in setResources from the number of configured
     * options. It is reapplied as maxHeight and peekHeight each time the more sheet opens or
     * hides, because showSubscriptionsMenu resizes the same sheet for its own list.
     */
    var heightMoreMenu = 0

    //Styled
    private var bottomMenuStyle: BottomMenuStyle? = null

    /**
     * Set in setResources; the gesture listeners, menus and notification helpers read it, so using
     * any of them before setResources throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerConfig: AudioPlayerConfig

    /**
     * Last slider value set by a user drag; 0 means there is nothing to commit. Because
     * onStopTrackingTouch checks for a value above 0, a drag that ends exactly at 0 is not sent as
     * a seek.
     */
    private var sliderChangedValue: Float = 0f
    /**
     * False from the start of a slider touch until 1000 ms after it ends; while false,
     * onProgressUpdated leaves the slider and time labels alone so incoming progress does not pull
     * the thumb away from the user's finger.
     */
    private var allowedToChangeSliderValue = true

    /**
     * Toggle player view between hide and show state
     */
    private fun setViewDestroyed(b: Boolean) {
        // Closing path: collapse first, hide both players, stop audio, hide the menu sheets and
        // tell the listener. setViewExpanded(false) makes the mini player VISIBLE, so the GONE on
        // the next line has to come after it to win.
        if (b) {
            setViewExpanded(false)
            miniPlayerContainerView.visibility = GONE
            fullPlayerContainerView.visibility = GONE
            // The close button's context is used only as a Context for stopping the audio.
            audioPlayerModule.stopAudioPlayer(audioPlayerCloseButtonClickArea.context)

            closeBottomMenus()

            // onPlayerViewClosed is reported only on this closing path, not when the view is shown
            // again.
            mListener?.onPlayerViewClosed()
        } else {
            // Reopening path: back to the collapsed state with only the mini player showing.
            setViewExpanded(false)

            miniPlayerContainerView.visibility = VISIBLE

            fullPlayerContainerView.visibility = GONE
        }

        // The flag is updated last, after all the visibility changes are done.
        isViewDestroyed = b
    }

    /**
     * Set player view to fullscreen or minimal size
     * This method handles only the views.
     */
    private fun setViewExpanded(b: Boolean) {
        // Expanding keeps the mini player INVISIBLE, so it holds its layout space, and refreshes
        // the play icon so the full player matches the current playback state. Collapsing removes
        // the full player with GONE.
        if (b) {
            miniPlayerContainerView.visibility = INVISIBLE
            fullPlayerContainerView.visibility = VISIBLE
            updateFullPlayerUI()
        } else {
            miniPlayerContainerView.visibility = VISIBLE
            fullPlayerContainerView.visibility = GONE
        }

        isViewExpanded = b
    }

    /**
     * Swaps both play buttons for their spinners and back. INVISIBLE rather than GONE keeps the
     * buttons' space, so the surrounding controls stay in place while loading. It is turned on by
     * setupUIForCurrentPlayItem and after a seek, and turned off by each onProgressUpdated.
     */
    private fun setPlayerBuffering(b: Boolean) {
        if (b) {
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

        isPlayerBuffering = b
    }

    /**
     * The shorter constructors chain to the three-argument one, so inflation happens once
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only inflates layout_v1 into this view; nothing is bound here, so initPlayerView must
        // run before any other method touches the views.
        LayoutInflater.from(context).inflate(R.layout.layout_v1, this, true)
    }


    /**
     * Binds the mini player views, including the containerView used for swipe animations and the
     * spacer for bottom navigation.
     */
    private fun initMiniPlayerView() {
        containerView = findViewById(R.id.containerView)
        miniPlayerContainerView = findViewById(R.id.miniPlayerContainerView)
        playerMainView = findViewById(R.id.playerMainView)
        miniPlayerBackgroundOverlayView = findViewById(R.id.background_overlay)
        mainViewClickArea = findViewById(R.id.clickArea)
        audioPlayerImage = findViewById(R.id.audioPlayerImage)
        audioPlayerTitle = findViewById(R.id.audioPlayerTitle)
        audioPlayerSubTitle = findViewById(R.id.audioPlayerSubTitle)
        audioPlayerPlayImage = findViewById(R.id.audioPlayerPlay)
        audioPlayerPlayImageContainer = findViewById(R.id.audioPlayerPlayContainer)
        progressBar = findViewById(R.id.loading_progress)
        miniPlayerBottomSpaceView = findViewById(R.id.bottomspace_miniplayer)
    }

    /**
     * Binds the full player views and builds the three bottom sheets. Each sheet gets a
     * BottomSheetBehavior from its layout, and the speed and more sheets get callbacks that report
     * when they are hidden. All sheets end hidden.
     */
    private fun initFullPlayerView() {
        println("initFullPlayerView called.")
        fullPlayerContainerView = findViewById(R.id.fullPlayerContainerView)

        audioPlayerCloseButtonClickArea = findViewById(R.id.audioPlayerCloseControll)
        audioPlayerCloseButtonIcon = findViewById(R.id.audioPlayerCloseControllIcon)
        audioPlayerColapseButtonClickArea = findViewById(R.id.audioPlayerCollapseControll)
        audioPlayerColapseButtonIcon = findViewById(R.id.audioPlayerCollapseControllIcon)
        articleImageView = findViewById(R.id.audioPlayerImageBig)
        fullViewTitleView = findViewById(R.id.audioPlayerSuperTitleBig)
        fullViewSubTitleView = findViewById(R.id.audioPlayerTitleBig)
        currentTimeTextView = findViewById(R.id.audioPlayerCurrentTime)
        remainingTimeTextView = findViewById(R.id.audioPlayerTimeLeft)
        slider = findViewById(R.id.audioPlayerSlider)
        fullPlayerRewindButton = findViewById(R.id.audioPlayerRewindBig)
        fullPlayerForwardButton = findViewById(R.id.audioPlayerForwardBig)
        fullPlayerPlayButton = findViewById(R.id.audioPlayerPlayBig)
        socialBarContainer = findViewById(R.id.audioPlayerSocialBar)

        allEpisodesClickArea = findViewById(R.id.all_episodes_click_area)
        allEpisodesImageView = findViewById(R.id.all_episodes_img_view)
        allEpisodesTextView = findViewById(R.id.all_episodes_txt_view)

        controlSpeedClickArea = findViewById(R.id.speed_click_area)
        controlSpeedImageView = findViewById(R.id.speed_img_view)
        controlSpeedTextView = findViewById(R.id.speed_txt_view)

        moreButtonClickArea = findViewById(R.id.more_btn_click_area)
        moreButtonImageView = findViewById(R.id.more_btn_img_view)
        moreButtonTextView = findViewById(R.id.more_btn_txt_view)

        progressBarFullView = findViewById(R.id.loading_progress_full_player)

        sheetLayoutSpeed = findViewById(R.id.bottom_sheet_menu_v1)
        // BottomSheetBehavior.from needs the sheet layout to carry a BottomSheetBehavior inside a
        // CoordinatorLayout; otherwise it throws.
        bottomSheetSpeedMenu = from(sheetLayoutSpeed)
        bottomSheetCloseButtonSpeed =
            sheetLayoutSpeed.findViewById<ImageView>(R.id.bottomsheet_close)
        bottomsheetRecyclerViewSpeed = sheetLayoutSpeed.findViewById(R.id.recyclerview)
        // Fires for every way the speed sheet reaches STATE_HIDDEN: its close button, back press,
        // a chosen option or closeBottomMenus.
        bottomSheetSpeedMenu?.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_MENU_COLLAPSED as ViewType)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        sheetLayoutMore = findViewById(R.id.bottom_sheet_more_menu_v1)
        bottomSheetMoreMenu = from(sheetLayoutMore)
        bottomSheetCloseButtonMore =
            sheetLayoutMore.findViewById<ImageView>(R.id.bottomsheet_close)
        bottomSheetBackButtonMore =
            sheetLayoutMore.findViewById<ImageView>(R.id.bottomsheet_back)
        bottomsheetRecyclerViewMore =
            sheetLayoutMore.findViewById<View>(R.id.recyclerview) as RecyclerView
        // When the more sheet hides, it reports OPTIONS_MENU_COLLAPSED and restores
        // heightMoreMenu. The subscription submenu may have resized the sheet, and this resize is
        // posted to the main looper, so it runs after the current state-change dispatch has
        // finished.
        bottomSheetMoreMenu?.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_MENU_COLLAPSED as ViewType)

                    Handler(Looper.getMainLooper()).post {
                        bottomSheetMoreMenu?.maxHeight = heightMoreMenu
                        bottomSheetMoreMenu?.peekHeight = heightMoreMenu
                        sheetLayoutMore.requestLayout()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Web-view sheet; unlike the other two it has no state callback and is hidden only by
        // hideWebView or back press.
        sheetLayoutWebView = findViewById(R.id.sheet_layout_webview)
        bottomSheetWebView = from(sheetLayoutWebView)
        webView = sheetLayoutWebView.findViewById<WebView>(R.id.layout_webview)
        sheetCloseWebView = sheetLayoutWebView.findViewById<ImageView>(R.id.sheet_close)


        //height set on bottom sheeet
        val peekHeight = Utils.dpToPx(310f)
        // Only the speed sheet's maxHeight is capped here; the more sheet gets its height in
        // setResources and openBottomMenu.
        bottomSheetSpeedMenu?.maxHeight = peekHeight

        // All sheets start hidden so that only the player itself is shown after initialisation.
        closeBottomMenus()

        hideWebView()

    }

    /**
     * Closes one layer per back press, checking the speed sheet, then the more sheet, then the web
     * view, and hiding the first one that is not hidden. Only when all three are hidden does it
     * try to collapse the full player. It returns false only when nothing was closed, so the host
     * can handle back itself.
     */
    fun onBackPressed(): Boolean {
        if (bottomSheetSpeedMenu?.state == STATE_HIDDEN) {
            if (bottomSheetMoreMenu?.state == STATE_HIDDEN) {
                if (bottomSheetWebView?.state == STATE_HIDDEN) {
                    return collapseFullPlayerView()
                }
                bottomSheetWebView?.state = STATE_HIDDEN
                return true
            }
            bottomSheetMoreMenu?.state = STATE_HIDDEN
            return true
        }
        bottomSheetSpeedMenu?.state = STATE_HIDDEN
        return true
    }

    /**
     * Returns true and reports onPlayerViewToggled(false) only if the full player was expanded;
     * otherwise it does nothing and returns false, which onBackPressed passes on.
     */
    fun collapseFullPlayerView(): Boolean {
        // collapse or expanded player view
        if (isViewExpanded) {
            setViewExpanded(false)
            mListener?.onPlayerViewToggled(false)

            return true
        }

        return false
    }

    /**
     * Adds space below the mini player when the host shows a bottom navigation bar;
     * removeSpaceForBottomNavigation takes it away with GONE.
     */
    override fun addSpaceForBottomNavigation() {
        miniPlayerBottomSpaceView.visibility = VISIBLE
    }

    override fun removeSpaceForBottomNavigation() {
        miniPlayerBottomSpaceView.visibility = GONE
    }

    //    Helper Methods
    private fun hideWebView() {
        // The guard covers calls made before initFullPlayerView has created the behaviour.
        if (bottomSheetWebView == null) {
            return
        }
        bottomSheetWebView!!.state = STATE_HIDDEN

    }

    /**
     * Keeps link navigation inside this WebView by loading each requested URL itself and returning
     * true, so no other app is asked to open it.
     */
    private inner class ArticleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    /**
     * If the current item has no allEpisodesUrl, or an empty one, the request goes to the listener
     * as ALLE_FOLGEN through onBottomMenuOptionSelected and no sheet opens. Otherwise the sheet
     * expands and the page loads with JavaScript and DOM storage enabled. Wide viewport plus
     * overview mode fit the page to the sheet's width.
     */
    private fun loadWebView() {

        val articleUrl = audioPlayerModule.getCurrentItem()?.allEpisodesUrl
        if (articleUrl.isNullOrEmpty()) {
            mListener?.onBottomMenuOptionSelected(audioPlayerModule.getCurrentItem(), BottomMenuOption.ALLE_FOLGEN)
            return
        }

        bottomSheetWebView?.state = STATE_EXPANDED

        webView.visibility = VISIBLE
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // always load the page from the network
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webView.webViewClient = ArticleWebViewClient()
        webView.loadUrl(articleUrl)
    }


    /**
     * UI Update Methods
     */

    private fun updateMiniPlayerUI() {
        // Only sets the pause icon while playing; the play and replay icons of the mini button
        // come from onPlayerPaused and onPlayerEndedPlaying.
        val isPlaying = audioPlayerModule.isPlayerPlaying()

        if (isPlaying) {
            audioPlayerPlayImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_layoutv1_pause
                )
            )
        }
    }

    /**
     * Picks the pause or play icon from the module's current state. Called after
     * onPlayerEndedPlaying, it replaces the replay icon with play.
     */
    override fun updateFullPlayerUI() {
        val isPlaying = audioPlayerModule.isPlayerPlaying()

        if (isPlaying) {
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_layoutv1_pause
                )
            )
        } else {
            fullPlayerPlayButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_layoutv1_play
                )
            )
        }
    }


    /**
     * Both bind steps must finish before setupListeners, because the listeners reference views
     * from the mini and full players and from the sheets.
     */
    override fun initPlayerView() {
        initMiniPlayerView()
        initFullPlayerView()

        setupListeners()
    }

    private fun setupListeners() {
        // Hidden until the first started, resumed or progress callback reveals it, so the button
        // cannot be pressed before playback exists.
        audioPlayerPlayImageContainer.visibility = INVISIBLE

        // Each swipe direction is honoured only if isSwipeEnabledAndDirectionMatched accepts it
        // for the config. hideView then animates containerView out in that direction, and the
        // block given to it resets the player and reports SWIPE_CLOSE_GESTURE. A single tap opens
        // the full player.
        mainViewClickArea.setOnTouchListener(object : OnSwipeTouchListener(context) {

            override fun onSwipeRight() {
                println("**** onSwipeRight called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.RIGHT)) {
                    hideView(containerView, SwipeDirection.RIGHT) {
                        resetPlayerView()

                        mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE as ViewType)
                    }
                }
            }

            override fun onSwipeLeft() {
                println("**** onSwipeLeft called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.LEFT)) {
                    hideView(containerView, SwipeDirection.LEFT) {
                        resetPlayerView()

                        mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE as ViewType)
                    }
                }
            }

            override fun onSwipeTop() {
                println("**** onSwipeTop called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.UP)) {
                    hideView(containerView, SwipeDirection.UP) {
                        resetPlayerView()

                        mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE as ViewType)
                    }
                }
            }

            override fun onSwipeBottom() {
                println("**** onSwipeBottom called ****")
                if (isSwipeEnabledAndDirectionMatched(mPlayerConfig, SwipeDirection.DOWN)) {
                    hideView(containerView, SwipeDirection.DOWN) {
                        resetPlayerView()

                        mListener?.onViewItemInteracted(MiniPlayerV1ViewType.SWIPE_CLOSE_GESTURE as ViewType)
                    }
                }
            }

            override fun onSingleTapUp() {
                println("**** onSingleTapUp called ****")
                // Expands only when an item is loaded, the config enables the full player and it
                // is not already expanded, so repeated taps do not report
                // onPlayerViewToggled(true) twice.
                if (audioPlayerModule.getCurrentItem() == null || !mPlayerConfig.fullPlayerViewEnabled || isViewExpanded) return

                setViewExpanded(true)
                mListener?.onPlayerViewToggled(true)
            }
        })

        // Opens the more sheet (false selects the more menu rather than the speed menu).
        moreButtonClickArea.setOnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_BUTTON as ViewType)

            openBottomMenu(false)
        }

        // While playback has not ended, the event reports the action about to happen: PAUSE if the
        // player is playing, otherwise PLAY. It is sent before togglePlay changes the state. After
        // the end, or before the first start, the button reports REPLAY and restarts the current
        // item.
        audioPlayerPlayImageContainer.setOnClickListener(View.OnClickListener {
            println("Play Button clicked...")

            // if the player has reached the end, the current item is replayed
            if (!isPlayerEndedPlaying) {
                if (audioPlayerModule.isPlayerPlaying()) {
                    mListener?.onViewItemInteracted(MiniPlayerV1ViewType.PAUSE as ViewType)
                } else {
                    mListener?.onViewItemInteracted(MiniPlayerV1ViewType.PLAY as ViewType)
                }

                audioPlayerModule.togglePlay()

                return@OnClickListener
            }

            mListener?.onViewItemInteracted(MiniPlayerV1ViewType.REPLAY as ViewType)

            audioPlayerModule.replayCurrentItem()
        })

        // Only acts while expanded, reporting COLLAPSE_ARROW and then onPlayerViewToggled(false).
        audioPlayerColapseButtonClickArea.setOnClickListener (OnClickListener {
            println("collapse Button Full Player clicked...")

            if (isViewExpanded) {
                setViewExpanded(false)

                mListener?.onViewItemInteracted(FullPlayerV1ViewType.COLLAPSE_ARROW as ViewType)
                mListener?.onPlayerViewToggled(false)
            }
        })

        fullPlayerRewindButton.setOnClickListener(View.OnClickListener {
            // Ignored after the end and before playback has started, since isPlayerEndedPlaying is
            // still true then.
            if (isPlayerEndedPlaying) return@OnClickListener
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.REWIND_10S_BUTTON as ViewType)

            // The jump is a fixed 10 seconds; applyPlayerConfig can hide this button and the
            // forward one.
            audioPlayerModule.rewindBySeconds(10)
        })

        fullPlayerForwardButton.setOnClickListener(View.OnClickListener {
            if (isPlayerEndedPlaying) return@OnClickListener

            mListener?.onViewItemInteracted(FullPlayerV1ViewType.FORWARD_10S_BUTTON as ViewType)

            audioPlayerModule.forwardBySeconds(10)
        })

        // Same three-way choice as the mini play button (pause, play, replay), reported with the
        // FullPlayerV1ViewType events.
        fullPlayerPlayButton.setOnClickListener(View.OnClickListener {
            // if the player has reached the end, the current item is replayed
            if (!isPlayerEndedPlaying) {
                if (audioPlayerModule.isPlayerPlaying()) {
                    mListener?.onViewItemInteracted(FullPlayerV1ViewType.PAUSE as ViewType)
                } else {
                    mListener?.onViewItemInteracted(FullPlayerV1ViewType.PLAY as ViewType)
                }

                audioPlayerModule.togglePlay()

                return@OnClickListener
            }

            mListener?.onViewItemInteracted(FullPlayerV1ViewType.REPLAY as ViewType)

            audioPlayerModule.replayCurrentItem()
        })

        // Tapping the artwork closes any open menu sheet.
        articleImageView.setOnClickListener(View.OnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.ARTICLE_IMAGE as ViewType)
            closeBottomMenus()
        })

        // Only user drags are handled; updates from code are ignored. The labels follow the thumb
        // in the same units as onProgressUpdated. For example, with valueTo 300 and a drag to 120,
        // the current label becomes formatTime(120) and the remaining label formatTime(180) with a
        // "-" prefix. The seek itself waits for the touch to end.
        slider.addOnChangeListener { slider, value, fromUser ->
            println("addOnChangeListener called value $value $fromUser")
            if (fromUser) {
                sliderChangedValue = value

                Handler(Looper.getMainLooper()).post {
                    currentTimeTextView.text =
                        Utils.formatTime(value.toInt(), null)
                    val remainingTime = slider.valueTo - value
                    remainingTimeTextView.text = Utils.formatTime(remainingTime.toInt(), "-")
                }
            }
        }
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Stops onProgressUpdated from moving the thumb while the user holds it.
                allowedToChangeSliderValue = false

                Handler(Looper.getMainLooper()).post {
                    Handler(Looper.getMainLooper()).post {
                        slider.trackHeight =
                            context.resources.getDimensionPixelSize(R.dimen.slider_track_height_tracking)
                    }
                }
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // A drag commits one seek: the spinner shows until the next progress callback
                // clears it, playback resumes if it was paused, and the stored value is reset so a
                // later touch without a drag does not seek again.
                if (sliderChangedValue > 0) {
                    setPlayerBuffering(true)
                    mListener?.onViewItemInteracted(FullPlayerV1ViewType.TIMELINE_TOUCHED as ViewType)

                    audioPlayerModule.seekToPosition(sliderChangedValue.toInt())

                    if (!audioPlayerModule.isPlayerPlaying()) {
                        audioPlayerModule.togglePlay()
                    }

                    sliderChangedValue = 0f
                }

                // Progress updates may move the slider again only 1000 ms after release, so
                // updates arriving in that second leave the thumb where the user put it.
                Handler(Looper.getMainLooper()).postDelayed({
                    allowedToChangeSliderValue = true
                }, 1000)

                // Restores the normal track height that onStartTrackingTouch enlarged.
                Handler(Looper.getMainLooper()).post {
                    slider.trackHeight =
                        context.resources.getDimensionPixelSize(R.dimen.slider_track_height_normal)
                }
            }

        })

        // The speed sheet's close button reports which menu was last opened through
        // openBottomMenu, then hides both menu sheets.
        bottomSheetCloseButtonSpeed.setOnClickListener(View.OnClickListener {
            println("Close Button Speed Menu clicked...")
            if (isSpeedMenuOpened) {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_MENU_CLOSE as ViewType)
            } else {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SUBSCRIBE_MENU_CLOSE as ViewType)
            }

            closeBottomMenus()
        })
        bottomSheetCloseButtonMore.setOnClickListener(View.OnClickListener {
            println("Close Button More Menu clicked...")
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_MENU_CLOSE as ViewType)
            closeBottomMenus()
        })
        // Goes back from the subscription list to the top-level more menu by rebuilding it.
        bottomSheetBackButtonMore.setOnClickListener(View.OnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.SUBSCRIBE_MENU_BACK as ViewType)
            closeSubscriptionAndShowMoreMenu()
        })
        // Either opens the episodes web page or hands the request to the listener; see
        // loadWebView.
        allEpisodesClickArea.setOnClickListener(View.OnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.ALLE_FOLGEN_BUTTON as ViewType)
            loadWebView()
        })
        sheetCloseWebView.setOnClickListener(View.OnClickListener { hideWebView() })

        controlSpeedClickArea.setOnClickListener(OnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_BUTTON as ViewType)

            openBottomMenu(true)
        })

        // Closing from the full player goes through the same path as a swipe dismiss.
        audioPlayerCloseButtonClickArea.setOnClickListener {
            mListener?.onViewItemInteracted(FullPlayerV1ViewType.CLOSE as ViewType)

            resetPlayerView()
        }
    }

    /**
     * Public entry into the closing path of setViewDestroyed.
     */
    fun resetPlayerView() {
        setViewDestroyed(true)
    }

    /**
     * Hides the speed and more sheets only; the web-view sheet is closed separately by
     * hideWebView.
     */
    private fun closeBottomMenus() {
        if (bottomSheetSpeedMenu != null) bottomSheetSpeedMenu!!.state = STATE_HIDDEN
        if (bottomSheetMoreMenu == null) return
        bottomSheetMoreMenu!!.state = STATE_HIDDEN
    }

    /**
     * The more menu's heights are posted, so the sheet is set to expand first and resized on the
     * next main-looper turn; this restores the top-level height after the subscription list has
     * changed it. The list is rebuilt on every opening, so the speed ticks match the current
     * speed.
     */
    private fun openBottomMenu(openSpeedMenu: Boolean) {
        isSpeedMenuOpened = openSpeedMenu

        if (openSpeedMenu) {
            bottomSheetSpeedMenu?.state = STATE_EXPANDED
        } else {
            Handler(Looper.getMainLooper()).post {
                bottomSheetMoreMenu?.maxHeight = heightMoreMenu
                bottomSheetMoreMenu?.peekHeight = heightMoreMenu
                sheetLayoutMore.requestLayout()
            }
            bottomSheetMoreMenu?.state = STATE_EXPANDED
        }

        setupBottomMenu(openSpeedMenu)
    }

    /**
     * Builds a fresh option list and adapter each time the menu opens. The speed menu lists five
     * fixed speeds; the more menu lists the configured options. The bottom menu style is applied
     * to the sheet being shown.
     */
    private fun setupBottomMenu(openSpeedMenu: Boolean) {
        val options: ArrayList<BottomSheetListOption> = ArrayList()
        val itemOnClickListener = this

        if (openSpeedMenu) {
            // The tick uses exact float equality. 0.5, 0.75, 1, 1.25 and 1.5 are all exactly
            // representable, so the comparison matches when the module reports one of these
            // values; a null speed ticks nothing.
            val playerSpeed: Float? = audioPlayerModule.getCurrentPlayerSpeed()

            // The second argument is the id that onItemClick switches on, so the two must stay in
            // step.
            options.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_0_5_v1),
                    "option_speed_0.5",
                    playerSpeed == 0.5f,
                    R.drawable.ic_tick_layoutv1
                )
            )
            options.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_0_75_v1),
                    "option_speed_0.75",
                    playerSpeed == 0.75f,
                    R.drawable.ic_tick_layoutv1
                )
            )
            options.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1_v1),
                    "option_speed_1",
                    playerSpeed == 1f,
                    R.drawable.ic_tick_layoutv1
                )
            )
            options.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1_25_v1),
                    "option_speed_1.25",
                    playerSpeed == 1.25f,
                    R.drawable.ic_tick_layoutv1
                )
            )
            options.add(
                BottomSheetListOption(
                    context.getString(R.string.menu_speed_option_1_5_v1),
                    "option_speed_1.50",
                    playerSpeed == 1.5f,
                    R.drawable.ic_tick_layoutv1
                )
            )
        } else {
            // The top-level menu has nothing to go back to; showSubscriptionsMenu shows the back
            // button again.
            bottomSheetBackButtonMore.visibility = INVISIBLE

            // Rows follow the config order. Only SHARE_ARTICLE, BOOKMARK_ARTICLE and ABONNIEREN
            // produce rows; other values are skipped, and a duplicate in the config gives a
            // duplicate row.
            for (option in mPlayerConfig.bottomMenuOptions.bottomMenuOptions) {

                when (option) {
                    BottomMenuOption.SHARE_ARTICLE ->
                        options.add(
                            BottomSheetListOption(
                                getOptionName(option),
                                "option_teilen",
                                true,
                                R.drawable.ic_share_v1
                            )
                        )
                    BottomMenuOption.BOOKMARK_ARTICLE ->
                        options.add(
                            BottomSheetListOption(
                                getOptionName(option),
                                "option_merken",
                                true,
                                R.drawable.ic_merken
                            )
                        )
                    BottomMenuOption.ABONNIEREN ->
                        options.add(
                            BottomSheetListOption(
                                getOptionName(option),
                                "option_abonnieren",
                                true,
                                R.drawable.ic_abbonieren_v1
                            )
                        )
                    else -> {}
                }
            }
        }

        // This view is the click listener, so a row tap arrives in onItemClick with the row's id.
        val adapter = BottomSheetListAdapter(context, options, itemOnClickListener, bottomMenuStyle, this)

        if (openSpeedMenu) {
            // Style colours are applied only when set; otherwise the layout's own colours stay.
            if (bottomMenuStyle?.closeButtonColor != null) {
                bottomSheetCloseButtonSpeed.setColorFilter(bottomMenuStyle?.closeButtonColor!!)
            }

            if (bottomMenuStyle?.backgroundColor != null) {
                sheetLayoutSpeed.backgroundTintList = ColorStateList.valueOf(bottomMenuStyle?.backgroundColor!!)
            }

            bottomsheetRecyclerViewSpeed.adapter = adapter
            bottomsheetRecyclerViewSpeed.layoutManager = LinearLayoutManager(context)
        } else {
            if (bottomMenuStyle?.closeButtonColor != null) {
                bottomSheetCloseButtonMore.setColorFilter(bottomMenuStyle?.closeButtonColor!!)
            }

            if (bottomMenuStyle?.backgroundColor != null) {
                sheetLayoutMore.backgroundTintList = ColorStateList.valueOf(bottomMenuStyle?.backgroundColor!!)
            }

            bottomsheetRecyclerViewMore.adapter = adapter
            bottomsheetRecyclerViewMore.layoutManager = LinearLayoutManager(context)
        }

        // The adapter is already attached, so this refreshes it with the list it was built with.
        adapter.notifyDataSetChanged()
    }

    /**
     * Finds the label by comparing enum names with the keys of bottomMenuOptionsTexts, returning
     * the first match. An option without a configured text is shown as "Unknown".
     */
    private fun getOptionName(option: BottomMenuOption): String {
        for ((key, value) in mPlayerConfig.bottomMenuOptionsTexts) {
            if (key.name == option.name) return value
        }
        return "Unknown"
    }

    private fun setupUIForCurrentPlayItem(playItem: PlayItem) {
        // reset the container view position. This is important if
        // the swipe down or swipe up interaction has been done
        containerView.translationX = 0f
        containerView.translationY = 0f
        containerView.alpha = 1f

        // The time labels stay empty until the first progress callback for the new item fills
        // them.
        currentTimeTextView.text = ""
        remainingTimeTextView.text = ""

        // Shows the spinners until onProgressUpdated clears them.
        setPlayerBuffering(true)

        audioPlayerTitle.text = playItem.podcastTitle
        audioPlayerSubTitle.text = playItem.episodeTitle

        // A result of 0, which is no valid resource id, means no custom placeholder, so the
        // built-in ic_audioplayer_placeholder is used instead.
        val placeHolderImageResourceId: Int = getPlaceHolderImage()

        // Mini Player
        run {
            // With an imageUrl, Glide loads it with 4-pixel rounded corners, shows the placeholder
            // while loading and getFallbackImage on error. Without one, the block below loads the
            // fallback image directly. The big player repeats this with a 48-pixel radius.
            playItem.imageUrl?.let {
                val loaded = if (placeHolderImageResourceId != 0) {
                    Glide.with(context).load(Uri.parse(it))
                        .apply(
                            RequestOptions()
                                .transform(RoundedCorners(4))
                        )
                        .placeholder(placeHolderImageResourceId)
                        .error(getFallbackImage())
                        .into(audioPlayerImage)

                } else {
                    Glide.with(context).load(Uri.parse(it))
                        .apply(
                            RequestOptions()
                                .transform(RoundedCorners(4))
                        )
                        .placeholder(R.drawable.ic_audioplayer_placeholder)
                        .error(getFallbackImage())
                        .into(audioPlayerImage)
                }

                if (loaded != null) {
                    return@run
                }
            }

            // Reached when the item has no imageUrl: the fallback image goes straight into the
            // mini player.
            if (placeHolderImageResourceId != 0) {
                Glide.with(context)
                    .load(getFallbackImage())
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(4))
                    )
                    .placeholder(placeHolderImageResourceId)
                    .into(audioPlayerImage)
            } else {
                Glide.with(context)
                    .load(getFallbackImage())
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(4))
                    )
                    .placeholder(R.drawable.ic_audioplayer_placeholder)
                    .into(audioPlayerImage)
            }
        }

        // Big Player
        fullViewTitleView.text = playItem.podcastTitle
        // The full player shows the same two titles as the mini player.
        fullViewSubTitleView.text = playItem.episodeTitle

        run {
            playItem.imageUrl?.let {
                val loaded = if (placeHolderImageResourceId != 0) {
                    Glide.with(context).load(Uri.parse(it))
                        .apply(
                            RequestOptions()
                                .transform(RoundedCorners(48))
                        )
                        .placeholder(placeHolderImageResourceId)
                        .error(getFallbackImage())
                        .into(articleImageView)
                } else {
                    Glide.with(context).load(Uri.parse(it))
                        .apply(
                            RequestOptions()
                                .transform(RoundedCorners(48))
                        )
                        .placeholder(R.drawable.ic_audioplayer_placeholder)
                        .error(getFallbackImage())
                        .into(articleImageView)
                }

                if (loaded != null) {
                    return@run
                }
            }

            // Same fallback as the mini player, for items without an imageUrl.
            if (placeHolderImageResourceId != 0) {
                Glide.with(context)
                    .load(getFallbackImage())
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(48))
                    )
                    .placeholder(placeHolderImageResourceId)
                    .into(articleImageView)
            } else {
                Glide.with(context)
                    .load(getFallbackImage())
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(48))
                    )
                    .placeholder(R.drawable.ic_audioplayer_placeholder)
                    .into(articleImageView)
            }
        }


        // The episodes button shows only when the item has a URL and the feature is enabled. With
        // a URL but the feature off, it keeps the INVISIBLE state that applyPlayerConfig gave it.
        // An empty URL still shows the button, and loadWebView then hands the tap to the listener.
        if (playItem.allEpisodesUrl != null) {
            if (mPlayerConfig.allEpisodesViewFeatureEnabled) allEpisodesClickArea.visibility =
                VISIBLE
        } else {
            allEpisodesClickArea.visibility = INVISIBLE
        }
    }

    /**
     * The UI is prepared, including the buffering spinners, before playAudioItem, so it is ready
     * before any player callback arrives. When expanded, the mini player stays INVISIBLE behind
     * the full one.
     */
    override fun playItem(item: PlayItem) {
        // check if player view is already expaned then it it should not hide mini view.
        if (!isViewExpanded) miniPlayerContainerView.visibility = VISIBLE

        setupUIForCurrentPlayItem(item)

        audioPlayerModule.playAudioItem(item)
    }

    /**
     * Replaces any earlier listener; passing null mutes all events.
     */
    override fun setBottomMenuListener(listener: AudioPlayerViewInterface?) {
        mListener = listener
    }

    /**
     * Applies the player styles and configuration and initialises the audio player module.
     */
    fun setResources(
        fragmentManager: FragmentManager,
        intentForNotification: Intent,
        miniPlayerStyle: MiniPlayerStyleV1?,
        fullPlayerStyle: FullPlayerStyleV1?,
        config: AudioPlayerConfig,
        listener: AudioPlayerListener
    ) {
        // Must run after initPlayerView, because the style and config steps below write to views
        // bound there.
        supportFragmentManager = fragmentManager
        mPlayerConfig = config

        // Each style is optional; without one, the layout's defaults stay.
        if (miniPlayerStyle != null) setMiniPlayerStyle(miniPlayerStyle)

        if (fullPlayerStyle != null) setFullPlayerStyle(fullPlayerStyle)

        // The module is initialised before applyPlayerConfig, which passes the config on to it.
        audioPlayerModule.init(intentForNotification, listener)
        applyPlayerConfig()

        // Allows 50 dp per option plus 50 for the header: with 3 options, 50 + 150 = 200 dp goes
        // to Utils.dpToPx. Only maxHeight is set here; peekHeight is set when the menu opens.
        heightMoreMenu = Utils.dpToPx(50f + mPlayerConfig.bottomMenuOptions.bottomMenuOptions.size * 50f)
        bottomSheetMoreMenu?.maxHeight = heightMoreMenu
    }

    /**
     * Every property is applied only when non-null. playerViewBackgroundColor is a pair: first
     * colours playerMainView and second the background overlay, each independently optional.
     */
    private fun setMiniPlayerStyle(miniPlayerStyle: MiniPlayerStyleV1) {
        miniPlayerStyle.containerViewBackgroundColor?.let {
            this.containerView.setBackgroundColor(it)
        }

        miniPlayerStyle.playerViewBackgroundColor?.let {
            it.first?.let { color -> playerMainView.setBackgroundColor(color) }
            it.second?.let { color -> miniPlayerBackgroundOverlayView.setBackgroundColor(color) }
        }

        miniPlayerStyle.playerPlayButtonColor?.let {
            audioPlayerPlayImage.setColorFilter(it)
        }

        miniPlayerStyle.playerLoadingAnimationColor?.let {
            val color = ColorStateList.valueOf(it)
            progressBar.indeterminateTintList = color
        }

        miniPlayerStyle.playerTitleTextViewStyle?.let {
            Utils.applyTextView(it, audioPlayerTitle)
        }

        miniPlayerStyle.playerSubTitleTextViewStyle?.let {
            Utils.applyTextView(it, audioPlayerSubTitle)
        }
    }

    /**
     * Applies each non-null property to its view. bottomMenuStyle is only stored, because the
     * sheets are styled when they are built in setupBottomMenu and showSubscriptionsMenu.
     */
    private fun setFullPlayerStyle(fullPlayerStyle: FullPlayerStyleV1) {
        fullPlayerStyle.containerViewBackgroundColor?.let {
            this.fullPlayerContainerView.setBackgroundColor(it)
        }

        fullPlayerStyle.closeButtonColor?.let {
            audioPlayerCloseButtonIcon.setColorFilter(it)
        }

        fullPlayerStyle.collapsedButtonColor?.let {
            audioPlayerColapseButtonIcon.setColorFilter(it)
        }

        fullPlayerStyle.bottomMenuStyle?.let {
            this.bottomMenuStyle = it
        }

        fullPlayerStyle.titleTextViewStyle?.let {
            Utils.applyTextView(it, fullViewTitleView)
        }

        fullPlayerStyle.subTitleTextViewStyle?.let {
            Utils.applyTextView(it, fullViewSubTitleView)
        }

        fullPlayerStyle.rewindButtonColor?.let {
            fullPlayerRewindButton.setColorFilter(it)
        }

        fullPlayerStyle.playerLoadingAnimationColor?.let {
            val color = ColorStateList.valueOf(it)
            progressBarFullView.indeterminateTintList = color
        }

        fullPlayerStyle.forwardButtonColor?.let {
            fullPlayerForwardButton.setColorFilter(it)
        }

        // Thumb, active track and inactive track colours are each optional.
        fullPlayerStyle.progressBarColor?.let {
            it.thumbColor?.let {
                val color = ColorStateList.valueOf(it)
                slider.thumbTintList = color
            }

            it.trackActive?.let {
                val color = ColorStateList.valueOf(it)
                slider.trackActiveTintList = color
            }

            it.trackInActive?.let {
                val color = ColorStateList.valueOf(it)
                slider.trackInactiveTintList = color
            }
        }

        fullPlayerStyle.currentTimeTextViewStyle?.let {
            Utils.applyTextView(it, currentTimeTextView)
        }

        fullPlayerStyle.timeRemainingTextViewStyle?.let {
            Utils.applyTextView(it, remainingTimeTextView)
        }

        // all episodes
        fullPlayerStyle.allEpisodesTextViewStyle?.let {
            Utils.applyTextView(it, allEpisodesTextView)
        }

        fullPlayerStyle.allEpisodesButtonColor?.let {
            allEpisodesImageView.setColorFilter(it)
        }

        // Player speed
        fullPlayerStyle.playerSpeedTextViewStyle?.let {
            Utils.applyTextView(it, controlSpeedTextView)
        }

        fullPlayerStyle.playerSpeedButtonColor?.let {
            controlSpeedImageView.setColorFilter(it)
        }

        // More button
        fullPlayerStyle.moreButtonTextViewStyle?.let {
            Utils.applyTextView(it, moreButtonTextView)
        }

        fullPlayerStyle.moreButtonColor?.let {
            moreButtonImageView.setColorFilter(it)
        }
    }

    /**
     * Only hides controls and never shows them again, so a feature disabled once stays hidden for
     * the life of the view. Speed and more use GONE and give up their space; the others use
     * INVISIBLE and keep it. The config then goes to the module.
     */
    private fun applyPlayerConfig() {
        // Slider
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

        if (!mPlayerConfig.allEpisodesViewFeatureEnabled) {
            allEpisodesClickArea.visibility = INVISIBLE
        }

        if (!mPlayerConfig.playerSpeedFeatureEnabled) {
            controlSpeedClickArea.visibility = GONE
        }

        if (!mPlayerConfig.bottomMenuEnabled) {
            moreButtonClickArea.visibility = GONE
        }

        audioPlayerModule.setAudioPlayerConfig(this.mPlayerConfig)
    }

    /**
     * Marks playback as live again, which turns the play buttons from replay back into toggles,
     * and swaps the mini spinner for the pause button.
     */
    override fun onPlayerStartedPlaying() {
        isPlayerEndedPlaying = false
        progressBar.visibility = INVISIBLE
        audioPlayerPlayImageContainer.visibility = VISIBLE

        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_layoutv1_pause
            )
        )

        updateFullPlayerUI()

        mListener?.onPlayerStartedPlaying()
    }

    /**
     * After the end, the icons are left alone so the replay icons set by onPlayerEndedPlaying
     * stay; the listener is told either way.
     */
    override fun onPlayerPaused() {
        if (!isPlayerEndedPlaying) {
            audioPlayerPlayImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_play_arrow
                )
            )

            updateFullPlayerUI()
        }

        mListener?.onPlayerPaused()
    }

    /**
     * Both play buttons show replay, and the flag makes their next tap replay the item and
     * disables the 10-second jumps.
     */
    override fun onPlayerEndedPlaying(item: PlayItem?) {
        isPlayerEndedPlaying = true

        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_replay_v1
            )
        )

        fullPlayerPlayButton.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_replay_v1
            )
        )

        mListener?.onPlayerEndedPlaying(item)
    }

    /**
     * Only forwards the message; the view state does not change.
     */
    fun onPlayerError(localizedMessage: String?) {
        mListener?.onPlayerError(localizedMessage)
    }

    /**
     * Same UI change as onPlayerStartedPlaying, but the listener is told first.
     */
    override fun onPlayerResumed() {
        mListener?.onPlayerResumed()

        isPlayerEndedPlaying = false

        progressBar.visibility = INVISIBLE
        audioPlayerPlayImageContainer.visibility = VISIBLE

        audioPlayerPlayImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_layoutv1_pause
            )
        )

        updateFullPlayerUI()
    }

    /**
     * Any progress marks playback as live. The view updates are posted to the main looper so they
     * run on the UI thread whichever thread reports progress, while the listener is called
     * directly and may hear about it first. Example: time 30 and duration 200 give a slider from 0
     * to 200 at 30, and a remaining label of formatTime(170) with "-".
     */
    override fun onProgressUpdated(
        currentPlaybackTime: Int,
        currentPlaybackDuration: Int
    ) {
        println("currentPlaybackTime $currentPlaybackTime currentPlaybackDuration $currentPlaybackDuration")
        isPlayerEndedPlaying = false
        Handler(Looper.getMainLooper()).post {
            setPlayerBuffering(false)
            updateMiniPlayerUI()

            if (audioPlayerModule.isPlayerPlaying()) {
                fullPlayerPlayButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause))
            } else {
                fullPlayerPlayButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_arrow))
            }

            // A drag is in progress or has just ended; the buffering state and icons above still
            // update.
            if(!allowedToChangeSliderValue) return@post

            // A negative time or a duration of zero or less leaves the slider as it is; valueTo is
            // only ever set from a positive duration.
            if (currentPlaybackDuration <= 0 || currentPlaybackTime < 0) return@post

            // Cannot be negative here, since the time is at least 0 and the duration positive; a
            // time past the duration would give a negative value.
            val remainingTime = currentPlaybackDuration - currentPlaybackTime

            slider.valueFrom = 0f
            // valueTo is set before value so the new value fits the new range rather than being
            // checked against the old one.
            slider.valueTo = currentPlaybackDuration.toFloat()
            slider.value = currentPlaybackTime.toFloat()
            currentTimeTextView.text = Utils.formatTime(currentPlaybackTime, null)
            remainingTimeTextView.text = Utils.formatTime(remainingTime, "-")
        }

        mListener?.onProgressUpdated(currentPlaybackTime, currentPlaybackDuration)
    }

    /**
     * Ids come from the option lists built in setupBottomMenu and showSubscriptionsMenu.
     * "option_abonnieren" swaps in the subscription list and returns with the sheet still open;
     * unknown ids are logged and also leave the sheets open. Every other id closes both menu
     * sheets at the end.
     */
    override fun onItemClick(filterId: String) {
        println("**** Item Clicked $filterId ****")
        when (filterId) {
            "option_abonnieren" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SUBSCRIBE as ViewType)

                showSubscriptionsMenu()
                return
            }
            "option_speed_0.5" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_ITEM_0_5_SELECTED as ViewType)

                // The speed goes to Utils as a string; note that id "option_speed_1.50" maps to
                // "1.5".
                Utils.setPlaybackAudioSpeed("0.5", audioPlayerModule, null)
            }
            "option_speed_0.75" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_ITEM_0_75_SELECTED as ViewType)

                Utils.setPlaybackAudioSpeed("0.75", audioPlayerModule, null)
            }
            "option_speed_1" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_ITEM_1_0_SELECTED as ViewType)

                Utils.setPlaybackAudioSpeed("1.0", audioPlayerModule, null)
            }
            "option_speed_1.25" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_ITEM_1_25_SELECTED as ViewType)

                Utils.setPlaybackAudioSpeed("1.25", audioPlayerModule, null)
            }
            "option_speed_1.50" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.SPEED_ITEM_1_50_SELECTED as ViewType)

                Utils.setPlaybackAudioSpeed("1.5", audioPlayerModule, null)
            }
            "option_teilen" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SHARE as ViewType)

                mListener?.onBottomMenuOptionSelected(audioPlayerModule.getCurrentItem(), BottomMenuOption.SHARE_ARTICLE)
            }
            "option_merken" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_BOOKMARK as ViewType)

                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.BOOKMARK_ARTICLE
                )
            }
            "option_abonnieren_spotify" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SUBSCRIBE_SPOTIFY as ViewType)

                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.ABONNIEREN_SPOTIFY
                )
            }
            "option_abonnieren_google_podcasts" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SUBSCRIBE_GOOGLE_PODCAST as ViewType)

                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.ABONNIEREN_GOOGLE_PODCASTS
                )
            }
            "option_abonnieren_deezer" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SUBSCRIBE_DEEZER as ViewType)

                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.ABONNIEREN_DEEZER
                )
            }
            "option_abonnieren_apple_podcasts" -> {
                mListener?.onViewItemInteracted(FullPlayerV1ViewType.OPTIONS_SUBSCRIBE_APPLE_PODCAST as ViewType)

                mListener?.onBottomMenuOptionSelected(
                    audioPlayerModule.getCurrentItem(),
                    BottomMenuOption.ABONNIEREN_APPLE_PODCASTS
                )
            }
            else -> {
                println("**** Item Clicked but not handeled. ****")
                return
            }
        }

        closeBottomMenus()
    }

    /**
     * Refills the more sheet in place with the subscription choices and shows the back button. The
     * sheet is sized at 50 dp per configured entry plus 50: 4 entries give 250 dp. The count
     * includes every entry of the list, even those the when skips.
     */
    private fun showSubscriptionsMenu() {
        bottomSheetBackButtonMore.visibility = VISIBLE

        val options: ArrayList<BottomSheetListOption> = ArrayList()

        // Only the four subscription options produce rows; other values in the list are ignored.
        for (option in mPlayerConfig.bottomMenuOptions.bottomMenuOptionsForSubscriptions) {
            when (option) {
                BottomMenuOption.ABONNIEREN_SPOTIFY ->
                    options.add(
                        BottomSheetListOption(
                            getOptionName(option),
                            "option_abonnieren_spotify",
                            true,
                            R.drawable.ic_layoutv1_spotify
                        )
                    )
                BottomMenuOption.ABONNIEREN_APPLE_PODCASTS ->
                    options.add(
                        BottomSheetListOption(
                            getOptionName(option),
                            "option_abonnieren_apple_podcasts",
                            true,
                            R.drawable.ic_layoutv1_apple_podcasts
                        )
                    )
                BottomMenuOption.ABONNIEREN_DEEZER ->
                    options.add(
                        BottomSheetListOption(
                            getOptionName(option),
                            "option_abonnieren_deezer",
                            true,
                            R.drawable.ic_layoutv1_deezer
                        )
                    )
                BottomMenuOption.ABONNIEREN_GOOGLE_PODCASTS ->
                    options.add(
                        BottomSheetListOption(
                            getOptionName(option),
                            "option_abonnieren_google_podcasts",
                            true,
                            R.drawable.ic_layoutv1_google_podcasts
                        )
                    )
                else -> {}
            }
        }

        val adapter = BottomSheetListAdapter(context, options, this, bottomMenuStyle, this)

        val dpHeightSheetItem = 50 + mPlayerConfig.bottomMenuOptions.bottomMenuOptionsForSubscriptions.size * 50

        Handler(Looper.getMainLooper()).post {
            bottomSheetMoreMenu?.maxHeight = Utils.dpToPx(dpHeightSheetItem.toFloat())
            bottomSheetMoreMenu?.peekHeight = Utils.dpToPx(dpHeightSheetItem.toFloat())
            sheetLayoutMore.requestLayout()
        }

        bottomsheetRecyclerViewMore.adapter = adapter
        bottomsheetRecyclerViewMore.layoutManager = LinearLayoutManager(context)

        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the top-level more menu and restores heightMoreMenu; openBottomMenu(false) also
     * marks the speed menu as not open.
     */
    private fun closeSubscriptionAndShowMoreMenu() {
        openBottomMenu(false)
    }


    /**
     * Acts only when the module has a next item and returns it; then the event is reported and
     * titles, artwork and the buffering state are refreshed. Playback itself is left to
     * playNextItem.
     */
    fun onSkipToNextFromNotification() {
        println("onSkipToNextFromNotification called")
        if (audioPlayerModule.hasNextItem()) {
            val playItem: PlayItem? = audioPlayerModule.playNextItem()

            if (playItem != null) {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_NEXT_NOTIFICATION_BUTTON as ViewType)

                setupUIForCurrentPlayItem(playItem)
                updateFullPlayerUI()
            }
        }
    }

    /**
     * Mirror of onSkipToNextFromNotification for the previous item.
     */
    fun onSkipToPreviousFromNotification() {
        println("onSkipToPreviousFromNotification called")
        if (audioPlayerModule.hasPreviousItem()) {
            val playItem: PlayItem? = audioPlayerModule.playPreviousItem()
            if (playItem != null) {
                mListener?.onViewItemInteracted(NotificationViewType.SKIP_PREVIOUS_NOTIFICATION_BUTTON as ViewType)

                setupUIForCurrentPlayItem(playItem)
                updateFullPlayerUI()
            }
        }
    }

    /**
     * Decided by the base-class overload from mPlayerConfig, so setResources must have run.
     */
    fun isSkipNextAvailableToShowInNotification(): Boolean {
        return isSkipNextAvailableToShowInNotification(mPlayerConfig)
    }

    fun isSkipPreviousAvailableToShowInNotification(): Boolean {
        return isSkipPreviousAvailableToShowInNotification(mPlayerConfig)
    }

    /**
     * The notification callbacks below only report the button to the listener; the player already
     * handles the action itself.
     */
    override fun onRewind10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.REWIND_10S_NOTIFICATION_BUTTON as ViewType)
    }

    override fun onForward10SFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.FORWARD_10S_NOTIFICATION_BUTTON as ViewType)
    }

    override fun onPauseFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PAUSE_NOTIFICATION_BUTTON as ViewType)
    }

    /**
     * Comes straight from the module, so it is null when no item is loaded.
     */
    override fun getCurrentlyPlayingItem(): PlayItem? {
        return audioPlayerModule.getCurrentItem()
    }

    override fun onPlayFromNotification() {
        mListener?.onViewItemInteracted(NotificationViewType.PLAY_NOTIFICATION_BUTTON as ViewType)
    }

    override fun collapseLayout() {}

    override fun expandLayout() {}

    override fun itemSwipedToBeRemoved(item: PlayListModel) {
        // not implemented
    }

    override fun showPlayListUI() {
        // not implemented
    }

}
