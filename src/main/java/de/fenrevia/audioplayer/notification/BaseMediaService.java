/*
 * Runs an Android service that sets up the notification channel, writes track metadata into a
 * media session, loads artwork on a background thread, and can keep a silent clip looping.
 * onCreate fills the shared static fields (channelId, lastNotificationId,
 * notificationManagerCompat) and the AudioPlayer reference, so subclasses must call
 * super.onCreate() before they use them. Artwork is loaded through Glide, and the result is
 * reported to a NotificationImageListener. Unbinding, removing the task and destroying the service
 * all go through removeServiceObjects, which releases the silent player and stops the service.
 */
package de.fenrevia.audioplayer.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.fenrevia.audioplayer.R;
import de.fenrevia.audioplayer.models.PlayItem;
import de.fenrevia.audioplayer.player.AudioPlayer;

public class BaseMediaService extends Service {

  /**
   * Set to the service itself in onCreate; Glide, the metadata fallback URI and the subclass use
   * it as their context.
   */
  Context context;
  AudioPlayer audioPlayer;
  private final IBinder serviceBinder = new ServiceBinder();

  public static String SHOW_PLAYER_NOTIFICATION = "showPlayerNotification";

  /**
   * Reset to 10000 on every onCreate; the subclass posts its player notification under this id.
   */
  public static int lastNotificationId;
  /**
   * Static and filled from resources in onCreate, so it stays null until a service instance has
   * been created.
   */
  public static String channelId;
  MediaPlayer mp;
  public static NotificationManagerCompat notificationManagerCompat;

  public static final String ACTION = "action";
  public static final String ACTION_PLAY = "action_play";
  public static final String ACTION_PLAY_NAME = "Play";
  public static final String ACTION_PAUSE = "action_pause";
  public static final String ACTION_PAUSE_NAME = "Pause";
  public static final String ACTION_SKIP_NEXT = "action_skip_next";
  public static final String ACTION_SKIP_NEXT_NAME = "Next";
  public static final String ACTION_SKIP_PREVIOUS = "action_skip_previous";
  public static final String ACTION_SKIP_PREVIOUS_NAME = "Previous";
  public static final String ACTION_REWIND_10_SEC = "action_rewind_10_sec";
  public static final String ACTION_REWIND_10_SEC_NAME = "Rewind";
  public static final String ACTION_FORWARD_10_SEC = "action_forward_10_sec";
  public static final String ACTION_FORWARD_10_SEC_NAME = "Forward";

  public static final String ACTION_SKIP_NEXT_ENABLED_NAME = "Next_Enabled";
  public static final String ACTION_SKIP_PREVIOUS_ENABLED_NAME = "Previous_Enabled";
  public static final String ACTION_REWIND_10_SEC_ENABLED_NAME = "Rewind_Enabled";
  public static final String ACTION_FORWARD_10_SEC_ENABLED_NAME = "Forward_Enabled";

  /**
   * Static guard so only one silent MediaPlayer is created; onCreate and removeServiceObjects
   * clear it.
   */
  private static boolean playSilentAudioFile = false;

  @Override
  public void onCreate() {
    this.context = this;
    audioPlayer = AudioPlayer.Companion.getInstance(this);
    lastNotificationId = 10000;
    playSilentAudioFile = false;
    String description = getResources().getString(R.string.audio_push_channel_description);
    channelId = getResources().getString(R.string.audio_push_channel_id);
    notificationManagerCompat = NotificationManagerCompat.from(context);

    // Must come after channelId is assigned, because createNotificationChannel reads the field
    // rather than a parameter.
    createNotificationChannel(description);
  }

  /**
   * Title, subtitle and duration are always written. Artwork is the given bitmap, or the bundled
   * fallback drawable's URI when the bitmap is null. Album goes in only when it is non-empty, so
   * passing "" leaves that key out. Each call replaces the session's whole metadata.
   */
  static void setMetaData(Context context, MediaSessionCompat mediaSessionCompat, String title,
                          String subTitle, String album, long duration, Bitmap bitmap) {

    MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subTitle)
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);

    if (bitmap != null) {
      System.out.println("Bitmap is not null");
      metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
    } else {
      System.out.println("Bitmap is null");
      String artUriStr = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
          "://" + context.getPackageName() + "/" + R.drawable.ic_audioplayer_fallback
      ).toString();
      metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUriStr);
    }
    if (album != null && !album.isEmpty()) {
      // The album text is stored under the genre key, not the album key.
      metadata.putString(MediaMetadataCompat.METADATA_KEY_GENRE, album);
    }
    metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
    System.out.println("Total Duration set" + duration);
    mediaSessionCompat.setMetadata(metadata.build());
  }

  private void createNotificationChannel(String description) {
    // High importance with public lockscreen visibility lets the player controls show on the lock
    // screen.
    NotificationChannel channel = new NotificationChannel(channelId, description, NotificationManager.IMPORTANCE_HIGH);
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    channel.enableLights(true);

    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return serviceBinder;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    logMessage("*********************** onTaskRemoved called ****************************");
    // Swiping the app's task away also stops the service and drops its foreground notification.
    removeServiceObjects();
  }

  @Override
  public void onDestroy() {
    removeServiceObjects();
    super.onDestroy();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Tearing down here as well as in onDestroy means removeServiceObjects can run twice; the null
    // check on mp keeps the second run harmless.
    removeServiceObjects();
    return super.onUnbind(intent);
  }

  /**
   * With no current item or an empty image URL, the failure callback runs at once on the caller's
   * thread. Otherwise the load runs on a new thread and the listener is called from there or from
   * Glide.
   */
  public void mayUpdateNotificationImage(NotificationImageListener listener) {
    logMessage("mayUpdateNotificationImage called");
    final PlayItem currentItem = audioPlayer.getCurrentItem();
    if (currentItem != null) {
      String imageUrl = currentItem.getImageUrl();
      if (imageUrl != null && !imageUrl.isEmpty()) {
        loadImageFromUrl(imageUrl, listener);
      } else {
        listener.onFailedToDownloadMedia();
      }
    } else {
      listener.onFailedToDownloadMedia();
    }
  }

  public class ServiceBinder extends Binder {
    public BaseMediaService getPlayerService() {
      return BaseMediaService.this;
    }
  }

  private void loadImageFromUrl(String url, NotificationImageListener listener) {
    // submit().get() blocks until the load ends, and Glide does not allow that blocking call on
    // the main thread, so it runs on its own thread.
    Thread thread = new Thread(() -> {
      Uri uri = Uri.parse(url);
      try {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .override(100, 100)
            .listener(new RequestListener<Bitmap>() {
              @Override
              public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                logMessage("********* onLoadFailed *************");
                if (e != null) {
                  e.printStackTrace();
                }
                listener.onFailedToDownloadMedia();
                // Returning false lets Glide go on with its normal handling of the result instead
                // of treating it as consumed.
                return false;
              }

              @Override
              public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                logMessage("onResourceReady. setting meta data");
                listener.onImageDownloaded(resource);
                return false;
              }
            })
            .submit()
            .get();
      } catch (Exception e) {
        e.printStackTrace();
        listener.onFailedToDownloadMedia();
      }
    });
    thread.start();
  }

  /**
   * The broadcast goes to PlayerBroadCastReceiver with the action string under the ACTION key.
   * FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent that has the same request
   * code, so each action needs its own code to stay distinct.
   */
  PendingIntent getPendingAction(Context context, String action, int requestCode) {
    Intent intent = new Intent(context, PlayerBroadCastReceiver.class);
    intent.putExtra(ACTION, action);
    return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Clearing the flag lets a later playSilentAudio call create a new player. stopForeground(true)
   * also removes the notification before the service stops itself.
   */
  void removeServiceObjects() {
    if (mp != null) {
      mp.release();
      mp = null;
    }
    playSilentAudioFile = false;
    stopForeground(true);
    stopSelf();
  }

  /**
   * Loops the bundled silent clip with media usage attributes; the static flag turns repeat calls
   * into no-ops until removeServiceObjects runs.
   */
  void playSilentAudio() {
    if (playSilentAudioFile) {
      return;
    }
    playSilentAudioFile = true;
    // MediaPlayer.create returns a player that is already prepared, so start can follow without a
    // prepare call.
    mp = MediaPlayer.create(this, R.raw.silent);
    mp.setAudioAttributes(
        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    );
    mp.setLooping(true);
    mp.start();
  }

  private void logMessage(String logMessage) {
    System.out.println("AudioPlayerModule: " + logMessage);
  }


  /**
   * Receives the result of mayUpdateNotificationImage.
   */
  public interface NotificationImageListener {
    public void onImageDownloaded(Bitmap bitmap);

    public void onFailedToDownloadMedia();
  }
}
