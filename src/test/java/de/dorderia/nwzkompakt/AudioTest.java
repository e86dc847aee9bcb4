package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

import com.squareup.picasso.PicassoProvider;

import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.fenrevia.audioplayer.AudioPlayerModule;
import de.fenrevia.audioplayer.extras.SingletonHolder;
import de.fenrevia.audioplayer.notification.MediaPlayerService;
import de.fenrevia.audioplayer.player.AudioPlayer;
import de.fenrevia.jsbridge.audio.AudioHandler;
import kotlin.jvm.functions.Function1;

/**
 * The article page's read-out played in the app's audio player: the page's message through the
 * "audioHandler" bridge, the mini and full player, the page told of play and pause, the media
 * notification and its buttons, and the player shown or hidden per screen.
 *
 * Under Robolectric the player consumes audio as fast as it loads whenever virtual time passes, so
 * while it plays the tests let only little virtual time pass (idleUntil, press) and use
 * AppDriver's settle only while it is paused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ArticleTest.TabHostShadow.class, AudioTest.RealTimeAudioTrack.class})
public class AudioTest {

    /**
     * Audio output that plays in time, as a device's does: Robolectric's own counts every frame
     * written as played at once, so a read-out would end as soon as it has loaded.
     */
    @Implements(AudioTrack.class)
    public static class RealTimeAudioTrack extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long playedFrames;
        private long playingSince = -1;

        @Implementation
        @Override
        protected void play() {
            super.play();
            playedFrames = headFrames();
            playingSince = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void pause() {
            playedFrames = headFrames();
            playingSince = -1;
            Shadow.directlyOn(track, AudioTrack.class, "pause");
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            playedFrames = 0;
            if (playingSince >= 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) headFrames();
        }

        private long headFrames() {
            long frames = playedFrames;
            if (playingSince >= 0) {
                frames += (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
            }
            return Math.min(frames, super.getPlaybackHeadPosition());
        }
    }

    private static final String TITLE = "Der Senat beschließt den neuen Haushalt";

    private AppDriver app;
    private WebView page;

    /**
     * Starts like a fresh process: the player library keeps its player, module and the app's
     * player util in static singletons, which would otherwise still hold an earlier test's activity.
     * The manifest's PicassoProvider, which a device creates at start, is created too.
     */
    @Before
    public void freshProcess() throws Exception {
        AudioPlayerUtil.Companion.setInstance(null);
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AudioPlayer old = (AudioPlayer) instance.get(AudioPlayer.Companion);
        if (old != null) {
            old.getExoPlayer().release();
        }
        renew(AudioPlayer.Companion, AudioPlayer.class);
        renew(AudioPlayerModule.Companion, AudioPlayerModule.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The service loops the silent raw resource; Robolectric's MediaPlayer needs its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void renew(SingletonHolder<?, Context> holder, Class<?> type) throws Exception {
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        Field creator = SingletonHolder.class.getDeclaredField("creator");
        instance.setAccessible(true);
        creator.setAccessible(true);
        Constructor<?> constructor = type.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        instance.set(holder, null);
        creator.set(holder, (Function1<Context, Object>) context -> {
            try {
                return constructor.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Lets little virtual time pass until the condition holds. */
    private static void idleUntil(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        throw new AssertionError("Never happened: " + what);
    }

    /** Taps a player button without letting the read-out play on for long. */
    private void press(String id) {
        View view = app.find(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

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
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** Opens the start page's first article, which has a read-out, and shows its page. */
    private void openArticle() {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        app.tap(TITLE);
        page = webView(app.screen());
        assertNotNull("article page shows", page);
    }

    /** The page's "Artikel anhören" link: what its script hands to window.audioHandler.postMessage. */
    private String pagesPlayMessage() throws Exception {
        String html;
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher audio = Pattern.compile("var audio = (\\{.*?\\});</script>").matcher(html);
        assertTrue("the page offers its read-out", audio.find());
        return audio.group(1);
    }

    private void postToBridge(String message) {
        AudioHandler bridge = (AudioHandler) shadowOf(page).getJavascriptInterface("audioHandler");
        bridge.postMessage(message);
    }

    private void listen() throws Exception {
        openArticle();
        postToBridge(pagesPlayMessage());
        idleUntil(() -> player().isPlayerPlaying(), "read-out plays");
        // The spinner gives way to the play/pause button with the first progress.
        idleUntil(() -> app.activity().findViewById(de.fenrevia.audioplayer.R.id.audioPlayerPlayContainer).isShown(), "play button");
    }

    /** A tap on a view that reads touches rather than clicks. */
    private void touch(String id) {
        View view = app.find(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private androidx.media3.exoplayer.ExoPlayer exoPlayer() {
        return AudioPlayer.Companion.getInstance(app.activity()).getExoPlayer();
    }

    /** A finger put down on the view at the given share of its width, moved a little and lifted. */
    private void drag(String id, float share) {
        View view = app.find(id);
        float x = view.getWidth() * share;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void explore() throws Exception {
        listen();
        System.out.println("listened pos " + exoPlayer().getCurrentPosition());
        app.settle();
        System.out.println("settled pos " + exoPlayer().getCurrentPosition() + " playing " + player().isPlayerPlaying());
        press("audioPlayerPlayContainer");
        touch("clickArea");
        System.out.println("slider w " + app.find("audioPlayerSlider").getWidth() + " valueTo " + ((com.google.android.material.slider.Slider) app.find("audioPlayerSlider")).getValueTo() + " pos " + exoPlayer().getCurrentPosition());
        drag("audioPlayerSlider", 0.5f);
        System.out.println("after drag playing " + player().isPlayerPlaying() + " pos " + exoPlayer().getCurrentPosition());
        press("audioPlayerPlay");
        System.out.println("after big pause playing " + player().isPlayerPlaying() + " JS " + lastScript());
        press("audioPlayerBigSpeedButton");
        app.tap("1,5x");
        View sheet = app.activity().findViewById(de.fenrevia.audioplayer.R.id.sheet_layout);
        com.google.android.material.bottomsheet.BottomSheetBehavior<View> b = com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet);
        System.out.println("sheet state " + b.getState() + " top " + sheet.getTop() + " parentH " + ((View) sheet.getParent()).getHeight() + " shown " + sheet.isShown());
        for (int k = 0; k < 3; k++) { app.settle(); System.out.println("settle pos " + exoPlayer().getCurrentPosition() + " playing " + player().isPlayerPlaying()); }
        System.out.println("ended? item " + player().getCurrentItem() + " playing " + player().isPlayerPlaying() + " pos " + exoPlayer().getCurrentPosition() + " state " + exoPlayer().getPlaybackState());
    }
}
