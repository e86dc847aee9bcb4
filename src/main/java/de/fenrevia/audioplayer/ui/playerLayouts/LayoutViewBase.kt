/*
 * Provides a shared base for the player's custom layouts: a RelativeLayout that also acts as a
 * PlayListControllerView and holds the audio module it calls into. Subclasses supply
 * updateFullPlayerUI and showPlayListUI. The playlist mutators here delegate to the module and
 * call updateFullPlayerUI only when the module reports success. The remaining helpers read
 * AudioPlayerConfig to decide swipe-to-close and close-button behavior, animate a view off screen,
 * and resolve fallback and placeholder drawables.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.config.AudioPlayerConfig
import de.fenrevia.audioplayer.config.SwipeDirection
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.ui.playlist.PlayListController
import de.fenrevia.audioplayer.ui.playlist.PlayListControllerView

abstract class LayoutViewBase(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PlayListControllerView {

    /**
     * These are compile-time string identifiers. Each value is distinct, so any code comparing ids
     * against them depends on the exact text.
     */
    companion object {
        const val OPTION_TEILEN = "option_teilen"
        const val OPTION_MERKEN = "option_merken"
        const val OPTION_ABONNIEREN = "option_abonnieren"
        const val OPTION_ABONNIEREN_SPOTIFY = "option_abonnieren_spotify"
        const val OPTION_ABONNIEREN_APPLE_PODCASTS = "option_abonnieren_apple_podcasts"
        const val OPTION_ABONNIEREN_DEEZER = "option_abonnieren_deezer"
        const val OPTION_ABONNIEREN_GOOGLE_PODCASTS = "option_abonnieren_google_podcasts"

        const val SPEED_ID_1_50 = "option_speed_1.50"
        const val SPEED_ID_1_25 = "option_speed_1.25"
        const val SPEED_ID_1 = "option_speed_1"
        const val SPEED_ID_0_75 = "option_speed_0.75"
        const val SPEED_ID_0_5 = "option_speed_0.5"
    }

    /**
     * Null until it is assigned from outside this class; internal, so only code in the same module
     * can set it.
     */
    internal var playlistController: PlayListController? = null
    /**
     * Resolved once during construction through AudioPlayerModule.getInstance with the view's
     * context, so every method below can use it.
     */
    val audioPlayerModule: AudioPlayerModule = AudioPlayerModule.getInstance(getContext())

    /**
     * Returns true only when the config has a close strategy, that strategy has a non-null
     * closeDirection, and that direction equals the swiped one. For example, closeDirection DOWN
     * with a DOWN swipe gives true, while an UP swipe gives false. A missing strategy or missing
     * direction falls through to false.
     */
    fun isSwipeEnabledAndDirectionMatched(
        config: AudioPlayerConfig,
        userSwipedDirection: SwipeDirection
    ): Boolean {
        config.miniPlayerCloseStategy?.let {
            it.closeDirection?.let {
                // The returns inside let exit the whole function, not just the lambda.
                if (userSwipedDirection == it) {
                    return true;
                } else {
                    return false
                }
            }
        }
        return false
    }


    /**
     * Returns false when no close strategy is configured; otherwise it mirrors that strategy's
     * enableCloseButton flag.
     */
    fun isCloseButtonEnabledOnMiniPlayer(config: AudioPlayerConfig): Boolean {
        config.miniPlayerCloseStategy?.let {
            return it.enableCloseButton
        }
        return false
    }


    /**
     * Slides the view one full screen width or height in the swipe direction while fading its
     * alpha to 0, both over 1000 ms in parallel, and then runs completion. For example, on a 1080
     * px wide screen a RIGHT swipe animates translationX to 1080. The view keeps its final
     * translation and alpha afterwards; nothing here resets them.
     */
    fun hideView(view: View, swipeDirection: SwipeDirection, completion: Runnable) {
        val animator: ObjectAnimator;
        // Every branch assigns animator, so this when must cover each SwipeDirection value for the
        // val to be definitely assigned.
        when (swipeDirection) {
            SwipeDirection.RIGHT -> {
                animator = ObjectAnimator.ofFloat(
                    view, "translationX",
                    view.context.resources.displayMetrics.widthPixels.toFloat()
                )
            }
            SwipeDirection.LEFT -> {
                animator = ObjectAnimator.ofFloat(
                    view, "translationX",
                    -view.context.resources.displayMetrics.widthPixels.toFloat()
                )
            }
            SwipeDirection.UP -> {
                animator = ObjectAnimator.ofFloat(
                    view, "translationY",
                    -view.context.resources.displayMetrics.heightPixels.toFloat()
                )
            }
            SwipeDirection.DOWN -> {
                animator = ObjectAnimator.ofFloat(
                    view, "translationY",
                    view.context.resources.displayMetrics.heightPixels.toFloat()
                )
            }
        }
        animator.duration = 1000
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f);
        fadeOut.duration = 1000
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, fadeOut)
        // onAnimationEnd also fires when the set is cancelled, so completion runs in that case
        // too.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                completion.run()
            }
        });
        animatorSet.start();
    }

    //region - Full Player View Logic

    fun isSkipNextAvailableToShowInNotification(config: AudioPlayerConfig): Boolean {
        // Both the config flag and the module's hasNextItem must be true; a disabled flag or no
        // following item gives false.
        return config.skipToNextButtonEnabled && this.audioPlayerModule.hasNextItem()
    }

    fun isSkipPreviousAvailableToShowInNotification(config: AudioPlayerConfig): Boolean {
        return config.skipToPreviousButtonEnabled && this.audioPlayerModule.hasPreviousItem()
    }

    /**
     * Delegates to the module and refreshes the full player UI only when the module reports the
     * item was added. A false result leaves the UI untouched.
     */
    fun addItemToPlayList(playItem: PlayItem): Boolean {
        if (audioPlayerModule.addItemToPlayList(playItem)) {
            updateFullPlayerUI()
            return true
        }
        return false
    }

    /**
     * Follows the same pattern as addItemToPlayList, but the module inserts the item at the start
     * of the playlist.
     */
    fun addItemToPlayListStart(playItem: PlayItem): Boolean {
        if (this.audioPlayerModule.addItemAtStartOfPlayList(playItem)) {
            updateFullPlayerUI()
            return true
        }
        return false
    }

    /**
     * Refreshes the UI only when the module reports the removal succeeded.
     */
    fun removeItemFromPlayList(playItem: PlayItem): Boolean {
        if (audioPlayerModule.removeItemFromPlayList(playItem)) {
            updateFullPlayerUI()
            return true
        }
        return false
    }

    //endregion


    fun getFallbackImage(): Uri {
            // Builds an android.resource URI from the package name and the drawable's numeric
            // resource id.
            var uri =
                Uri.parse("android.resource://" + context.packageName + "/" + R.drawable.ic_audioplayer_fallback)
            return uri
        }

    /**
     * Looks up the placeholder drawable by name at runtime, which the suppressed lint rule
     * discourages. getIdentifier returns 0 if the package has no drawable with that name.
     */
    @SuppressLint("DiscouragedApi")
    fun getPlaceHolderImage(): Int {
            var placeholder =
                Uri.parse("android.resource://" + context.packageName + "/drawable/ic_audioplayer_fallback")
            return context.resources.getIdentifier(
                "ic_audioplayer_placeholder", "drawable",
                context.packageName
            )
        }

    /**
     * Each subclass defines the refresh; it runs after every successful playlist change above.
     */
    abstract fun updateFullPlayerUI()

    /**
     * Each subclass decides how the playlist is shown; nothing in this class calls it.
     */
    abstract fun showPlayListUI()
}
