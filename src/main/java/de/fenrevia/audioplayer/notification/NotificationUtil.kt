/*
 * Builds and posts the player's media notification and keeps the media session's playback state in
 * step with it. updateNotification reads position and play state from AudioPlayer and turns them
 * into a PlaybackStateCompat through getPlayPauseState. It hands that state to
 * getNotificationBuilder, which pushes it into the session and assembles the buttons;
 * updateNotification then posts the result and refreshes the session metadata. Each button carries
 * a broadcast PendingIntent whose "action" extra PlayerBroadCastReceiver reads back.
 * NotificationButtonConfig decides which optional buttons appear in both the session state and the
 * notification, and the artwork comes from MediaPlayerService's shared bitmap or a bundled
 * fallback image.
 */
package de.fenrevia.audioplayer.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.player.AudioPlayer

object NotificationUtil {
    /**
     * Build the PendingActions for the media player
     */
    private fun getPendingAction(
        context: Context,
        action: String, requestCode: Int
    ): PendingIntent {
        // Every button targets the same receiver and differs only in this extra. Extras do not
        // make two PendingIntents distinct, so the caller's unique requestCode is what keeps each
        // button's intent separate, and FLAG_UPDATE_CURRENT refreshes the extra on an existing
        // one.
        val intent = Intent(context, PlayerBroadCastReceiver::class.java)
        intent.putExtra("action", action)
        return PendingIntent.getBroadcast(
            context,
            requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
    /**
     * Builds the session state that system media controls read. The action mask always holds
     * exactly one of play or pause, matching the playing flag, plus previous and/or next as the
     * config allows. Rewind and forward are exposed as custom actions, and the order of the
     * addCustomAction calls puts rewind before forward.
     */
    private fun getPlayPauseState(progress: Int,  notificationButtonConfig: NotificationButtonConfig, isPlayerPlaying: Boolean): PlaybackStateCompat {
        var playbackstateBuilder = PlaybackStateCompat.Builder()
        if (notificationButtonConfig.isRewind10SecondsAllowed) {
            playbackstateBuilder = playbackstateBuilder.addCustomAction("action_rewind_10_sec", "Rewind", R.drawable.ic_replay_10s)
        }

        val actionState = if (isPlayerPlaying) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY
        val playbackState = if (isPlayerPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        // Each setActions call replaces the whole mask, so the four branches combine the flags
        // once instead of adding them step by step. Example: previous allowed, next not, playing
        // gives SKIP_TO_PREVIOUS or PAUSE.
        if (notificationButtonConfig.isSkipPreviousAllowed && notificationButtonConfig.isSkipNextAllowed) {
            playbackstateBuilder.setActions(
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or actionState
            )
        }
        else if (notificationButtonConfig.isSkipPreviousAllowed) {
            playbackstateBuilder.setActions(
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        or  actionState
            )
        }
        else if (notificationButtonConfig.isSkipNextAllowed) {
            playbackstateBuilder
                .setActions(
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        or  actionState
            )
        }
        else {
            playbackstateBuilder
                .setActions(
                    actionState
                )
        }
        if (notificationButtonConfig.isForward10SecondsAllowed) {
            playbackstateBuilder = playbackstateBuilder.addCustomAction("action_forward_10_sec", "Forward", R.drawable.ic_forward_10s)
        }

        // progress is in seconds and the session expects milliseconds, so 42 becomes 42000. Speed
        // 1 together with the current elapsedRealtime lets the system extrapolate the position
        // while playing.
        playbackstateBuilder
            .setState(playbackState, progress * 1000L,  1f, SystemClock.elapsedRealtime());
        return playbackstateBuilder.build()
    }
    /**
     * Refreshes the notification, session state and metadata from the player's current state; the
     * two branches differ only in the playing flag passed on and the log line. Order matters:
     * getNotificationBuilder sets the session playback state before the notification is posted,
     * and the metadata follows.
     */
    internal fun updateNotification(
        audioPlayer: AudioPlayer,
        context: Context,
        mediaSessionCompat: MediaSessionCompat,
        notificationButtonConfig: NotificationButtonConfig
    ) {
        val time = audioPlayer.currentPlaybackTime
        val isPlayerPlaying = audioPlayer.isPlaying()
        if (isPlayerPlaying) {
            println("update the current state to STATE_PLAYING")
            val playbackState = getPlayPauseState(time,  notificationButtonConfig, true)
            val currentItem = audioPlayer.getCurrentItem()
            val notificationBuilder =
                getNotificationBuilder(
                    context,
                    audioPlayer,
                    mediaSessionCompat,
                    playbackState, //Important for controling the progress
                    currentItem?.episodeTitle,
                    currentItem?.podcastTitle,
                    true,
                    notificationButtonConfig
                )
            // A null builder, from an exception while building (including a null episode title),
            // means nothing is posted and the current notification stays as it was.
            showOrUpdateNotification(context, notificationBuilder?.build())
            // Duration comes from the player, while genre info and artwork are read from
            // MediaPlayerService's shared fields, so they reflect whatever that service last
            // stored.
            BaseMediaService.setMetaData(
                context,
                mediaSessionCompat,
                currentItem?.episodeTitle,
                currentItem?.podcastTitle,
                MediaPlayerService.currentArticleGenreInfo,
                audioPlayer.getCurrentItemTotalDuration(),
                MediaPlayerService.currentArticleBitmap
            )
        } else {
            println("update the current state to STATE_PAUSED")
            val playbackState = getPlayPauseState(time, notificationButtonConfig, false)
            val currentItem = audioPlayer.getCurrentItem()
            val notificationBuilder =
                getNotificationBuilder(
                    context,
                    audioPlayer,
                    mediaSessionCompat,
                    playbackState,
                    currentItem?.episodeTitle,
                    currentItem?.podcastTitle,
                    false,
                    notificationButtonConfig
                )
            showOrUpdateNotification(context, notificationBuilder?.build());
            BaseMediaService.setMetaData(
                context,
                mediaSessionCompat,
                currentItem?.episodeTitle,
                currentItem?.podcastTitle,
                MediaPlayerService.currentArticleGenreInfo,
                audioPlayer.getCurrentItemTotalDuration(),
                MediaPlayerService.currentArticleBitmap
            )
        }
    }

    /**
     * Posting under MediaPlayerService.lastNotificationId replaces any notification already shown
     * with that id instead of adding a second one. A null notification is skipped, and any
     * exception from notify is only printed.
     */
    private fun showOrUpdateNotification(context: Context, notification: Notification?) {
        if (notification != null) {
            val notificationManager = NotificationManagerCompat.from(context)
            try {
                notificationManager.notify(
                    MediaPlayerService.lastNotificationId,
                    notification
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the session playback state as a side effect, then builds the notification. Buttons are
     * added in a fixed order: rewind, previous, play or pause, next, forward. Only the play/pause
     * button is unconditional. Returns null if anything throws.
     */
    private fun getNotificationBuilder(
        context: Context, audioPlayer: AudioPlayer,
        mediaSessionCompat: MediaSessionCompat, playbackState: PlaybackStateCompat?,
        title: String?, subTitle: String?,
        isPlayerPlaying: Boolean,
        notificationButtonConfig: NotificationButtonConfig
    ): NotificationCompat.Builder? {
        try {
            if (playbackState != null) {
                mediaSessionCompat.setPlaybackState(playbackState)
            }
            // title!! throws when there is no current item or title, and the catch below turns
            // that into a null return. Auto-cancel and alert-once keep repeated updates of the
            // same notification from alerting again.
            val notificationBuilder =
                NotificationCompat.Builder(context, BaseMediaService.channelId)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setPriority(
                        NotificationCompat.PRIORITY_MAX
                    ).setCategory(NotificationCompat.CATEGORY_PROGRESS).setBadgeIconType(
                        NotificationCompat.BADGE_ICON_LARGE
                    ).setAutoCancel(true).setOnlyAlertOnce(true)
                    .setContentTitle(title).setContentIntent(getPendingIntent(context, title!!))
                    .setContentText(subTitle)
            notificationBuilder.setSmallIcon(
                audioPlayer.getSmallNotificationIcon()
            )
            // Counts the added buttons so the compact view only references indices that exist. The
            // count is at least 1 because play or pause is always added.
            var pendingActionsCount = 0
            if (notificationButtonConfig.isRewind10SecondsAllowed) {
                notificationBuilder.addAction(
                    R.drawable.ic_replay_10s,
                    "Rewind", getPendingAction(context, "action_rewind_10_sec", 10022)
                )
                pendingActionsCount += 1
            }
            if (notificationButtonConfig.isSkipPreviousAllowed) {
                notificationBuilder .addAction(
                    R.drawable.ic_skip_previous_notification,
                    "Previous", getPendingAction(context, "action_skip_previous", 10023)
                )
                pendingActionsCount += 1
            }
            if (isPlayerPlaying) {
                notificationBuilder.addAction(
                    R.drawable.ic_pause_notification, "Pause",
                    getPendingAction(context, "action_pause", 10024)
                )
                pendingActionsCount += 1
            } else {
                notificationBuilder.addAction(
                    R.drawable.ic_play_button_notification,
                    "Play", getPendingAction(context, "action_play", 10026)
                )
                pendingActionsCount += 1
            }
            if (notificationButtonConfig.isSkipNextAllowed) {
                notificationBuilder.addAction(
                    R.drawable.ic_skip_next_notification, "Next",
                    getPendingAction(context, "action_skip_next", 10025)
                )
                pendingActionsCount += 1
            }
            if (notificationButtonConfig.isForward10SecondsAllowed) {
                notificationBuilder.addAction(
                    R.drawable.ic_forward_10s,
                    "Forward", getPendingAction(context, "action_forward_10_sec", 10027)
                )
                pendingActionsCount += 1
            }
            // The compact view shows up to the first three buttons by index. Example: rewind and
            // previous enabled plus play gives count 3, so indices 0,1,2 show rewind, previous,
            // play. With only play/pause and next, count 2 gives indices 0,1.
            var notificationActionsToShowInCompact = when {
                pendingActionsCount >= 3 -> intArrayOf(0, 1, 2)
                pendingActionsCount >= 2 -> intArrayOf(0, 1)
                else -> intArrayOf(0)
            }

            notificationBuilder
                .setStyle(
                    MediaStyle()
                        .setMediaSession(mediaSessionCompat.sessionToken)
                        .setShowActionsInCompactView(*notificationActionsToShowInCompact)
                        .setShowCancelButton(true)
                )
            //set notification icon / bitmap
            if (MediaPlayerService.currentArticleBitmap != null) {
                // Uses the artwork already held by MediaPlayerService when it is present.
                notificationBuilder
                    .setLargeIcon(MediaPlayerService.currentArticleBitmap)
            } else {
                // Without artwork, the bundled fallback drawable is loaded by its resource URI
                // through Picasso, which delivers the result to the target callbacks below. A
                // failed load sets MediaPlayerService's bitmap instead.
                val chapIconFallbackUri = Uri.parse("android.resource://" + context.packageName + "/" + R.drawable.ic_audioplayer_fallback)
                Picasso.get().load(chapIconFallbackUri).into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        notificationBuilder
                            .setLargeIcon(bitmap)
                    }
                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        notificationBuilder
                            .setLargeIcon(MediaPlayerService.currentArticleBitmap)
                    }
                    // No placeholder is applied while the image loads.
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                })
            }
            return notificationBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the content intent that opens the app. The module's configured intent gets the item
     * title and a marker of its origin; without one, an empty Intent is wrapped. Request code 0
     * with FLAG_UPDATE_CURRENT means a matching existing PendingIntent has its extras replaced
     * with the latest title.
     */
    fun getPendingIntent(context: Context, itemTitle: String): PendingIntent {
        val audioPlayerModule = AudioPlayerModule.getInstance(context)
        val notificationIntent = audioPlayerModule.getNotificationIntent()
        return if (notificationIntent != null) {
            notificationIntent.putExtra("playItemTitle", itemTitle)
            notificationIntent.putExtra("generatedBy", "NotificationUtil")
            PendingIntent.getActivity(
                context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }


    /**
     * Builds a simpler notification from a media controller rather than the player: it has no
     * rewind or forward buttons and no compact-view indices, and the small icon is set only when
     * one is given. It is returned unposted for the caller to show.
     */
    fun createNotificationForPlayItem(
        context: Context,
        mediaSessionCompat: MediaControllerCompat,
        title: String,
        subtitle: String?,
        channelId: String,
        playItemBeingPlayed: Boolean,
        smallNotificationIcon: Int?,
        skipNextAllowed: Boolean,
        skipPreviousAllowed: Boolean
    ): NotificationCompat.Builder {
        var style = MediaStyle()
        style = style.setMediaSession(mediaSessionCompat.sessionToken)
        style = style.setShowCancelButton(true)

        // setContentIntent is called twice here; the later call, with getPendingIntent, is the one
        // that takes effect.
        var notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title).setContentText(subtitle)
            .setContentIntent(mediaSessionCompat.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(getPendingIntent(context, title))
            .setStyle(style)

        if (smallNotificationIcon != null) {
            notification.setSmallIcon(
                smallNotificationIcon
            )
        }


        // Add the transport control actions.
        if (skipPreviousAllowed) {
            notification.addAction(
                R.drawable.ic_skip_previous_notification,
                "Previous", getPendingAction(context, "action_skip_previous", 10023)
            )
        }
        // Play or pause is always added between the optional previous and next buttons. It uses
        // the same request codes as getNotificationBuilder, so both notifications share the same
        // PendingIntents.
        if (playItemBeingPlayed) {
            notification.addAction(
                R.drawable.ic_pause_notification,
                "Pause", getPendingAction(context, "action_pause", 10024)
            )
        } else {
            notification.addAction(
                R.drawable.ic_play_button_notification,
                "Play", getPendingAction(context, "action_play", 10026)
            )
        }
        if (skipNextAllowed) {
            notification.addAction(
                R.drawable.ic_skip_next_notification, "Next",
                getPendingAction(context, "action_skip_next", 10025)
            )
        }
        return notification
    }
}
