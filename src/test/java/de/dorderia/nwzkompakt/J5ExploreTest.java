package de.dorderia.nwzkompakt;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {J5ExploreTest.RealTabHost.class, J5ExploreTest.RealTabSpec.class})
public class J5ExploreTest {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private static void show(AppDriver app, String step) {
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName());
        for (String t : app.texts()) System.out.println("   " + t);
    }

    static void dump(android.view.View v, String ind) {
        String id = ""; try { id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static android.view.View findIn(android.view.View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.view.View f = findIn(((android.view.ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }

    @Test
    public void explore() throws Exception {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "j5-" + System.nanoTime());
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Speichern");
        app.tap("Überspringen");
        app.settle(); app.tap("Alle akzeptieren"); show(app, "resorts");
        for (String s : System.getProperty("steps", "").split("\\|")) {
            if (s.isEmpty()) continue;
            String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
            switch (s.contains(":") ? s.substring(0, s.indexOf(':')) : s) {
                case "tap": app.tap(arg); break;
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "typeInto": app.typeInto(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "search": { android.widget.EditText e = app.find("search_input"); e.setText(arg); e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); app.settle(); break; }
                case "back": app.back(); break;
                case "wait": app.settle(); break;
                case "dtap": { android.view.View v = findIn(app.activity().findViewById(de.dorderia.nwzkompakt.R.id.drawer_container), arg); while (!v.isClickable()) v = (android.view.View) v.getParent(); v.performClick(); app.settle(); break; }
                case "submit": app.submit(arg); break;
                case "env": System.out.println("ENV=" + App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment() + " activity=" + app.activity()); break;
                case "dump": dump(app.activity().findViewById(de.dorderia.nwzkompakt.R.id.drawer_container), ""); break;
                case "restart": app.launch(); break;
            }
            show(app, s);
            app.screenshot(new java.io.File("/tmp/build-j5/screens/x" + s.replaceAll("[^A-Za-z0-9]", "_") + ".png"));
        }
    }
}
