/*
 * Binds one advertising row of the article list and offers two ways to fill it. When an ad unit id
 * is given, the constructor builds a 300 by 250 Ad Manager banner, centres it in adHolder and
 * attaches a listener. No ad request is made in this class, so loading the banner is left to the
 * code that holds adView. loadStudyPlusAd instead hides the default container, shows the web
 * container and loads a URL into its WebView, whose client reports back through
 * ArticleViewWebInterface; only openInBrowser acts on those callbacks.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.web.CustomWebViewClient;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleViewWebInterface;

import timber.log.Timber;

public class ArticleListAd extends RecyclerView.ViewHolder implements ArticleViewWebInterface {

    /**
     * Stays null when the constructor got a null ad unit id; otherwise it is already a child of
     * adHolder.
     */
    public AdManagerAdView adView;
    public RelativeLayout adHolder;
    public LinearLayout adHolderDefaultContainer;
    public LinearLayout studyplusAdContainer;
    public WebView studyplusAdWebview;
    /**
     * May be null; it is read only by openInBrowser to reach the host's browser helper.
     */
    private Activity activity;


    public ArticleListAd(View itemView, String adUnitId, Context context, Activity activity) {

        super(itemView);

        this.activity = activity;

        // All row views are found once here, so later binding does not search the view tree again;
        // a missing id leaves its field null.
        adHolder = itemView.findViewById(R.id.adholder);
        adHolderDefaultContainer = itemView.findViewById(R.id.default_ad_container);
        studyplusAdContainer = itemView.findViewById(R.id.studyplus_ad_container);

        studyplusAdWebview = itemView.findViewById(R.id.studyplus_ad_webview);

        if (adUnitId != null) {

            adView = new AdManagerAdView(context);

            adView.setAdUnitId(adUnitId);
            AdSize adSize = new AdSize(300, 250);
            adView.setAdSize(adSize);

            // WRAP_CONTENT plus both centre rules keeps the fixed-size banner in the middle of
            // adHolder whatever height the row has.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            adHolder.addView(adView, layoutParams);

            // Every callback only defers to AdListener except onAdFailedToLoad, which also logs
            // the error at warning level; none of them changes the row's views.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Timber.w("ad_google onAdFailedToLoad: %s", loadAdError);
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }

    }

    /**
     * The client and settings are installed before loadUrl so the first request already has
     * JavaScript and the extended user agent. Each call installs fresh client objects on the
     * WebView.
     */
    public void loadStudyPlusAd(String url) {
        adHolderDefaultContainer.setVisibility(View.GONE);
        studyplusAdContainer.setVisibility(View.VISIBLE);
        setCustomWebViewClientForStudyplusAd(studyplusAdWebview);
        studyplusAdWebview.loadUrl(url);
    }

    /**
     * One CustomWebViewClient serves as page client and touch listener and calls back into this
     * holder. CookieManager is process-wide, so enabling cookies here affects every WebView in the
     * app.
     */
    private void setCustomWebViewClientForStudyplusAd(WebView webView) {
        CustomWebViewClient webViewClient = new CustomWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setOnTouchListener(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        // enable cookies
        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " _nwzapp_android");
    }

    @Deprecated
    private String updateAdId(String adUnitId) {

        String newAdId = adUnitId;

        if (adUnitId != null && adUnitId.contains("/")) {
            String split[] = adUnitId.split("/");
            if (split.length > 1) {
                int index = adUnitId.indexOf(split[1]) + split[1].length();
                StringBuilder buf = new StringBuilder(newAdId);
                buf.insert(index, ",20954256");
                newAdId = buf.toString();
            }
        }

        return newAdId;
    }

    //////////////////////////////////
    // ArticleViewWebInterface
    //////////////////////////////////

    @Override
    public void webViewClientOpenArticle(final String articleLl) {
        // dont handle
    }

    /**
     * Like the article callback above, this and the other empty callbacks drop gallery, progress,
     * back, error, dialer, mail, login and home events.
     */
    @Override
    public void webViewClientOpenPictureGalleryFragment(String initalimageid) {
        // dont handle
    }

    @Override
    public void webViewClientHideFloatingButton() {
        // dont handle
    }

    @Override
    public void webViewClientHideProgress() {
        // dont handle
    }

    @Override
    public void webViewClientOnBackPressed() {
        // dont handle
    }

    @Override
    public void showErrorPage() {
        // dont handle
    }

    @Override
    public void webViewClientShowProgress() {
        // dont handle
    }

    @Override
    public void handleDialerLink(String phoneNumber) {
        // dont handle
    }

    @Override
    public void openInBrowser(String url) {

        // The instanceof test also rejects null; for any other host the link is dropped silently,
        // and an exception thrown by openBrowser is printed instead of crashing the list.
        try {
            if (this.activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) this.activity).openBrowser(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMailToLink(String url) {
        // dont handle
    }

    @Override
    public boolean isInternUrl() {
        // dont handle
        return false;
    }


    @Override
    public void openNativeLogin() {
        // dont handle
    }


    @Override
    public void openHome() {
        // dont handle
    }
}
