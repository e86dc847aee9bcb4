package de.dorderia.nwzkompakt;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity;

@RunWith(RobolectricTestRunner.class)
public class J7ExploreTest {
    static int n = 0;
    private static void show(AppDriver app, String step) {
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName());
        for (String t : app.texts()) System.out.println("   " + t);
        try { app.screenshot(new File("/tmp/j7/" + (n++) + ".png")); } catch (Exception e) {}
    }

    @Test
    public void explore() {
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Speichern");
        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button"); show(app, "login");
        app.tap("finish_button"); show(app, "finish");
        try { app.tap("navigation_market"); show(app, "market"); } catch (Throwable t) { t.printStackTrace(); }
        app.start(new Intent(app.activity(), AdvertisementActivity.class));
        show(app, "ad");
    }
}
