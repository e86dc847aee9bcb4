/*
 * Receives the broadcasts fired by the media notification's buttons and forwards each one to the
 * shared AudioPlayer instance. The button is identified by the "action" extra that
 * NotificationUtil's getPendingAction attaches; unknown values are only logged and a missing extra
 * is ignored.
 */
package de.fenrevia.audioplayer.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.fenrevia.audioplayer.player.AudioPlayer

class PlayerBroadCastReceiver : BroadcastReceiver() {
    /**
     * Handles the notification's transport actions, including its 10-second rewind and forward.
     */
    override fun onReceive(context: Context, intent: Intent) {
        logMessage("***** onReceive called ******")
        val action = intent.getStringExtra("action")
        if (action != null) {
            // These strings must match those passed to getPendingAction exactly. Play calls
            // togglePlaying, while pause has its own handler.
            when (action) {
                "action_skip_previous" -> {
                    logMessage("Action = ACTION_SKIP_PREVIOUS")
                    getAudioPlayer(context).onSkipToPreviousFromNotification()
                }
                "action_skip_next" -> {
                    logMessage("Action = ACTION_SKIP_NEXT")
                    getAudioPlayer(context).onSkipToNextFromNotification()
                }
                "action_play" -> {
                    logMessage("Action = ACTION_PLAY")
                    getAudioPlayer(context).togglePlaying()
                }
                "action_pause" -> {
                    logMessage("Action = ACTION_PAUSE")
                    getAudioPlayer(context).onPauseFromNotification()
                }
                "action_rewind_10_sec" -> {
                    logMessage("Action = ACTION_REWIND_10_SEC")
                    getAudioPlayer(context).onRewind10SecFromNotification()
                }
                "action_forward_10_sec" -> {
                    logMessage("Action = ACTION_FORWARD_10_SEC")
                    getAudioPlayer(context).onForward10SecFromNotification()
                }
                else -> {
                    logMessage("Action $action is not handeled.")
                }
            }
        }
    }

    /**
     * Looks up the player for each action through AudioPlayer.getInstance instead of keeping a
     * reference in the receiver.
     */
    private fun getAudioPlayer(context: Context): AudioPlayer {
        return AudioPlayer.getInstance(context)
    }

    /**
     * Logs go to standard output with a fixed prefix.
     */
    private fun logMessage(msg: String) {
        println("AudioPlayerModule: " + msg)
    }
}
