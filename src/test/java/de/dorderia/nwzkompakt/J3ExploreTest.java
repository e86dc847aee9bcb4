package de.dorderia.nwzkompakt;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Temporary exploration (j3); removed before hand-off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {J3ExploreTest.RealTabHost.class, J3ExploreTest.RealTabSpec.class})
public class J3ExploreTest {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    static android.view.View visible(android.view.View v, String id) {
        if (!v.isShown()) return null;
        android.graphics.Rect r = new android.graphics.Rect();
        if (v.getId() > 0 && id.equals(name(v)) && v.getGlobalVisibleRect(r)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { android.view.View f = visible(g.getChildAt(i), id); if (f != null) return f; }
        }
        return null;
    }
    static String name(android.view.View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return null; } }
    static void vis(android.view.View v, java.util.List<String> out) {
        if (!v.isShown()) return;
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r)) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.webkit.WebView) out.add("web: " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) vis(g.getChildAt(i), out); }
    }

    static void dumpTree(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + name(v) + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dumpTree(g.getChildAt(i), ind + "  "); }
    }

    private static int n = 0;
    private static void show(AppDriver app, String step) throws Exception {
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName());
        java.util.List<String> out = new java.util.ArrayList<>(); vis(app.screen(), out);
        for (String t : out) System.out.println("   " + t);
        System.out.println("   fragments: " + app.activity() + " " + (app.activity() instanceof androidx.fragment.app.FragmentActivity ? ((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).map(f -> f.getClass().getSimpleName()).collect(java.util.stream.Collectors.toList()) : ""));
        app.screenshot(new java.io.File(String.format("/tmp/j3/%02d.png", n++)));
    }

    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Speichern");
        app.tap("Überspringen");
        app.settle(); show(app, "resorts");
        for (String s : System.getProperty("steps", "").split("\\|")) {
            if (s.isEmpty()) continue;
            String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
            switch (s.contains(":") ? s.substring(0, s.indexOf(':')) : s) {
                case "tap": app.tap(arg); break;
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "back": app.back(); break;
                case "scroll": { android.view.View rv = visible(app.screen(), arg.split(",")[0]); ((androidx.recyclerview.widget.RecyclerView) rv).scrollBy(0, Integer.parseInt(arg.split(",")[1])); app.settle(); break; }
                case "dump": { androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) visible(app.screen(), arg); androidx.recyclerview.widget.RecyclerView.Adapter a = rv.getAdapter();
                    for (int i = 0; i < a.getItemCount(); i++) { int t = a.getItemViewType(i); String nm = "?"; for (de.dorderia.nwzkompakt.presentation.type.ArticleListViewType x : de.dorderia.nwzkompakt.presentation.type.ArticleListViewType.values()) if (x.value == t) nm = x.name();
                      String extra = ""; try { java.lang.reflect.Field f = Class.forName("de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListAdapter").getDeclaredField("data"); f.setAccessible(true);
                        de.dorderia.nwzkompakt.data.model.resort.ArticleCard c = ((java.util.List<de.dorderia.nwzkompakt.data.model.resort.ArticleCard>) f.get(a)).get(i); extra = c.id + "|" + c.itemType + "|" + c.oldType + "|" + c.title + "|" + c.url + "|" + c.ressortId + "|" + c.ressortTitle; } catch (Exception e) { extra = e.toString(); }
                      System.out.println("   item " + i + " " + nm + " " + extra); } break; }
                case "pager": { androidx.viewpager.widget.ViewPager vp = app.find("resort_viewpager"); System.out.println("   current " + vp.getCurrentItem() + " of " + vp.getAdapter().getCount());
                    for (int i = 0; i < vp.getAdapter().getCount(); i++) System.out.println("   page " + i + " " + vp.getAdapter().getPageTitle(i));
                    android.view.ViewGroup strip = app.find("pager_tab_strip"); dumpTree(strip, "   "); break; }
                case "link": app.start(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(arg), org.robolectric.RuntimeEnvironment.getApplication(), de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity.class)); break;
                case "scrollto": app.scrollTo(arg); break;
                case "pull": app.pull(visible(app.screen(), arg)); break;
                case "wait": app.settle(); break;
                case "restart": app.launch(); break;
            }
            show(app, s);
        }
    }
}
