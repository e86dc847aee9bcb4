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
                server = BackendServer.start(Integer.getInteger("backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public AppDriver launch() {
        backend();
        return start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public AppDriver start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Runs the main looper for a while so that timers, network answers and started activities land. */
    public AppDriver settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                return this;
            }
        }
        return this;
    }

    public Activity activity() {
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
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity().getWindow().getDecorView();
    }

    public <T extends View> T find(String textOrId) {
        View view = find(screen(), textOrId);
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + textOrId + "\"; on screen: " + texts());
        }
        @SuppressWarnings("unchecked")
        T found = (T) view;
        return found;
    }

    private View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() > 0 && textOrId.equals(idName(view))) {
            return view;
        }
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
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view, or the nearest clickable view that holds it. */
    public AppDriver tap(String textOrId) {
        View view = find(textOrId);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    public AppDriver type(String id, String text) {
        EditText field = find(id);
        field.requestFocus();
        field.setText(text);
        return settle();
    }

    /** Types into the field that a view (e.g. a TextInputLayout, found by text or id) holds. */
    public AppDriver typeInto(String textOrId, String text) {
        View view = find(textOrId);
        EditText field = view instanceof EditText ? (EditText) view
                : (EditText) ((ViewGroup) view).getTouchables().stream()
                        .filter(v -> v instanceof EditText).findFirst().orElseThrow();
        field.requestFocus();
        field.setText(text);
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
