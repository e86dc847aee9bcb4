package de.dorderia.nwzkompakt;

import android.content.Intent;
import android.net.Uri;
import android.widget.TabHost;
import android.widget.TabWidget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OnboardingTest.TabHostShadow.class)
public class OnboardingTest {
    @Implements(TabHost.class)
    public static class TabHostShadow {
        @RealObject TabHost real;
        @Implementation
        protected TabWidget getTabWidget() {
            return real.findViewById(android.R.id.tabs);
        }
    }

    private static void show(AppDriver app, String step) {
        System.out.println("== " + step + " -> " + app.activity().getClass().getSimpleName() + " " + app.activity().isFinishing());
        for (String t : app.texts()) System.out.println("   " + t);
    }

    @Test
    public void full() {
        AppDriver app = new AppDriver().launch();
        app.tap("Weiter");
        app.tap("Bremen"); app.tap("Speichern und weiter");
        app.tap("Politik"); 
        app.tap("Speichern");
        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button"); show(app, "login");
        app.tap("finish_button"); show(app, "finish");
        app.settle(); show(app, "finish2");
        app.launch(); show(app, "relaunch");
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newspaper.example/artikel/politik-doc101003"), RuntimeEnvironment.getApplication(), OnboardingActivity.class));
        show(app, "deeplink");
        app.settle(); show(app, "deeplink2");
    }
}
