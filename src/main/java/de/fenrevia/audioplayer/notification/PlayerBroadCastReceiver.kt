package de.fenrevia.audioplayer.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.fenrevia.audioplayer.player.AudioPlayer

class PlayerBroadCastReceiver : BroadcastReceiver() {
    /**
     * Only the four transport actions are handled. The rewind and forward extras sent by the
     * notification end up in the unhandled branch.
     */
    override fun onReceive(context: Context, intent: Intent) {
        logMessage("***** onReceive called ******")
        val action = intent.getStringExtra("action")
        if (action != null) {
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
                    getAudioPlayer(context).togglePlaying()
                }
                else -> {
                    logMessage("Action $action is not handeled.")
                }
            }
        }
    }

    /**
     * The player is looked up on each broadcast because a receiver keeps no state between calls.
     */
    private fun getAudioPlayer(context: Context): AudioPlayer {
        return AudioPlayer.getInstance(context)
    }

    private fun logMessage(msg: String) {
        println("AudioPlayerModule: " + msg)
    }
}
