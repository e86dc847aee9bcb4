/*
 * Builds the configuration the audio player library needs and controls the on-screen state of one
 * AudioPlayerView. getAudioParameters puts together a params object from a newly built mini-player
 * style, full-player style and player config, plus the stored callback interface and an intent
 * that targets ResortActivity. The visibility and bottom-space methods act on the same view. Show
 * and hide are posted to the main thread, while the upward and downward moves run on the caller's
 * thread and track their state in one flag. openApp turns a bottom-menu option into a package name
 * and either launches that app or opens its store page.
 */
package de.dorderia.nwzkompakt.audio_player.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.config.BottomMenuOption
import de.fenrevia.audioplayer.config.BottomMenuOptions
import de.fenrevia.audioplayer.config.MiniPlayerCloseStategy
import de.fenrevia.audioplayer.styles.BottomMenuStyle
import de.fenrevia.audioplayer.styles.FullPlayerStyleDefault
import de.fenrevia.audioplayer.styles.MiniPlayerStyleDefault
import de.fenrevia.audioplayer.styles.SerializableTypeface
import de.fenrevia.audioplayer.styles.SliderViewStyle
import de.fenrevia.audioplayer.styles.TextViewStyle
import de.fenrevia.audioplayer.ui.AudioPlayerView
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface

/**
 * Wraps one AudioPlayerView with the style, config and callback set passed to the player library.
 * Held as a process-wide singleton through the companion, which is replaced when a different
 * view or interface is passed in.
 */
class AudioPlayerUtil(val audioPlayerView: AudioPlayerView, private val mAudioPlayerViewInterface: AudioPlayerViewInterface) {

    /**
     * Records whether bottom-navigation space has been added, so add and remove each run once per
     * transition. A new instance from getInstance starts at false even when it wraps a view that
     * already got the space.
     */
    private var isPlayerMovedUpward: Boolean = false

    /**
     * Idempotent: two calls in a row call addSpaceForBottomNavigation only once, because the
     * second call finds the flag already set.
     */
    fun movePlayerViewUpward() {
        if (!isPlayerMovedUpward) {
            audioPlayerView.addSpaceForBottomNavigation()
            isPlayerMovedUpward = true
        }
    }

    /**
     * Mirror of movePlayerViewUpward. It does nothing unless space was added before, so on a fresh
     * instance this call leaves the view unchanged.
     */
    fun movePlayerViewDownward() {
        if (isPlayerMovedUpward) {
            audioPlayerView.removeSpaceForBottomNavigation()
            isPlayerMovedUpward = false
        }
    }

    /**
     * Reads the view's current visibility directly. Because showPlayerView and hidePlayerView only
     * post their change, a call made right after them can still return the old state.
     */
    fun isPlayerViewVisible() : Boolean {
        return audioPlayerView.visibility == View.VISIBLE
    }

    /**
     * Posting to the main looper lets any thread call this, but the change only happens on a later
     * pass of the main loop. INVISIBLE keeps the view's layout space, unlike GONE.
     */
    fun hidePlayerView() {
        Handler(Looper.getMainLooper()).post {
            audioPlayerView.visibility = View.INVISIBLE
        }
    }

    /**
     * Posts the same way as hidePlayerView. If both are posted, the one posted last wins, because
     * the main looper runs posted tasks in order.
     */
    fun showPlayerView() {
        Handler(Looper.getMainLooper()).post {
            audioPlayerView.visibility = View.VISIBLE
        }
    }

    /**
     * Loads both fonts and every colour from application resources on each call, so each params
     * object gets a new style instance.
     */
    private fun getMiniPlayerStyle(): MiniPlayerStyleDefault {
        val miniPlayerTitleTypefaceFramework = ResourcesCompat.getFont(App.getApplication(), R.font.weser_sans_bold)
        val miniPlayerSubtitleTypeFace = ResourcesCompat.getFont(App.getApplication(), R.font.weser_sans_regular)

        // Arguments are positional, so their order must match the style constructor. The title
        // uses the bold face at 14 and the subtitle the regular face at 12, both in the secondary
        // colour.
        val miniPlayerStyleDefault = MiniPlayerStyleDefault(
            getColorById(R.color.miniplayer_background_overlay),
            getColorById(R.color.miniplayer_primary),
            getColorById(R.color.miniplayer_secondary),
            getColorById(R.color.miniplayer_secondary),
            getColorById(R.color.miniplayer_secondary),
            TextViewStyle(getColorById(R.color.miniplayer_secondary), SerializableTypeface(miniPlayerTitleTypefaceFramework), 14f),
            TextViewStyle(getColorById(R.color.miniplayer_secondary), SerializableTypeface(miniPlayerSubtitleTypeFace), 12f)
        )
        return miniPlayerStyleDefault
    }


    /**
     * Builds every part of the full-player style from two fonts and the fullplayer colour
     * resources. Among the main player icons, only the cross icon uses the primary colour; the
     * rest use secondary.
     */
    private fun getFullPlayerStyle(): FullPlayerStyleDefault {
        // region - Full Player
        val fullPlayerRegularTypeface = ResourcesCompat.getFont(App.getApplication(), R.font.weser_sans_regular)
        val fullPlayerSemiBoldTypeface = ResourcesCompat.getFont(App.getApplication(), R.font.weser_sans_semibold)

        // region - Full Player - Full Player
        val fullPlayerCrossIconColor = getColorById(R.color.fullplayer_primary)
        val fullPlayerSeekBackwardIconColor = getColorById(R.color.fullplayer_secondary)
        val fullPlayerPlayIconColor = getColorById(R.color.fullplayer_secondary)
        val fullPlayerPauseIconColor = getColorById(R.color.fullplayer_secondary)
        val fullPlayerSeekForwardIconColor = getColorById(R.color.fullplayer_secondary)
        val fullPlayerSpeedDisplayTextViewStyle = TextViewStyle(getColorById(R.color.fullplayer_secondary), SerializableTypeface(fullPlayerRegularTypeface), 14f)
        val fullPlayerMoreIcon = getColorById(R.color.fullplayer_secondary)
        // endregion

        // region - Full Player - Full Player - Bottom Menu Style
        val fullPlayerBottomSheetBackgroundColor = getColorById(R.color.white)
        val fullPlayerBottomSheetIconColor = getColorById(R.color.fullplayer_bottomsheet_secondary)
        val fullPlayerBottomTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_bottomsheet_secondary),
            SerializableTypeface(fullPlayerRegularTypeface),
            14f
        )
        val fullPlayerBottomHeaderTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_bottomsheet_secondary),
            SerializableTypeface(fullPlayerSemiBoldTypeface),
            14f
        )
        val fullPlayerCloseIconColor = getColorById(R.color.fullplayer_bottomsheet_secondary)
        // The bottom sheet has a white background and uses its own secondary colour for icons and
        // text. Header text differs from body text only by the semibold face.
        val bottomMenuStyle = BottomMenuStyle(
            fullPlayerBottomSheetBackgroundColor,
            fullPlayerBottomSheetIconColor,
            fullPlayerBottomTextViewStyle,
            fullPlayerBottomHeaderTextViewStyle,
            fullPlayerCloseIconColor
        )
        // endregion

        // region - Full Player - Full Player - Slider View Styles
        val fullPlayerTimeSliderViewStyle = SliderViewStyle(
            getColorById(R.color.fullplayer_slider_thumb),
            getColorById(R.color.fullplayer_slider_track_active),
            getColorById(R.color.fullplayer_slider_track_inactive)
        )
        // The volume slider gets a separate object with the same three colours as the time slider,
        // so either one can be changed alone.
        val fullPlayerVolumeSliderViewStyle = SliderViewStyle(
            getColorById(R.color.fullplayer_slider_thumb),
            getColorById(R.color.fullplayer_slider_track_active),
            getColorById(R.color.fullplayer_slider_track_inactive)
        )
        // endregion

        // region - Full Player - Full Player - TextViewStyles
        val fullPlayerTitleTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_secondary),
            SerializableTypeface(fullPlayerRegularTypeface),
            12f
        )
        val fullPlayerDescriptionTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_secondary),
            SerializableTypeface(fullPlayerRegularTypeface),
            12f
        )
        val fullPlayerCurrentProgressTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_secondary),
            SerializableTypeface(fullPlayerRegularTypeface),
            12f
        )
        // Max progress is the only text here set in semibold at 14. The other text styles in this
        // group use the regular face at 12.
        val fullPlayerMaxProgressTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_secondary),
            SerializableTypeface(fullPlayerSemiBoldTypeface),
            14f
        )
        val fullPlayerRemainingProgressTextViewStyle = TextViewStyle(
            getColorById(R.color.fullplayer_secondary),
            SerializableTypeface(fullPlayerRegularTypeface),
            12f
        )
        // endregion

        // region - Full Player - Full Player - Rest
        val fullPlayerPubDateTextColor = getColorById(R.color.fullplayer_secondary)
        val fullPlayerBelowSliderButtonNormalIcon = getColorById(R.color.fullplayer_secondary)
        val fullPlayerBelowSliderButtonActiveIcon = getColorById(R.color.fullplayer_secondary)
        // endregion

        val fullPlayerStyle = FullPlayerStyleDefault(
            fullPlayerCrossIconColor,
            fullPlayerSeekBackwardIconColor,
            fullPlayerSpeedDisplayTextViewStyle,
            fullPlayerMoreIcon,
            bottomMenuStyle,
            fullPlayerSeekForwardIconColor,
            fullPlayerPlayIconColor,
            fullPlayerPauseIconColor,
            fullPlayerBelowSliderButtonNormalIcon,
            fullPlayerBelowSliderButtonActiveIcon,
            fullPlayerPubDateTextColor,
            fullPlayerTimeSliderViewStyle,
            fullPlayerTitleTextViewStyle,
            fullPlayerDescriptionTextViewStyle,
            fullPlayerCurrentProgressTextViewStyle,
            fullPlayerMaxProgressTextViewStyle,
            fullPlayerRemainingProgressTextViewStyle,
            getColorById(R.color.fullplayer_secondary),
            getColorById(R.color.fullplayer_secondary),
            fullPlayerVolumeSliderViewStyle
        )

        // The style was built with positional arguments that do not follow the order of the locals
        // above; for example, seek forward comes after the bottom menu style. Any change must
        // follow the constructor's parameter order.
        return fullPlayerStyle
    }

    /**
     * Every switch is a fixed local, so each call returns the same config.
     */
    private fun getPlayerAudioConfig(): AudioPlayerConfig {

        val useCountDown = true
        val useAudioPlayerRemoveOnSwipe = true
        val audioPlayerViewDarkMode = true
        val useDirektSupport = false
        val useAbonnieren = false
        val useVorlesenButton = false
        val useTeilenButton = true
        val useMoreButton = true
        val showMoreOptionAboutThis = true
        val isUsingDualPlayer = true

        // Passed empty, together with the two empty lists in BottomMenuOptions below. Nothing in
        // this method fills either of them.
        val speedOptions = hashMapOf<BottomMenuOption, String>()

        val miniPlayerCloseStategy = MiniPlayerCloseStategy(null, true)

          // Positional: the flag order in this call differs from the declaration order above, with
          // isUsingDualPlayer first here. Edits must follow the constructor's parameter order.
          return AudioPlayerConfig(
            isUsingDualPlayer,
            useCountDown,
            useAudioPlayerRemoveOnSwipe,
            useDirektSupport,
            useAbonnieren,
            audioPlayerViewDarkMode,
            useMoreButton,
            useTeilenButton,
            showMoreOptionAboutThis,
            useVorlesenButton,
            BottomMenuOptions(ArrayList(), ArrayList()),
            speedOptions,
            miniPlayerCloseStategy
        )
    }

    /**
     * Each call rebuilds both styles and the config, which reloads the fonts and colours. The
     * notification intent targets ResortActivity and is created with the application context
     * rather than an activity.
     */
    fun getAudioParameters(fragmentManager: FragmentManager): AudioPlayerView.AudioPlayerParams {
        return AudioPlayerView.AudioPlayerParams(
                fragmentManager = fragmentManager,
                intentForNotification = Intent(
                        App.getApplication(),
                        ResortActivity::class.java
                ),
                this.getMiniPlayerStyle(),
                this.getFullPlayerStyle(),
                this.getPlayerAudioConfig(),
                this.mAudioPlayerViewInterface
        )
    }

    companion object {
        /**
         * Public and mutable, so any code can read or replace it outside getInstance.
         */
        var instance: AudioPlayerUtil? = null
        /**
         * Later calls return the existing instance unless a different view or interface is passed,
         * in which case a new instance replaces it. The check is not synchronized.
         */
        fun getInstance(audioPlayerView: AudioPlayerView, audioPlayerViewInterface: AudioPlayerViewInterface): AudioPlayerUtil {
            // Uses reference identity. A different view or interface object triggers a new
            // instance even if it is equal to the old one, and the old instance's moved-upward
            // flag is not carried over.
            if (instance == null || instance!!.audioPlayerView !== audioPlayerView ||
                instance!!.mAudioPlayerViewInterface !== audioPlayerViewInterface) {
                instance = AudioPlayerUtil(audioPlayerView, audioPlayerViewInterface)
            }
            // Non-null here, because it was either already set or assigned just above.
            return instance!!
        }
    }

    /**
     * Resolves colours through the application's resources, so no activity theme is applied.
     */
    private fun getColorById(colorId: Int): Int {
        return App.getApplication().resources.getColor(colorId)
    }

    /**
     * Only the three subscribe options do anything. Any other option reaches the empty branch and
     * nothing happens.
     */
    fun openApp(activity: Activity, option: BottomMenuOption) {
        when (option) {
            BottomMenuOption.ABONNIEREN_DEEZER -> {
                openApp(activity,"deezer.android.app")
            }
            BottomMenuOption.ABONNIEREN_SPOTIFY -> {
                openApp(activity,"com.spotify.music")
            }
            BottomMenuOption.ABONNIEREN_APPLE_PODCASTS -> {
                openApp(activity,"com.podcast.podcasts")
            }
            else -> {}
        }
    }

    private fun openApp(activity: Activity, packageName: String) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            activity.startActivity(launchIntent)
        } else {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        }
    }
}
