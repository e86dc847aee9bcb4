/*
 * Connects an AudioPlayerView to the host app by listening to the player's callbacks, turning
 * play, pause and close taps into app broadcasts or caller-supplied callbacks, and reacting to
 * bottom menu options. initPlayer must run first, because it stores the show, hide and close
 * callbacks and obtains the AudioPlayerUtil that setFragmentManager later uses to initialise the
 * view. playItem records the item it starts, and that item's articleId is what each play or pause
 * broadcast carries. Six of the player callbacks are left empty.
 */
package de.dorderia.nwzkompakt.audio_player.util

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.presentation.page.article.article.WebsiteFragment
import de.dorderia.nwzkompakt.util.DebugLoggerDev
import de.fenrevia.audioplayer.config.BottomMenuOption
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.ui.AudioPlayerView
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface
import de.fenrevia.audioplayer.ui.playerLayouts.FullPlayerDefaultViewType
import de.fenrevia.audioplayer.ui.playerLayouts.FullPlayerV1ViewType
import de.fenrevia.audioplayer.ui.playerLayouts.MiniPlayerDefaultViewType
import de.fenrevia.audioplayer.ui.playerLayouts.MiniPlayerV1ViewType
import de.fenrevia.audioplayer.ui.playerLayouts.NotificationViewType
import de.fenrevia.audioplayer.ui.playerLayouts.ViewType
import de.fenrevia.jsbridge.audio.AudioHandlerModels

class AudioController(private val audioPlayerView: AudioPlayerView) : AudioPlayerViewInterface {

    /**
     * This is the last item passed to playItem. It is null until then, and in that case the
     * broadcasts send a null audioId.
     */
    private var lastPlayedItem: PlayItem? = null

    /**
     * Set by initPlayer. It stays null if that call failed or never ran, and setFragmentManager
     * then does nothing.
     */
    private var playerUtil: AudioPlayerUtil? = null

    /**
     * The callbacks are stored before the util is fetched, so they are in place even if
     * getInstance or the component registration throws. Any exception is only printed, and
     * playerUtil may then stay null.
     */
    fun initPlayer(hidePlayer: () -> Unit, showPlayer: () -> Unit, onPlayerClose: () -> Unit) {
        try {
            this.hidePlayer = hidePlayer
            this.showPlayer = showPlayer
            this.onPlayerClose = onPlayerClose
            playerUtil = AudioPlayerUtil.getInstance(audioPlayerView, this)
            App.getComponent().setAudioPlayerUtil(playerUtil)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlayerPaused() {
    }

    override fun onPlayerResumed() {
    }

    /**
     * Reveals the player through the callback stored by initPlayer. Before that call it is a
     * no-op.
     */
    override fun onPlayerStartedPlaying() {
        showPlayer?.invoke()
    }

    override fun onPlayerEndedPlaying(item: PlayItem?) {
    }

    /**
     * Hides the player. onPlayerClose is a separate callback and runs only for a Close tap.
     */
    override fun onPlayerViewClosed() {
        hidePlayer?.invoke()
    }

    override fun onPlayerViewToggled(isFullPlayerShown: Boolean) {

    }

    override fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int) {

    }

    override fun onPlayerError(localizedMessage: String?) {

    }

    /**
     * Only the five known layout types yield a type string. Any other view type is ignored.
     */
    override fun onViewItemInteracted(itemType: ViewType) {
        val type = getTypeFromObjectType(itemType)
        type?.let {
            handlePlayerAction(it)
        }
    }

    override fun onBottomMenuOptionSelected(playItem: PlayItem?, bottomMenuOption: BottomMenuOption) {
        // Options are handled only when the item carries extras. The "subscriptions" cast yields
        // null if that entry is missing or of another type.
        if (playItem?.extras != null) {
            val subscribe =
                playItem.extras?.get("subscriptions") as? AudioHandlerModels.TAudioSubscribe
            when (bottomMenuOption) {
                BottomMenuOption.SHARE_ARTICLE -> {
                    shareAudioItem(playItem)
                }
                BottomMenuOption.ALLE_FOLGEN -> {
                    val allEpisodesUrl = playItem.extras?.get("allEpisodesUrl").toString()
                    val websiteFragment = WebsiteFragment()
                    val bundle = Bundle()
                    bundle.putString("title", "Alle Folgen")
                    bundle.putString(
                        "menu.footer.url",
                        allEpisodesUrl
                    )
                    websiteFragment.arguments = bundle
                }
                BottomMenuOption.ABONNIEREN_APPLE_PODCASTS -> {
                    subscribe?.apple
                }
                BottomMenuOption.ABONNIEREN_SPOTIFY -> {
                    subscribe?.spotify
                }
                BottomMenuOption.ABONNIEREN_GOOGLE_PODCASTS -> {
                    subscribe?.google
                }
                BottomMenuOption.ABONNIEREN_DEEZER -> {
                    subscribe?.deezer
                }
                else -> {
                }
            }
        }
    }

    /**
     * These host callbacks are installed by initPlayer. Because they are invoked null-safely, any
     * event that arrives before initialisation does nothing.
     */
    private var hidePlayer: (() -> Unit)? = null
    private var showPlayer: (() -> Unit)? = null
    private var onPlayerClose: (() -> Unit)? = null

    /**
     * Reads the type string from whichever layout class raised the event. The parameter is Any?,
     * so null or unknown input falls through to null.
     */
    private fun getTypeFromObjectType(objectType: Any?): String? {
        return when (objectType) {
            is MiniPlayerDefaultViewType -> objectType.type
            is MiniPlayerV1ViewType -> objectType.type
            is FullPlayerDefaultViewType -> objectType.type
            is FullPlayerV1ViewType -> objectType.type
            is NotificationViewType -> objectType.type
            else -> null
        }
    }

    /**
     * Matching uses exact, case-sensitive strings. "Pause" sends actionAudioStopped, "Play" sends
     * actionAudioStarted, "Close" runs the close callback, and any other string is only logged.
     */
    private fun handlePlayerAction(typeString: String) {
        DebugLoggerDev.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "AudioController handlePlayerAction:"+typeString)

        when (typeString) {
            "Pause" -> sendPause()
            "Play" -> sendPlay()
            "Close" -> onPlayerClose?.invoke()
        }
    }

    private fun sendPlay() {
        DebugLoggerDev.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "AudioController sendPlay")
        sendAudioBroadcast("actionAudioStarted")
    }

    private fun sendPause() {
        DebugLoggerDev.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "AudioController sendPause")
        sendAudioBroadcast("actionAudioStopped")
    }

    /**
     * Builds an intent with the given action, limits delivery to this app's own package, attaches
     * the last played articleId as audioId and sends it. Failures are printed, not rethrown.
     */
    private fun sendAudioBroadcast(action: String) {
        try {
            DebugLoggerDev.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "AudioController sendAudioBroadcast:"+lastPlayedItem?.articleId)
            val intent = Intent(action)
                .setPackage(App.getApplication().packageName)
            intent.putExtra("audioId", lastPlayedItem?.articleId)
            App.getApplication().sendBroadcast(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun shareAudioItem(item: PlayItem) {
        try {
            val shareUrl = item.extras?.get("shareUrl").toString()
            item.podcastTitle
            shareUrl.length
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The item is recorded before it plays, so later play and pause broadcasts name it. Calling
     * this again replaces the recorded item.
     */
    fun playItem(lastPlayedItem: PlayItem) {
        this.lastPlayedItem = lastPlayedItem
        audioPlayerView.playItem(lastPlayedItem)
    }

    /**
     * Needs initPlayer to have run first. If the util or the audio parameters are null, the view
     * is not initialised.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        playerUtil?.getAudioParameters(fragmentManager)?.let {
            audioPlayerView.init(it)
        }
    }

}
