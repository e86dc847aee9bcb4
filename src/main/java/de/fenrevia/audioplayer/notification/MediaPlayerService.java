/*
 * Runs as a foreground playback service that mirrors the shared AudioPlayer in a media session and
 * a player notification. onCreate starts the silent loop and goes foreground at once with a bare
 * placeholder notification under id 1. Each start command that carries an "action" extra refreshes
 * the four control flags. When the action is SHOW_PLAYER_NOTIFICATION and a current item exists,
 * it rebuilds the session's metadata, playback state and callback, then posts the player
 * notification under lastNotificationId. Artwork is then loaded in the background, and the
 * metadata is rewritten once it arrives or fails. Session callbacks pass transport controls back
 * to the AudioPlayer.
 */
package de.fenrevia.audioplayer.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import de.fenrevia.audioplayer.R;
import de.fenrevia.audioplayer.models.PlayItem;

public class MediaPlayerService extends BaseMediaService {

  MediaControllerCompat mediaControllerCompat;
  MediaSessionCompat mediaSessionCompat;
  /**
   * Passed as the album argument to setMetaData; it is reset to "" on create and on every show
   * request, so no genre key is written.
   */
  static String currentArticleGenreInfo;
  /**
   * Holds the last loaded artwork. Null makes setMetaData fall back to the bundled drawable URI.
   */
  static Bitmap currentArticleBitmap;
  /**
   * These four flags are set from extras on each start command. The session actions, the custom
   * actions and the notification builder all read them.
   */
  private boolean skipToNextEnabled;
  private boolean skipToPreviousEnabled;
  private boolean jump10SecondsRewindEnabled;
  private boolean jump10SecondsForwardEnabled;

  @Override
  public void onCreate() {
    super.onCreate();
    currentArticleGenreInfo = "";
    currentArticleBitmap = null;
    playSilentAudio();
    // Uses id 1 on its own channel; the later player notification uses lastNotificationId (10000),
    // so it is posted as a separate notification.
    startForeground(1, createDummyNotification());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      // A sticky restart delivers a null intent, and intents without the "action" extra are
      // ignored.
      if (intent != null && intent.hasExtra("action")) {

        String action = intent.getStringExtra("action");
        // A missing extra defaults to true, so a control stays on unless the caller turns it off.
        skipToNextEnabled = intent.getBooleanExtra(ACTION_SKIP_NEXT_ENABLED_NAME, true);
        skipToPreviousEnabled = intent.getBooleanExtra(ACTION_SKIP_PREVIOUS_ENABLED_NAME, true);
        jump10SecondsRewindEnabled = intent.getBooleanExtra(ACTION_REWIND_10_SEC_ENABLED_NAME, true);
        jump10SecondsForwardEnabled = intent.getBooleanExtra(ACTION_FORWARD_10_SEC_ENABLED_NAME, true);
        int currentPlayBackTime = audioPlayer.getCurrentPlaybackTime();
        final PlayItem currentItem = audioPlayer.getCurrentItem();

        if (action != null && !action.isEmpty() && currentItem != null) {
          if (action.equals(SHOW_PLAYER_NOTIFICATION)) {
            logMessage("****** showPlayerNotification called *******");
            // The position is treated as seconds and scaled to milliseconds (75 becomes 75000).
            // The first metadata has no bitmap, so the fallback art shows until the image arrives.
            sendNotification(
                intent,
                currentItem.getEpisodeTitle(),
                currentItem.getPodcastTitle(),
                "",
                currentPlayBackTime * 1000L,
                audioPlayer.getCurrentItemTotalDuration(),
                audioPlayer.isPlaying()
            );
            currentArticleGenreInfo = "";
            mayUpdateNotificationImage(new NotificationImageListener() {
              @Override
              public void onImageDownloaded(Bitmap resource) {
                // The download callback can arrive off the main thread, so it is posted to the
                // main looper before the session is updated.
                new Handler(Looper.getMainLooper()).post(() -> {
                  logMessage("Image downloaded....");
                  currentArticleBitmap = resource;
                  setMetaData(
                      context,
                      mediaSessionCompat,
                      currentItem.getEpisodeTitle(),
                      currentItem.getPodcastTitle(),
                      currentArticleGenreInfo,
                      audioPlayer.getCurrentItemTotalDuration(),
                      currentArticleBitmap
                  );
                });
              }

              @Override
              public void onFailedToDownloadMedia() {
                currentArticleBitmap = null;
                // On failure the subtitle is written as "" and the fallback art is used. This runs
                // on whatever thread reported the failure.
                setMetaData(
                    context,
                    mediaSessionCompat,
                    currentItem.getEpisodeTitle(),
                    "",
                    currentArticleGenreInfo,
                    audioPlayer.getCurrentItemTotalDuration(),
                    currentArticleBitmap
                );
              }
            });
          }
        }
      }
    } catch (Exception ex) {
      // Errors are only printed, so the method still returns START_STICKY.
      ex.printStackTrace();
    }
    // START_STICKY has the system recreate the service after it is killed; the restart call gets a
    // null intent.
    return START_STICKY;
  }

  /**
   * Configures the session owned by AudioPlayer rather than creating one. It writes metadata
   * without artwork, sets the playback state, and installs the callback and flags. It returns the
   * same session instance it was given.
   */
  private MediaSessionCompat getMediaSessionCompat(String title, String subTitle, String album, long currentProgress, long totalDuration) {
    logMessage("current progress is " + currentProgress);
    long ACTION_SKIP_TO_NEXT = PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
    long ACTION_SKIP_TO_PREVIOUS = PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
    ComponentName componentName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getSimpleName());
    Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
    intent.setComponent(componentName);
    // Request code 0 with FLAG_UPDATE_CURRENT, so every call updates one shared PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    MediaSessionCompat mediaSessionCompat = audioPlayer.getMediaSessionCompact();

    setMetaData(context, mediaSessionCompat, title, subTitle, album, totalDuration, null);
    PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

    // The allowed actions match what setState sets below, which writes the state that stays.
    if (skipToNextEnabled && skipToPreviousEnabled) {
      // The enable flags select the action mask. For example, next on and previous off gives
      // ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT.
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT | ACTION_SKIP_TO_PREVIOUS);
    } else if (skipToNextEnabled) {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT);
    } else if (skipToPreviousEnabled) {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_PREVIOUS);
    } else {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
    }

    if (audioPlayer.isPlaying()) {
      // The position is in milliseconds with speed 1, stamped with elapsedRealtime, so controllers
      // can move the shown position forward on their own.
      stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, currentProgress, 1, SystemClock.elapsedRealtime());
      mediaSessionCompat.setPlaybackState(stateBuilder.build());
      // Written last, so the state with the custom actions is the one that stays in effect.
      setState(mediaSessionCompat, PlaybackStateCompat.STATE_PLAYING, currentProgress);
    } else {
      stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, currentProgress, 1, SystemClock.elapsedRealtime());
      mediaSessionCompat.setPlaybackState(stateBuilder.build());
      setState(mediaSessionCompat, PlaybackStateCompat.STATE_PAUSED, currentProgress);
    }
    // Installed on every show request, and it replaces any callback set before.
    mediaSessionCompat.setCallback(callback);
    mediaSessionCompat.setActive(true);
    mediaSessionCompat.setFlags(
        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
            | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
            | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
    );
    mediaSessionCompat.setMediaButtonReceiver(pendingIntent);
    return mediaSessionCompat;
  }

  /**
   * Builds a fresh state and replaces the whole state on the session. It adds the rewind and
   * forward custom actions only when their flags are on, and uses the same action mask as
   * getMediaSessionCompat.
   */
  private void setState(MediaSessionCompat mediaSessionCompact, int state, long currentProgress) {
    logMessage("currentProgress " + currentProgress);
    long ACTION_SKIP_TO_NEXT = PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
    long ACTION_SKIP_TO_PREVIOUS = PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
    PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    if (jump10SecondsRewindEnabled) {
      // This action id is the string onCustomAction compares against.
      PlaybackStateCompat.CustomAction.Builder oneBack = new PlaybackStateCompat.CustomAction.Builder(
          ACTION_REWIND_10_SEC,
          ACTION_REWIND_10_SEC_NAME,
          R.drawable.ic_replay_10s
      );
      stateBuilder.addCustomAction(oneBack.build());
    }
    if (jump10SecondsForwardEnabled) {
      PlaybackStateCompat.CustomAction.Builder oneForward = new PlaybackStateCompat.CustomAction.Builder(
          ACTION_FORWARD_10_SEC,
          ACTION_FORWARD_10_SEC_NAME,
          R.drawable.ic_forward_10s
      );
      stateBuilder.addCustomAction(oneForward.build());
    }
    if (skipToNextEnabled && skipToPreviousEnabled) {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT | ACTION_SKIP_TO_PREVIOUS);
    } else if (skipToNextEnabled) {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT);
    } else if (skipToPreviousEnabled) {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | ACTION_SKIP_TO_PREVIOUS);
    } else {
      stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
    }
    stateBuilder.setState(state, currentProgress, 1, SystemClock.elapsedRealtime());
    mediaSessionCompact.setPlaybackState(stateBuilder.build());
  }

  /**
   * Each callback passes the command to AudioPlayer before calling the superclass.
   */
  private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
      logMessage("***** onMediaButtonEvent ***** ");
      return super.onMediaButtonEvent(mediaButtonEvent);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
      super.onCustomAction(action, extras);
      logMessage("***** onCustomAction action = " + action + " ***** ");
      // A null or unknown custom action does nothing.
      if (action != null) {
        if (action.equals(BaseMediaService.ACTION_REWIND_10_SEC)) {
          audioPlayer.onRewind10SecFromNotification();
        } else if (action.equals(BaseMediaService.ACTION_FORWARD_10_SEC)) {
          audioPlayer.onForward10SecFromNotification();
        }
      }
    }

    @Override
    public void onSkipToNext() {
      logMessage("***** onSkipToNext ***** ");
      audioPlayer.onSkipToNextFromNotification();
      super.onSkipToNext();
    }

    @Override
    public void onSkipToPrevious() {
      logMessage("***** onSkipToNext ***** ");
      audioPlayer.onSkipToPreviousFromNotification();
      super.onSkipToPrevious();
    }

    @Override
    public void onPlay() {
      logMessage("***** onPlay ***** ");
      audioPlayer.onPlayFromNotification();
      super.onPlay();
    }

    @Override
    public void onPause() {
      logMessage("***** onPause ***** ");
      audioPlayer.onPauseFromNotification();
      // Only pause writes a new state here, marking the session paused at the current position
      // scaled to milliseconds. The other commands leave the state as it was until the next show
      // request.
      setState(mediaSessionCompat, PlaybackStateCompat.STATE_PAUSED, audioPlayer.getCurrentPlaybackTime() * 1000L);
      super.onPause();
    }
  };

  /**
   * The session is built first because the notification is created from its controller.
   * handleIntent passes on a media-button key event when the intent carries one.
   */
  private void sendNotification(
      Intent intent,
      String title,
      String subTitle,
      String album,
      long currentProgress,
      long totalDuration,
      boolean playing
  ) {

    mediaSessionCompat = getMediaSessionCompat(title, subTitle, album, currentProgress, totalDuration);
    mediaControllerCompat = mediaSessionCompat.getController();
    MediaButtonReceiver.handleIntent(mediaSessionCompat, intent);
    Integer icon = audioPlayer.getSmallNotificationIcon();
    NotificationCompat.Builder notificationCompact = NotificationUtil.INSTANCE.createNotificationForPlayItem(
        context,
        mediaControllerCompat,
        title,
        subTitle,
        channelId,
        playing,
        icon,
        skipToNextEnabled,
        skipToPreviousEnabled
    );

    // The overload that takes a foreground service type exists from API 29, so older releases use
    // the two-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      //noinspection ContextCompatStartForeground
      startForeground(lastNotificationId, notificationCompact.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    } else {
      startForeground(lastNotificationId, notificationCompact.build());
    }
  }

  private void logMessage(String message) {
    System.out.println("AudioPlayerModule: " + message);
  }

  /**
   * Creates the "audio" channel at default importance and returns a notification with no content.
   * It exists only so startForeground can be called in onCreate.
   */
  private Notification createDummyNotification() {
    String channelId = "audio";
    String channelName = "audio";
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
    NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.createNotificationChannel(notificationChannel);

    NotificationCompat.Builder build = new NotificationCompat.Builder(getApplicationContext(), channelId);
    return build.build();
  }

}
