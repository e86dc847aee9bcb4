package de.dorderia.nwzkompakt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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

    static class RoboReq implements android.webkit.WebResourceRequest {
        final String url;
        RoboReq(String url) { this.url = url; }
        public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return true; }
        public String getMethod() { return "GET"; }
        public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
    }

    static void p(AppDriver app, String s) {
        System.out.println("== " + s + " " + app.activity().getClass().getSimpleName() + " " + app.texts());
    }

    static void dump(Fragment f, String ind) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            System.out.println(ind + c.getClass().getSimpleName() + " tag=" + c.getTag() + " state=" + c.getLifecycle().getCurrentState() + " args=" + c.getArguments()
                + (c.getView() != null && c.getView().findViewById(R.id.webview) != null ? " url=" + shadowOf((WebView) c.getView().findViewById(R.id.webview)).getLastLoadedUrl() + " shown=" + c.getView().isShown() : ""));
            dump(c, ind + "  ");
        }
    }
    static void dump(AppDriver app) {
        for (Fragment c : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            System.out.println("FR " + c.getClass().getSimpleName() + " tag=" + c.getTag());
            dump(c, "   ");
        }
    }

    @Test
    public void scratch() throws Exception {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        AppDriver app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        ((BaseActivity) app.activity()).openArticleParentFragment("politik", 1);
        app.settle();
        dump(app);
        android.view.View pager = app.find("article_viewpager");
        System.out.println("== size " + pager.getWidth() + "x" + pager.getHeight());
        app.swipeLeft(pager);
        System.out.println("== item " + ((androidx.viewpager.widget.ViewPager) pager).getCurrentItem());
        dump(app);
        app.back();
        System.out.println("== after back");
        dump(app);
        app.tap("Die Bürgerschaft beschließt den neuen Haushalt");
        Fragment parent = ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("ArticleParentFragment");
        Fragment art = parent.getChildFragmentManager().findFragmentByTag(ArticleFragment.TAG);
        WebView web = art.getView().findViewById(R.id.webview);
        System.out.println("== after tap " + shadowOf(web).getLastLoadedUrl());
        dump(app);
        app.pull((android.view.View) web.getParent());
        System.out.println("== reloads " + shadowOf(web).getReloadInvocations());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, new RoboReq("https://www.regional-news.example/artikel/politik-doc101005"));
        app.settle();
        System.out.println("== link url " + shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, new RoboReq("https://example.org/seite"));
        System.out.println("== outside " + app.startedOutside());
        app.back();
        app.tap("Politik");
        p(app, "politik");
        app.tap("Der Stadtrat beschließt den neuen Haushalt");
        dump(app);
        p(app, "plus");
        app.screenshot(new java.io.File("/tmp/j4/s4.png"));
    }
}
