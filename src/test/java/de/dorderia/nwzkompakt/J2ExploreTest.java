package de.dorderia.nwzkompakt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.piano.android.analytics.PianoAnalytics;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ArticleTest.TabHostShadow.class)
public class J2ExploreTest {
    @Test
    public void drawer() throws Exception {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        AppDriver app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        app.tap("click_area_drawer");
        androidx.drawerlayout.widget.DrawerLayout dl = app.activity().findViewById(R.id.drawer_layout);
        android.view.View dc = app.activity().findViewById(R.id.drawer_container);
        for (int i = 0; i < 40; i++) { app.screen().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888))); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); }
        System.out.println("DRAWER2 open=" + dl.isDrawerOpen(dc) + " vis=" + dc.getVisibility() + " left=" + dc.getLeft() + " shown=" + dc.isShown());
        System.out.println("DRAWER open=" + dl.isDrawerOpen(dc) + " vis=" + dc.getVisibility() + " left=" + dc.getLeft() + " w=" + dc.getWidth() + " dlw=" + dl.getWidth() + " lp=" + ((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) dc.getLayoutParams()).gravity + " shown=" + dc.isShown());
    }

    static void printTree(android.view.View v, String ind) {
        if (!v.isShown()) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) printTree(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void dump(AppDriver app, String step) {
        System.out.println("== " + step + " " + app.activity().getClass().getSimpleName());
        for (String t : app.texts()) System.out.println("   " + t);
        System.out.println("   FA=" + FirebaseAnalytics.EVENTS.size() + " GA=" + GoogleAnalytics.SENT_HITS.size() + " PA=" + PianoAnalytics.SENT_EVENTS.size());
    }
}
