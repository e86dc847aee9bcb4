/*
 * Hosts one of three interchangeable player layouts inside a RelativeLayout, chosen once from the
 * playerLayout XML attribute when the view is constructed. Most public calls and every forwarded
 * AudioPlayerListener callback are passed to whichever layout was created. Read-only queries and
 * play controls skip the layout and go straight to the AudioPlayerModule instance returned for
 * this context. The expected order is: inflate or construct the view, call init with styles that
 * match the chosen layout, then play or queue items. Because only one layout field is ever set,
 * the chains of null-safe calls reach exactly that one layout.
 */
package de.fenrevia.audioplayer.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import de.fenrevia.audioplayer.AudioPlayerListener
import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.ProgressCompletion
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.exceptions.PlayerNotInitializedException
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.styles.FullPlayerStyle
import de.fenrevia.audioplayer.styles.FullPlayerStyleDefault
import de.fenrevia.audioplayer.styles.MiniPlayerStyle
import de.fenrevia.audioplayer.styles.MiniPlayerStyleDefault
import de.fenrevia.audioplayer.styles.v1styles.FullPlayerStyleV1
import de.fenrevia.audioplayer.styles.v1styles.MiniPlayerStyleV1
import de.fenrevia.audioplayer.styles.v2styles.FullPlayerStyleV2
import de.fenrevia.audioplayer.styles.v2styles.MiniPlayerStyleV2
import de.fenrevia.audioplayer.ui.playerLayouts.LayoutViewDefault
import de.fenrevia.audioplayer.ui.playerLayouts.LayoutViewV1
import de.fenrevia.audioplayer.ui.playerLayouts.LayoutViewV2

/**
 * The JvmOverloads constructor produces the one-, two- and three-argument constructors that
 * Android needs when inflating the view from XML.
 */
class AudioPlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AudioPlayerListener {
    /**
     * Obtained through getInstance(context) rather than created here, so queries like
     * fetchPlayList read the state held by that returned module.
     */
    private val audioPlayerModule: AudioPlayerModule
    /**
     * Only one of these three layout fields is assigned, in the init block, and none is reassigned
     * afterwards. That is why the methods below can call all three with ?. and still reach a
     * single layout.
     */
    private var layoutV1: LayoutViewV1? = null
    private var layoutV2: LayoutViewV2? = null
    private var layoutDefault: LayoutViewDefault? = null



    /**
     * Reads the layout name, builds the matching layout and adds it as the only child. The child
     * gets the same attrs and defStyleAttr, so it is configured from the same XML tag.
     */
    init {
        audioPlayerModule = AudioPlayerModule.getInstance(context)
        val playerStyle = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView)
        // If the attribute is missing, the name falls back to "layout_default". Any other
        // unrecognised value also ends in the else branch, so "layout_v3" yields the default
        // layout.
        val audioPlayerLayout = playerStyle.getString(R.styleable.AudioPlayerView_playerLayout)
                ?: "layout_default"
        // The TypedArray is recycled as soon as the one string is read; it must not be touched
        // after this line.
        playerStyle.recycle()
        println("Audio Player Layout =  $audioPlayerLayout")

        if (audioPlayerLayout == "layout_v1") {
            layoutV1 = LayoutViewV1(context, attrs, defStyleAttr)
            addView(layoutV1)
        }else if (audioPlayerLayout == "layout_v2") {
            layoutV2 = LayoutViewV2(context, attrs, defStyleAttr)
            addView(layoutV2)
        }
        else {
            layoutDefault = LayoutViewDefault(context, attrs, defStyleAttr)
            addView(layoutDefault)
        }

        // Called after the chosen layout has been created and added, so initPlayerView runs on a
        // layout that is already attached as a child of this view.
        setUpLayoutElements()
    }

    private fun setUpLayoutElements() {
        layoutDefault?.initPlayerView()
        layoutV1?.initPlayerView()
        layoutV2?.initPlayerView()
    }


    /**
     * The !! turns a null from getCurrentItem into a NullPointerException, so callers must only
     * read this while the module has a current item.
     */
    val currentPlayingItem: PlayItem
        get() = audioPlayerModule.getCurrentItem()!!

    /**
     * Unlike currentPlayingItem, these pass the module's nullable result through unchanged.
     */
    val previousPlayListItem: PlayItem?
        get() = audioPlayerModule.getPreviousItem()

    val nextPlayListItem: PlayItem?
        get() = audioPlayerModule.getNextItem()

    fun hasPreviousItemInPlayList(): Boolean {
        return audioPlayerModule.hasPreviousItem()
    }

    fun hasNextItemInPlayList(): Boolean {
        return audioPlayerModule.hasNextItem()
    }

    fun getPlayerVolume(): Float {
        return audioPlayerModule.getPlayerVolume()
    }

    /**
     * The result comes from the single existing layout; the final false is reached only if no
     * layout exists, which the init block never allows. The same dispatch pattern is used by
     * collapseFullPlayerView and the playlist add and remove methods.
     */
    fun onBackPressed(): Boolean {
        return if (layoutDefault != null) {
            layoutDefault!!.onBackPressed()
        } else if (layoutV1 != null) {
            layoutV1!!.onBackPressed()
        } else if (layoutV2 != null) {
            layoutV2!!.onBackPressed()
        } else false
    }

    fun collapseFullPlayerView(): Boolean {
        return if (layoutDefault != null) {
            layoutDefault!!.collapseFullPlayerView()
        } else if (layoutV1 != null) {
            layoutV1!!.collapseFullPlayerView()
        } else if (layoutV2 != null) {
            layoutV2!!.collapseFullPlayerView()
        } else false
    }

    fun addSpaceForBottomNavigation() {
        layoutDefault?.addSpaceForBottomNavigation()
        layoutV1?.addSpaceForBottomNavigation()
        layoutV2?.addSpaceForBottomNavigation()
    }

    fun removeSpaceForBottomNavigation() {
        layoutDefault?.removeSpaceForBottomNavigation()
        layoutV1?.removeSpaceForBottomNavigation()
        layoutV2?.removeSpaceForBottomNavigation()
    }

    /**
     * The same reset is also run automatically in onDetachedFromWindow.
     */
    fun resetPlayerView() {
        layoutDefault?.resetPlayerView()
        layoutV1?.resetPlayerView()
        layoutV2?.resetPlayerView()
    }


    @Throws(PlayerNotInitializedException::class)
    fun togglePlay() {
        audioPlayerModule.togglePlay()
    }

    @Throws(PlayerNotInitializedException::class)
    fun pausePlayer() {
        audioPlayerModule.pausePlayer()
    }

    @Throws(PlayerNotInitializedException::class)
    fun resumePlayer() {
        audioPlayerModule.resumePlayer()
    }

    @Throws(PlayerNotInitializedException::class)
    fun isPlayerPlaying(): Boolean {
        return audioPlayerModule.isPlayerPlaying()
    }

    /**
     * super runs first, then the active layout is reset whenever the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        println("***** AudioPlayerView: onDetachedFromWindow() *****")
        layoutDefault?.resetPlayerView()
        layoutV1?.resetPlayerView()
        layoutV2?.resetPlayerView()
    }

    /**
     * Only the block for the non-null layout runs. It requires both styles to be the subclass made
     * for that layout. Because `is` is false for null, a missing style also throws. For example, a
     * layout_v1 view given a MiniPlayerStyleDefault throws "MiniPlayerStyleV1 style is missing."
     * before setResources is ever called.
     */
    fun init(params: AudioPlayerParams) {
        layoutDefault?.apply {
            val miniPlayerStyleDefault: MiniPlayerStyleDefault
            if (params.miniPlayerStyle is MiniPlayerStyleDefault) {
                miniPlayerStyleDefault = params.miniPlayerStyle as MiniPlayerStyleDefault
            } else {
                throw PlayerNotInitializedException("MiniPlayerStyleDefault style is missing.")
            }
            val fullPlayerStyleDefault: FullPlayerStyleDefault
            if (params.fullPlayerStyle is FullPlayerStyleDefault) {
                fullPlayerStyleDefault = params.fullPlayerStyle as FullPlayerStyleDefault
            } else {
                throw PlayerNotInitializedException("FullPlayerStyleDefault style is missing.")
            }
            // This view is passed as the listener, and params.listener is registered separately
            // through setBottomMenuListener. Both calls happen only after both style checks pass.
            setResources(
                params.fragmentManager, params.intentForNotification, miniPlayerStyleDefault,
                fullPlayerStyleDefault, params.config, listener = this@AudioPlayerView
            )
            setBottomMenuListener(params.listener)
        }


        layoutV1?.apply {
            val miniPlayerStyleV1: MiniPlayerStyleV1
            if (params.miniPlayerStyle is MiniPlayerStyleV1) {
                miniPlayerStyleV1 = params.miniPlayerStyle as MiniPlayerStyleV1
            } else {
                throw PlayerNotInitializedException("MiniPlayerStyleV1 style is missing.")
            }
            val fullPlayerStyleV1: FullPlayerStyleV1
            if (params.fullPlayerStyle is FullPlayerStyleV1) {
                fullPlayerStyleV1 = params.fullPlayerStyle as FullPlayerStyleV1
            } else {
                throw PlayerNotInitializedException("FullPlayerStyleV1 style is missing.")
            }
            setResources(
                params.fragmentManager, params.intentForNotification, miniPlayerStyleV1,
                fullPlayerStyleV1, params.config, listener = this@AudioPlayerView)
            setBottomMenuListener(params.listener)
        }

        layoutV2?.apply {
            val miniPlayerStyleV2: MiniPlayerStyleV2
            if (params.miniPlayerStyle is MiniPlayerStyleV2) {
                miniPlayerStyleV2 = params.miniPlayerStyle as MiniPlayerStyleV2
            } else {
                throw PlayerNotInitializedException("MiniPlayerStyleV2 style is missing.")
            }
            val fullPlayerStyleV2: FullPlayerStyleV2
            if (params.fullPlayerStyle is FullPlayerStyleV2) {
                fullPlayerStyleV2 = params.fullPlayerStyle as FullPlayerStyleV2
            } else {
                throw PlayerNotInitializedException("FullPlayerStyleV2 style is missing.")
            }
            setResources(
                params.fragmentManager, params.intentForNotification, miniPlayerStyleV2,
                fullPlayerStyleV2, params.config, listener = this@AudioPlayerView)
            setBottomMenuListener(params.listener)
        }

    }


    /**
     * The styles are declared nullable, but init accepts them only as non-null instances of the
     * subclass matching the layout.
     */
    data class AudioPlayerParams(
            val fragmentManager: FragmentManager,
            val intentForNotification: Intent,
            val miniPlayerStyle: MiniPlayerStyle?,
            val fullPlayerStyle: FullPlayerStyle?,
            val config: AudioPlayerConfig,
            val listener: AudioPlayerViewInterface
    )

    /**
     * Playback of a new item is routed through the layout, not the module, so the layout can
     * update its own UI around the call.
     */
    fun playItem(item: PlayItem) {
        layoutDefault?.playItem(item)
        layoutV1?.playItem(item)
        layoutV2?.playItem(item)
    }

    /**
     * Each listener callback below is forwarded as-is to the active layout; this view keeps no
     * playback state of its own.
     */
    override fun onPlayerStartedPlaying() {
        layoutDefault?.onPlayerStartedPlaying()
        layoutV1?.onPlayerStartedPlaying()
        layoutV2?.onPlayerStartedPlaying()
    }


    override fun onPlayerResumed() {
        layoutDefault?.onPlayerResumed()
        layoutV1?.onPlayerResumed()
        layoutV2?.onPlayerResumed()
    }

    override fun onPlayerPaused() {
        layoutDefault?.onPlayerPaused()
        layoutV1?.onPlayerPaused()
        layoutV2?.onPlayerPaused()
    }

    override fun onPlayerEndedPlaying(item: PlayItem?) {
        layoutDefault?.onPlayerEndedPlaying(item)
        layoutV1?.onPlayerEndedPlaying(item)
        layoutV2?.onPlayerEndedPlaying(item)
    }

    override fun onNextPlayListItemNotAvailableToPlayError() {
    }

    override fun onPreviousPlayListItemNotAvailableToPlayError() {
    }

    /**
     * Every progress tick is printed to standard output before it is forwarded, so this line runs
     * as often as the updates arrive.
     */
    override fun onProgressUpdated( currentPlaybackTime: Int,currentPlaybackDuration: Int) {
        println("currentPlaybackTime " + currentPlaybackTime + " currentPlaybackDuration " + currentPlaybackDuration)
        layoutDefault?.onProgressUpdated(currentPlaybackTime,currentPlaybackDuration)
        layoutV1?.onProgressUpdated(currentPlaybackTime,currentPlaybackDuration)
        layoutV2?.onProgressUpdated(currentPlaybackTime,currentPlaybackDuration)
    }

    override fun onProgressCompletion(completion: ProgressCompletion) {

    }

    override fun onPlayerError(localizedMessage: String?) {
        layoutDefault?.onPlayerError(localizedMessage)
        layoutV1?.onPlayerError(localizedMessage)
        layoutV2?.onPlayerError(localizedMessage)
    }

    override fun onSkipToNextFromNotification() {
        layoutDefault?.onSkipToNextFromNotification()
        layoutV1?.onSkipToNextFromNotification()
        layoutV2?.onSkipToNextFromNotification()
    }

    override fun onSkipToPreviousFromNotification() {
        layoutDefault?.onSkipToPreviousFromNotification()
        layoutV1?.onSkipToPreviousFromNotification()
        layoutV2?.onSkipToPreviousFromNotification()
    }

    /**
     * The flag starts as false and each existing layout overwrites it. With exactly one layout
     * set, the result is that layout's answer; with none, it stays false.
     */
    override fun isSkipNextAvailableToShowInNotification(): Boolean {
        var isSkipNextAvailableToShowInNotificationReturn = false
        layoutDefault?.apply{
            isSkipNextAvailableToShowInNotificationReturn =  this.isSkipNextAvailableToShowInNotification()
        }
        layoutV1?.apply{
            isSkipNextAvailableToShowInNotificationReturn =  this.isSkipNextAvailableToShowInNotification()
        }
        layoutV2?.apply{
            isSkipNextAvailableToShowInNotificationReturn =  this.isSkipNextAvailableToShowInNotification()
        }
        return isSkipNextAvailableToShowInNotificationReturn
    }

    /**
     * Works the same way as the skip-next check: the single active layout decides, and the default
     * is false.
     */
    override fun isSkipPreviousAvailableToShowInNotification(): Boolean {
        var isSkipPreviousAvailableToShowInNotificationReturn = false
        layoutDefault?.apply{
            isSkipPreviousAvailableToShowInNotificationReturn =  this.isSkipPreviousAvailableToShowInNotification()
        }
        layoutV1?.apply{
            isSkipPreviousAvailableToShowInNotificationReturn =  this.isSkipPreviousAvailableToShowInNotification()
        }
        layoutV2?.apply{
            isSkipPreviousAvailableToShowInNotificationReturn =  this.isSkipPreviousAvailableToShowInNotification()
        }
        return isSkipPreviousAvailableToShowInNotificationReturn
    }

    /**
     * The notification actions in this group (rewind, forward, pause and play) are forwarded
     * unchanged to the active layout.
     */
    override fun onRewind10SFromNotification() {
        layoutDefault?.onRewind10SFromNotification()
        layoutV1?.onRewind10SFromNotification()
        layoutV2?.onRewind10SFromNotification()
    }

    override fun onForward10SFromNotification() {
        layoutDefault?.onForward10SFromNotification()
        layoutV1?.onForward10SFromNotification()
        layoutV2?.onForward10SFromNotification()
    }

    override fun onPauseFromNotification() {
        layoutDefault?.onPauseFromNotification()
        layoutV1?.onPauseFromNotification()
        layoutV2?.onPauseFromNotification()
    }

    override fun onPlayFromNotification() {
        layoutDefault?.onPlayFromNotification()
        layoutV1?.onPlayFromNotification()
        layoutV2?.onPlayFromNotification()
    }

    /**
     * Returns the layout's Boolean result, and adding goes through the layout rather than the
     * module directly.
     */
    fun addItemToPlayList(playItem: PlayItem): Boolean {
        return if (layoutDefault != null) {
            layoutDefault!!.addItemToPlayList(playItem)
        } else if (layoutV1 != null) {
            layoutV1!!.addItemToPlayList(playItem)
        } else if (layoutV2 != null) {
            layoutV2!!.addItemToPlayList(playItem)
        } else false
    }

    /**
     * Uses the same dispatch as addItemToPlayList, but calls the layout's insert-at-start variant.
     */
    fun addItemToPlayListStart(playItem: PlayItem): Boolean {
        return if (layoutDefault != null) {
            layoutDefault!!.addItemToPlayListStart(playItem)
        } else if (layoutV1 != null) {
            layoutV1!!.addItemToPlayListStart(playItem)
        } else if (layoutV2 != null) {
            layoutV2!!.addItemToPlayListStart(playItem)
        } else false
    }

    /**
     * Unlike the add and remove methods, this reads the list straight from the module. It
     * therefore returns whatever list the module keeps, whichever layout is active.
     */
    fun fetchPlayList(): ArrayList<PlayItem> {
        return audioPlayerModule.getPlayListItems()
    }

    fun removeItemFromPlayList(playItem: PlayItem): Boolean {
        return if (layoutDefault != null) {
            layoutDefault!!.removeItemFromPlayList(playItem)
        } else if (layoutV1 != null) {
            layoutV1!!.removeItemFromPlayList(playItem)
        } else if (layoutV2 != null) {
            layoutV2!!.removeItemFromPlayList(playItem)
        } else false
    }

    fun showPlayListUI() {
        layoutDefault?.showPlayListUI()
        layoutV1?.showPlayListUI()
        layoutV2?.showPlayListUI()
    }

    /**
     * Only LayoutViewV2 has expand and collapse, so these two calls do nothing when the default or
     * v1 layout is in use.
     */
    fun expandLayout() {
        layoutV2?.expandLayout()
    }
    fun collapseLayout() {
        layoutV2?.collapseLayout()
    }


}
