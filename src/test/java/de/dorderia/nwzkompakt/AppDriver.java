package de.dorderia.nwzkompakt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

/**
 * Runs the app as a user does, under Robolectric: starts it from its launcher with the backend
 * stand-in running, lets it settle, starts the activities it asks for, and takes a user's steps
 * (tap a view by its text or id, type into a field, press back). Used by the tests and by the
 * README's start command (AppRunner).
 */
public class AppDriver {

    public static BackendServer server;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Starts the backend stand-in once per JVM and points the app at it. */
    public static BackendServer backend() {
        if (server == null) {
            try {
                // backend.port defaults to 0 when it is not set.
                server = BackendServer.start(Integer.getInteger("backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Calls the backend stand-in (a JSON body as JSON, others as a form) and returns the status
     * code, a space and the answer.
     */
    public static String http(String method, String path, String body) throws IOException {
        // Reads backend.url, so backend() must have run first, or the property must be set.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            // A body that starts with "{" goes as JSON; any other body goes as a form.
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // For codes from 400 up, getInputStream throws, so the error stream is read instead. That
        // stream may be null when there is no body, which gives an empty answer.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public AppDriver launch() {
        backend();
        // MAIN with LAUNCHER starts the activity as the launcher does.
        return start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public AppDriver start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate and resume, and makes the activity visible.
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Runs the main looper until the app is done with a step, so that timers, network answers and
     * started activities land: six seconds of the app's time at least, then for as long as the app
     * still works (see working), however long that takes in real time on a busy machine, bounded
     * by WAIT so that a step that never ends still lets the test fail with its own message.
     */
    public AppDriver settle() {
        long end = System.nanoTime() + WAIT.toNanos();
        // The rounds are at least 30, which at 200 ms each is six seconds of the app's time. After
        // that the loop runs on until five rounds in a row find nothing working, or WAIT runs out
        // in real time; && binds tighter than ||, so the first 30 rounds never look at the clock.
        for (int i = 0, quiet = 0; i < 30 || quiet < 5 && System.nanoTime() < end; i++) {
            idleAWhile();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // start settles by itself, so this settle ends here, and the new activity is on
                // top when the caller goes on.
                start(next);
                return this;
            }
            // Quiet counts rounds in a row without work; any work starts the count over from zero.
            quiet = working() ? 0 : quiet + 1;
        }
        return this;
    }

    /** The longest real time that settle and the waits for a view or an intent take. */
    private static final Duration WAIT = Duration.ofSeconds(30);

    /**
     * Whether the app still works on a step: its main looper has a task due, or another thread
     * runs code, waits for a lock or for an HTTP answer, or is the backend stand-in's and answers.
     * A thread waiting in native code for anything else (a socket's accept, a poll) is idle.
     */
    private static boolean working() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            // The calling thread is always RUNNABLE while it runs this check, so it is skipped.
            // Threads with no frames have nothing to judge.
            if (thread == Thread.currentThread() || stack.length == 0) {
                continue;
            }
            if (thread.getState() == Thread.State.BLOCKED || thread.getState() == Thread.State.RUNNABLE
                    && (!stack[0].isNativeMethod() || thread.getName().startsWith("backend-stand-in") || waitsForAnswer(stack))) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitsForAnswer(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            // An HTTP call waits in a native socket read, so only these frames anywhere in the
            // stack mark it as waiting for an answer; sun.net.www holds the JDK's
            // HttpURLConnection.
            if (frame.getClassName().startsWith("okhttp3.") || frame.getClassName().startsWith("sun.net.www.")) {
                return true;
            }
        }
        return false;
    }

    public Activity activity() {
        // The newest activity that is neither finishing nor destroyed is on top. If all are gone,
        // the last one still gives screen a window; with none started, this throws.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return activities.get(activities.size() - 1).get();
    }

    /** The root of what is on top: a showing dialog, else the activity's window. */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives the last dialog shown, which may since have been dismissed.
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity().getWindow().getDecorView();
    }

    public <T extends View> T find(String textOrId) {
        View view = waitFor(() -> find(screen(), textOrId));
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + textOrId + "\"; on screen: " + texts());
        }
        @SuppressWarnings("unchecked")
        T found = (T) view;
        return found;
    }

    private View find(View view, String textOrId) {
        // isShown also checks the ancestors, so a hidden group hides everything it holds.
        if (!view.isShown()) {
            return null;
        }
        // Ids of 0 or less, such as NO_ID, have no name to match.
        if (view.getId() > 0 && textOrId.equals(idName(view))) {
            return view;
        }
        // contentEquals matches the whole text, not a part of it.
        if (view instanceof TextView && textOrId.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // with no resource entry. Such views are then matched by text only.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view, or the nearest clickable view that holds it. */
    public AppDriver tap(String textOrId) {
        View view = find(textOrId);
        // The climb stops at the decor view, whose parent is not a View. A text with no clickable
        // holder is clicked there.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /** Taps the view with this id in the list row that shows the text, e.g. the switch of a row. */
    public AppDriver tapIn(String rowText, String id) {
        findIn(rowText, id).performClick();
        return settle();
    }

    /** The view with this id in the list row that shows the text. */
    public <T extends View> T findIn(String rowText, String id) {
        View best = waitFor(() -> inRow(rowText, id));
        if (best == null) {
            throw new AssertionError("No \"" + id + "\" next to \"" + rowText + "\"; on screen: " + texts());
        }
        @SuppressWarnings("unchecked")
        T found = (T) best;
        return found;
    }

    private View inRow(String rowText, String id) {
        List<View> candidates = new ArrayList<>();
        withId(screen(), id, candidates);
        View best = null;
        int bestSteps = Integer.MAX_VALUE;
        for (View candidate : candidates) {
            View row = candidate;
            int steps = 0;
            // From each view with the id, climb until the subtree shows the row text; steps counts
            // the levels climbed. The candidate with the fewest steps sits nearest the text, which
            // means in its row. A switch two levels under its row needs 2 steps, while one in
            // another row must climb to the list.
            while (find(row, rowText) == null && row.getParent() instanceof View) {
                row = (View) row.getParent();
                steps++;
            }
            // The climb may stop at the root without the text, so it is checked again. Ties keep
            // the first candidate in tree order, because the test is a strict <.
            if (find(row, rowText) != null && steps < bestSteps) {
                best = candidate;
                bestSteps = steps;
            }
        }
        return best;
    }

    private void withId(View view, String id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() > 0 && id.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public AppDriver type(String id, String text) {
        EditText field = find(id);
        field.requestFocus();
        // The field gets focus first, so its focus handling has run when its text watchers fire,
        // as when a user types.
        field.setText(text);
        return settle();
    }

    /** Types into the field that a view (e.g. a TextInputLayout, found by text or id) holds. */
    public AppDriver typeInto(String textOrId, String text) {
        View view = find(textOrId);
        // getTouchables gives the focusable descendants, and the first EditText among them is
        // used. A view that is neither an EditText nor a ViewGroup fails the cast.
        EditText field = view instanceof EditText ? (EditText) view
                : (EditText) ((ViewGroup) view).getTouchables().stream()
                        .filter(v -> v instanceof EditText).findFirst().orElseThrow();
        field.requestFocus();
        field.setText(text);
        return settle();
    }

    /** Presses the keyboard's action key (search, go, done: as the field asks) in a field. */
    public AppDriver submit(String id) {
        EditText field = find(id);
        // The mask keeps the action bits of imeOptions and drops flags. A field with no action set
        // gets 0.
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /** Scrolls the lists on screen down a screen at a time, as a user looking for the text or id does. */
    public AppDriver scrollTo(String textOrId) {
        List<View> found = new ArrayList<>();
        onScreen(screen(), textOrId, found, null);
        // At most 20 rounds. If nothing is found, this returns quietly and the following find
        // fails with its own message.
        for (int i = 0; i < 20 && found.isEmpty(); i++) {
            scrollLists(screen());
            settle();
            onScreen(screen(), textOrId, found, null);
        }
        return this;
    }

    private static void scrollLists(View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            // Each round scrolls half the list's visible height, so a 1000 px high list moves 500
            // px. Lists nested inside it are not scrolled themselves.
            view.scrollBy(0, visible.height() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Draws the screen frame by frame for a moment, as a device's display does, so that animations
     * that move on each drawn frame (the drawer sliding open or shut) run to their end.
     */
    public AppDriver frames() {
        // Only the drawing counts, not the pixels. 40 frames of 20 ms each make 800 ms of the
        // app's time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            screen().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A showing dialog takes back first, as on a device.
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** Pulls the view down from its top with a finger, as a user does to reload a page. */
    public AppDriver pull(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // 300 dp in pixels, so 600 px at density 2. The finger starts at y 1 and moves a tenth of
        // the way every 16 ms, then lifts at 200 ms.
        float distance = 300 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 1 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 1 + distance, 0));
        settle();
        // Robolectric runs view animations without the draw pass that tells the view they ended;
        // the spinner's end is what hands the pull to the app, so it is told as a device would.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i) instanceof android.widget.ImageView) {
                try {
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(((ViewGroup) view).getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return settle();
    }

    /**
     * Like startedOutside, but the app's own activities that it starts on the way (e.g. from a
     * tapped push) are started as settle starts them.
     */
    public Intent startedOutsideAfterOwn() {
        long end = System.nanoTime() + WAIT.toNanos();
        // At least 60 rounds, twelve seconds of the app's time, and then the same quiet rule as
        // settle. The app's own activities are built here without returning, so the wait goes on
        // for another app's intent.
        for (int i = 0, quiet = 0; i < 60 || quiet < 5 && System.nanoTime() < end; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    activities.add(Robolectric.buildActivity(type, next).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (next != null) {
                return next;
            }
            idleAWhile();
            quiet = working() ? 0 : quiet + 1;
        }
        return null;
    }

    /**
     * Reads until the read gives something, as a user waits for what is to appear, letting the app
     * run meanwhile; null if it gives nothing within WAIT.
     */
    public <T> T waitFor(java.util.function.Supplier<T> read) {
        // The first read comes before any idling, so what already shows returns at once.
        T value = read.get();
        for (long end = System.nanoTime() + WAIT.toNanos(); value == null && System.nanoTime() < end; value = read.get()) {
            idleAWhile();
        }
        return value;
    }

    /** Lets the app run 200 ms of its time and the backend's threads a moment of real time. */
    private static void idleAWhile() {
        // The looper runs on the app's clock, but the backend's threads run in real time; the 20
        // ms sleep gives them that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Swipes a finger across the view from right to left, as a user does to page forward. */
    public AppDriver swipeLeft(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // From 90% to 10% of the width along the middle, in ten moves 16 ms apart; the finger
        // lifts at 176 ms, eleven steps.
        float from = view.getWidth() * 0.9f;
        float to = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, to, y, 0));
        return settle();
    }

    /**
     * Lets the app run until it starts an activity of another app (share chooser, browser, dialer,
     * mail) and returns that intent, or null if none comes within settle's time.
     */
    public Intent startedOutside() {
        long end = System.nanoTime() + WAIT.toNanos();
        for (int i = 0, quiet = 0; i < 30 || quiet < 5 && System.nanoTime() < end; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as a chooser or ACTION_VIEW, belongs to another
            // app. getNextStartedActivity takes each intent from the queue, so the app's own
            // intents seen here are not started.
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                return next;
            }
            idleAWhile();
            quiet = working() ? 0 : quiet + 1;
        }
        return null;
    }

    /** Picks the entry with this text from the spinner with this id, as its drop-down does. */
    public AppDriver choose(String spinnerId, String text) {
        android.widget.AdapterView<?> spinner = find(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                return settle();
            }
        }
        throw new AssertionError("\"" + spinnerId + "\" offers no \"" + text + "\"");
    }

    /** Taps the row that shows the text in a list (e.g. a dialog's choices). */
    public AppDriver tapItem(String text) {
        View row = find(text);
        // The text must lie in an AdapterView's row; otherwise the climb reaches the root and the
        // cast fails.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        // The position comes from the list, since a recycled row's place among the children
        // differs from its position in the adapter.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Leaves the app with the home button: its activities that still run pause and stop. */
    public AppDriver leave() {
        for (ActivityController<? extends Activity> controller : activities) {
            // The state is read once, before the pause, so a resumed activity is both paused and
            // stopped. Activities below STARTED are left as they are.
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                controller.stop();
            }
        }
        return settle();
    }

    /** Comes back to the app left with leave: its activity on top starts and resumes again. */
    public AppDriver comeBack() {
        // restart runs onRestart and onStart, and resume then brings the activity to the front.
        controller().restart().resume();
        return settle();
    }

    private ActivityController<? extends Activity> controller() {
        Activity top = activity();
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get() == top) {
                return controller;
            }
        }
        throw new IllegalStateException("No activity on top");
    }

    /**
     * Taps what the user sees with this text or id where screens lie over others: of the views
     * inside the window, the one drawn last (on top); its nearest clickable holder, as tap does.
     */
    public AppDriver tapOnTop(String textOrId) {
        View view = waitFor(() -> {
            List<View> found = new ArrayList<>();
            onScreen(screen(), textOrId, found, null);
            // Children draw in order, so the last match in tree order is drawn on top.
            return found.isEmpty() ? null : found.get(found.size() - 1);
        });
        if (view == null) {
            throw new AssertionError("Nothing on screen shows \"" + textOrId + "\"; on screen: " + textsOnScreen());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /**
     * Taps the window at the middle of the view, as a finger does: what lies on top there gets the
     * tap, which need not be this view.
     */
    public AppDriver tapAt(View view) {
        int[] at = new int[2];
        // Window coordinates match the decor view that gets the touch.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        screen().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** The texts inside the window, top to bottom: not those of pages scrolled out of it. */
    public List<String> textsOnScreen() {
        List<String> texts = new ArrayList<>();
        onScreen(screen(), null, null, texts);
        return texts;
    }

    private void onScreen(View view, String textOrId, List<View> found, List<String> texts) {
        // A view whose visible rect is empty lies outside the window, so rows scrolled out are
        // skipped here, unlike in find.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (texts != null) {
                texts.add(((TextView) view).getText().toString());
            } else if (textOrId.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
        }
        // found is null only when texts are collected, which is when textOrId is null.
        if (found != null && view.getId() > 0 && textOrId.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onScreen(((ViewGroup) view).getChildAt(i), textOrId, found, texts);
            }
        }
    }

    /** The texts that show, top to bottom, and the URL a web view shows. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(screen(), texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            texts.add("web: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public File screenshot(File file) throws IOException {
        View root = screen();
        // createBitmap throws on a zero size, which a view not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file's path must name a parent directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
