package de.dorderia.nwzkompakt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.piano.android.analytics.PianoAnalytics;

@RunWith(RobolectricTestRunner.class)
public class J2ExploreTest {
    @Test
    public void explore() throws Exception {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        AppDriver app = new AppDriver().launch();
        dump(app, "start");
        app.settle();
        dump(app, "settle");
        app.tap("Alle ablehnen");
        dump(app, "rejected");
        app.tap("click_area_drawer");
        dump(app, "drawer");
    }

    static void dump(AppDriver app, String step) {
        System.out.println("== " + step + " " + app.activity().getClass().getSimpleName());
        for (String t : app.texts()) System.out.println("   " + t);
        System.out.println("   FA=" + FirebaseAnalytics.EVENTS.size() + " GA=" + GoogleAnalytics.SENT_HITS.size() + " PA=" + PianoAnalytics.SENT_EVENTS.size());
    }
}
