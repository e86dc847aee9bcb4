package de.dorderia.nwzkompakt;

import android.widget.TabHost;
import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ArticleTest.TabHostShadow.class)
public class ArticleTest {

    @Implements(TabHost.class)
    public static class TabHostShadow extends org.robolectric.shadows.ShadowTabHost {
        @RealObject TabHost real;
        @Implementation
        protected TabWidget getTabWidget() {
            return real.findViewById(android.R.id.tabs);
        }
    }

    @Test
    public void scratch() throws Exception {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        AppDriver app = new AppDriver().launch();
        System.out.println("== " + app.activity().getClass().getSimpleName() + " " + app.texts());
        app.settle();
        System.out.println("== " + app.activity().getClass().getSimpleName() + " " + app.texts());
    }
}
