/*
 * Tests that drive the app through AppDriver from an opened article, post the page's read-out
 * message to its audioHandler JavaScript interface, and check three things: the player views, the
 * script the app evaluates back into the WebView, and the ExoPlayer's position and speed. The
 * player library keeps its objects in static SingletonHolders, so freshProcess and forgetPlayer
 * use reflection to empty them and give them new creators around each test. RealTimeAudioTrack
 * makes positions advance with SystemClock, so a test can compare a position before and after
 * settling. The private helpers find the shown WebView, read the page's message, and send touches,
 * drags and notification actions.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.PicassoProvider;

import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.fenrevia.audioplayer.AudioPlayerModule;
import de.fenrevia.audioplayer.extras.SingletonHolder;
import de.fenrevia.audioplayer.notification.MediaPlayerService;
import de.fenrevia.audioplayer.player.AudioPlayer;
import de.fenrevia.jsbridge.Native2Web;
import de.fenrevia.jsbridge.audio.AudioHandler;
import kotlin.jvm.functions.Function1;

/**
 * The article page's read-out played in the app's audio player: the page's message through the
 * "audioHandler" bridge, the mini and full player, the page told of play and pause, the media
 * notification and its buttons, and the player shown or hidden per screen.
 * The read-outs of the backend stand-in are five minutes of silence; RealTimeAudioTrack lets them
 * play at the pace of the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AudioTest.RealTimeAudioTrack.class)
public class AudioTest {

    /**
     * Audio output that plays at the pace of the clock, as a device's does: Robolectric's own
     * counts every frame written as played at once, so a read-out would end as soon as it has
     * loaded.
     */
    @Implements(AudioTrack.class)
    public static class RealTimeAudioTrack extends ShadowAudioTrack {
        /**
         * The real AudioTrack behind this shadow, used for its sample rate and to reach the
         * framework's own pause.
         */
        @RealObject private AudioTrack track;
        /**
         * Frames counted as played up to the last play, pause or flush; headFrames adds the time
         * played since then on top of it.
         */
        private long playedFrames;
        /**
         * Uptime in milliseconds at which playing last began, or -1 while paused or before the
         * first play; only a value of zero or more makes headFrames add elapsed time.
         */
        private long playingSince = -1;

        @Implementation
        @Override
        protected void play() {
            super.play();
            // The head is captured before the clock restarts, so frames played before an earlier
            // pause are kept rather than counted again from zero.
            playedFrames = headFrames();
            playingSince = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void pause() {
            // The head is frozen before playingSince is cleared; in the other order the time since
            // play would be lost from the count.
            playedFrames = headFrames();
            playingSince = -1;
            // Shadow.directlyOn runs AudioTrack's own pause on the real object rather than going
            // through a shadow.
            Shadow.directlyOn(track, AudioTrack.class, "pause");
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // A flush drops every frame counted so far; while playing, the clock restarts so time
            // before the flush is not added again.
            playedFrames = 0;
            if (playingSince >= 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // Narrowed to int because AudioTrack reports its head position as an int.
            return (int) headFrames();
        }

        @Implementation
        protected boolean getTimestamp(AudioTimestamp timestamp) {
            // Reports that no timestamp is available, so this shadow gives position only through
            // getPlaybackHeadPosition.
            return false;
        }

        private long headFrames() {
            long frames = playedFrames;
            if (playingSince >= 0) {
                // Milliseconds since play times sample rate over 1000: two seconds at 44100 Hz is
                // 2000 * 44100 / 1000 = 88200 frames; multiplying first keeps the millisecond
                // precision the division would drop.
                frames += (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
            }
            // Capped at the superclass's count, which takes every written frame as played, so the
            // head never runs past what was written: with 50000 frames written and 88200 by the
            // clock, 50000 is returned.
            return Math.min(frames, super.getPlaybackHeadPosition());
        }
    }

    /**
     * Title of the start page's first article: it is tapped to open the article and expected back
     * as the player's title.
     */
    private static final String TITLE = "Der Senat beschließt den neuen Haushalt";

    private AppDriver app;
    /**
     * The article's WebView, set by openArticle and replaced when a test opens another article;
     * lastScript and postToBridge read from it.
     */
    private WebView page;

    /**
     * Starts like a fresh process: the player library keeps its player, module and the app's
     * player util in static singletons, which would otherwise still hold an earlier test's activity.
     * The manifest's PicassoProvider, which a device creates at start, is created too.
     */
    @Before
    public void freshProcess() throws Exception {
        // Runs the same reset as after each test, so the holders are emptied before the first test
        // of a run as well.
        forgetPlayer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The service loops the silent raw resource; Robolectric's MediaPlayer needs its length.
        // An hour, so that it never comes round within a test: Robolectric's looping player
        // multiplies its end events on each round until they flood the main looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Leaves no playing player behind for the tests that follow. */
    @After
    public void forgetPlayer() throws Exception {
        AudioPlayerUtil.Companion.setInstance(null);
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Reflection reads the holder's private instance; it is null when no test has asked for a
        // player since the last reset.
        AudioPlayer old = (AudioPlayer) instance.get(AudioPlayer.Companion);
        if (old != null) {
            // Releases the old ExoPlayer before its holder forgets it; otherwise it would stay
            // alive with no way left to release it.
            old.getExoPlayer().release();
        }
        renew(AudioPlayer.Companion, AudioPlayer.class);
        renew(AudioPlayerModule.Companion, AudioPlayerModule.class);
    }

    /**
     * Empties the holder and gives it a creator that calls the type's Context constructor by
     * reflection, so its next getInstance builds a new object for the context it is given.
     */
    private static void renew(SingletonHolder<?, Context> holder, Class<?> type) throws Exception {
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        Field creator = SingletonHolder.class.getDeclaredField("creator");
        instance.setAccessible(true);
        creator.setAccessible(true);
        Constructor<?> constructor = type.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        // The instance is cleared so that the holder must go through the new creator on its next
        // use.
        instance.set(holder, null);
        creator.set(holder, (Function1<Context, Object>) context -> {
            try {
                return constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                // Function1's invoke declares no checked exceptions, so a reflective failure is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Depth-first search for the first shown WebView; hidden ones are skipped so a page on a
     * screen behind is not picked, and null comes back when none is shown.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private AudioPlayerModule player() {
        return AudioPlayerModule.Companion.getInstance(app.activity());
    }

    private String lastScript() {
        // The last script the app evaluated in the page, which is its answer to the latest bridge
        // message.
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** Opens the start page's first article, which has a read-out, and shows its page. */
    private void openArticle() {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        app = new AppDriver().launch();
        // Declines the consent layer so the start page can be tapped.
        app.tap("Alle ablehnen");
        app.tap(TITLE);
        page = webView(app.screen());
        assertNotNull("article page shows", page);
    }

    /** The page's "Artikel anhören" link: what its script hands to window.audioHandler.postMessage. */
    private String pagesPlayMessage() throws Exception {
        String html;
        // Robolectric's WebView runs no page script, so the HTML is fetched anew from the URL the
        // WebView last loaded and the message is cut out of it.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The reluctant .*? stops at the first "});</script>", leaving the object literal assigned
        // to audio; since . does not match line ends, the literal must sit on one line.
        Matcher audio = Pattern.compile("var audio = (\\{.*?\\});</script>").matcher(html);
        assertTrue("the page offers its read-out", audio.find());
        return audio.group(1);
    }

    private void postToBridge(String message) {
        // The interface registered under "audioHandler" is called directly, as the page's script
        // would call it.
        AudioHandler bridge = (AudioHandler) shadowOf(page).getJavascriptInterface("audioHandler");
        bridge.postMessage(message);
    }

    private void listen() throws Exception {
        openArticle();
        postToBridge(pagesPlayMessage());
        app.settle();
    }

    /** A tap on a view that reads touches rather than clicks. */
    private void touch(String id) {
        View view = app.find(id);
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (5, 5), a point inside any view at least that large, read as
        // a tap by views that handle raw touches.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle();
    }

    /** A finger put down on the view at the given share of its width, moved a little and lifted. */
    private void drag(String id, float share) {
        View view = app.find(id);
        // For a slider 300 px wide, a share of 0.5 puts the finger at x = 150, and 1 or 0 at its
        // right or left edge.
        float x = view.getWidth() * share;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 1, y, 0));
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private int icon(String id) {
        // Compared with R.drawable ids: the resource the shown drawable was created from tells the
        // play icon from the pause icon.
        return shadowOf(((ImageView) app.find(id)).getDrawable()).getCreatedFromResId();
    }

    private ExoPlayer exoPlayer() {
        return AudioPlayer.Companion.getInstance(app.activity()).getExoPlayer();
    }

    private static Notification.Action action(Notification notification, String title) {
        // contentEquals compares the String with the action's CharSequence title; if no title
        // matches, the AssertionError fails the test and names the missing button.
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) {
                return action;
            }
        }
        throw new AssertionError("The notification offers no " + title);
    }

    @Test
    public void pagesPlayMessageShowsTheMiniPlayerAndPlays() throws Exception {
        openArticle();
        // The mini player must not show before anything plays.
        assertFalse("no player before anything plays",
                app.activity().findViewById(de.fenrevia.audioplayer.R.id.miniPlayerContainerView).isShown());

        postToBridge(pagesPlayMessage());
        app.settle();

        assertEquals("window.Web2Native2Web.Web2Native.Audio.returnPlay(true);", lastScript());
        assertEquals(TITLE, text("audioPlayerTitle"));
        assertEquals("Artikel zum Anhören", text("audioPlayerSubTitle"));
        assertTrue(player().isPlayerPlaying());
        // RealTimeAudioTrack makes this position grow with the clock, so a second settle must
        // leave it further on.
        long at = exoPlayer().getCurrentPosition();
        app.settle();
        assertTrue("it plays on", exoPlayer().getCurrentPosition() > at);
        assertEquals(de.fenrevia.audioplayer.R.drawable.ic_pause, icon("audioPlayerPlay"));
    }

    @Test
    public void playAndPauseTellThePage() throws Exception {
        listen();

        // tapped where it shows: the mini player lies over the article
        app.tapAt(app.find("audioPlayerPlayContainer"));
        assertFalse(player().isPlayerPlaying());
        assertEquals(de.fenrevia.audioplayer.R.drawable.ic_play_arrow, icon("audioPlayerPlay"));
        // Native2Web gives the script expected after a pause; the empty argument is passed as the
        // test expects it.
        assertEquals(Native2Web.Audio.INSTANCE.stopped(""), lastScript());

        app.tap("audioPlayerPlayContainer");
        assertTrue(player().isPlayerPlaying());
        assertEquals(de.fenrevia.audioplayer.R.drawable.ic_pause, icon("audioPlayerPlay"));
        assertEquals(Native2Web.Audio.INSTANCE.started(""), lastScript());

        // The page's own pause button.
        postToBridge("{\"action\":\"pause\"}");
        app.settle();
        assertFalse(player().isPlayerPlaying());
        assertEquals("window.Web2Native2Web.Web2Native.Audio.returnPause(true);", lastScript());
    }

    @Test
    public void fullPlayerSeeksAndSetsTheSpeed() throws Exception {
        listen();
        // clickArea handles touches, so it gets a raw touch rather than a click; the full player
        // opens over the screen.
        touch("clickArea");
        assertTrue(app.find("fullPlayerContainerView").isShown());
        assertEquals("1.0x Tempo", text("audioPlayerBigSpeedButton"));

        // Paused first so the position stands still, making the ten-second jumps exact: forward
        // then rewind returns to the same millisecond.
        app.tap("audioPlayerPlayBig");
        assertFalse(player().isPlayerPlaying());
        long at = exoPlayer().getCurrentPosition();
        app.tap("audioPlayerForwardBig");
        assertEquals(at + 10000, exoPlayer().getCurrentPosition());
        app.tap("audioPlayerRewindBig");
        assertEquals(at, exoPlayer().getCurrentPosition());

        AudioManager audio = (AudioManager) app.activity().getSystemService(Context.AUDIO_SERVICE);
        drag("volumeSlider", 1f);
        // A drag to the right edge sets the music stream to its maximum, one to the left edge sets
        // it to 0.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag("volumeSlider", 0f);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Dragging the timeline seeks there and plays on.
        drag("audioPlayerSlider", 0.5f);
        assertTrue(player().isPlayerPlaying());
        // Half of a five-minute read-out is 150000 ms; the upper bound leaves up to ten seconds
        // for playing on while the drag settles.
        assertTrue(exoPlayer().getCurrentPosition() >= 150000 && exoPlayer().getCurrentPosition() < 160000);

        // Taps the speed button by its text; it opens a bottom sheet whose choices are tapped by
        // their labels.
        app.tap("1.0x Tempo");
        assertEquals("Geschwindigkeit", text("bottomsheet_title"));
        app.tap("1,5x");
        assertEquals(1.5f, exoPlayer().getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5x Tempo", text("audioPlayerBigSpeedButton"));
        // Choosing a speed hides the sheet again.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN,
                BottomSheetBehavior.from(app.activity().findViewById(de.fenrevia.audioplayer.R.id.sheet_layout)).getState());
    }

    @Test
    public void notificationShowsTheReadOutAndItsButtonsControlIt() throws Exception {
        listen();
        Intent start = null;
        // Drains every service intent started so far, keeping the last one for MediaPlayerService
        // and skipping any for other services.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(MediaPlayerService.class.getName())) {
                start = next;
            }
        }
        assertNotNull("the player starts its media service", start);
        // Robolectric does not run started services on its own, so the service is built from the
        // app's intent and given one start command with flags 0 and start id 1.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, start).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Artikel zum Anhören", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(TITLE, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the system's media controls get the ten-second jumps from the session
        MediaSessionCompat session = AudioPlayer.Companion.getInstance(app.activity()).getMediaSessionCompact();
        assertEquals(2, session.getController().getPlaybackState().getCustomActions().size());

        action(shown, "Pause").actionIntent.send();
        app.settle();
        assertFalse(player().isPlayerPlaying());
        assertEquals(de.fenrevia.audioplayer.R.drawable.ic_play_arrow, icon("audioPlayerPlay"));
        NotificationManager notifications = (NotificationManager) app.activity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The later buttons come from the notification posted under lastNotificationId after the
        // pause, which offers Play.
        Notification updated = shadowOf(notifications).getNotification(MediaPlayerService.lastNotificationId);

        long at = exoPlayer().getCurrentPosition();
        action(updated, "Forward").actionIntent.send();
        app.settle();
        // Paused, so the forward button moves the position by exactly 10000 ms and rewind brings
        // it back.
        assertEquals(at + 10000, exoPlayer().getCurrentPosition());
        action(updated, "Rewind").actionIntent.send();
        app.settle();
        assertEquals(at, exoPlayer().getCurrentPosition());

        action(updated, "Play").actionIntent.send();
        app.settle();
        assertTrue(player().isPlayerPlaying());

        // A headset's pause key reaches the media session's callback.
        Field callback = MediaPlayerService.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((MediaSessionCompat.Callback) callback.get(service)).onPause();
        app.settle();
        assertFalse(player().isPlayerPlaying());
    }

    @Test
    public void playerHiddenOnScreensWithoutIt() throws Exception {
        listen();
        // The app's own container for the player, checked for visibility per tab.
        View playerView = app.activity().findViewById(R.id.audio_player_view);

        app.tap("navigation_wordle");
        assertFalse(playerView.isShown());
        assertTrue("it plays on", player().isPlayerPlaying());

        app.tap("navigation_news");
        assertTrue(playerView.isShown());
        assertEquals(TITLE, text("audioPlayerTitle"));
    }

    @Test
    public void nextArticlesReadOutReplacesThePlayingOne() throws Exception {
        listen();
        app.back();
        // Back on the start page, a second article with its own read-out is opened.
        app.tap("Bremen: Neue Buslinie startet im Sommer");
        page = webView(app.screen());
        // Taken before the message is sent, as the bound for how far the new read-out may have
        // played.
        long asked = SystemClock.uptimeMillis();
        postToBridge(pagesPlayMessage());
        app.settle();

        assertEquals("Bremen: Neue Buslinie startet im Sommer", text("audioPlayerTitle"));
        // The player's current item has changed to the second article's id.
        assertEquals("doc105001", player().getCurrentItem().getArticleId());
        assertTrue(player().isPlayerPlaying());
        // no further than the time since it was asked for (the app works on for as long as the
        // stand-in still sends the read-out)
        assertTrue("from its start", exoPlayer().getCurrentPosition() <= SystemClock.uptimeMillis() - asked);
    }

    @Test
    public void bridgeAnswersMessagesItCannotPlay() throws Exception {
        openArticle();
        // A play message the bridge cannot act on is answered with returnPlay(false) and shows no
        // player.
        postToBridge("{\"action\":\"play\",\"id\":\"doc101001\",\"duration\":\"lang\"}");
        app.settle();
        assertEquals("window.Web2Native2Web.Web2Native.Audio.returnPlay(false);", lastScript());
        assertFalse(app.activity().findViewById(de.fenrevia.audioplayer.R.id.miniPlayerContainerView).isShown());

        // An action the bridge does not know gets no answer.
        postToBridge("{\"action\":\"stop\"}");
        app.settle();
        // The last script is still the earlier answer, so no new answer was evaluated for this
        // message.
        assertEquals("window.Web2Native2Web.Web2Native.Audio.returnPlay(false);", lastScript());
        // Nor does a message without an action.
        postToBridge("{\"id\":\"doc101001\"}");
        app.settle();
        assertEquals("window.Web2Native2Web.Web2Native.Audio.returnPlay(false);", lastScript());
    }
}
