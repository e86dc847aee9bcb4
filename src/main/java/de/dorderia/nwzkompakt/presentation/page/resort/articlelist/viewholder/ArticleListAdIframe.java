/*
 * Binds a list row whose content is a single NestedWebView, configured once in the constructor;
 * nothing in this class loads a page into it. A CustomWebViewClient bound to this holder is both
 * page client and touch listener and reports link events back through ArticleViewWebInterface.
 * Only openInBrowser acts, forwarding the URL to a BaseActivity host, while
 * webViewClientOpenArticle just logs and the remaining callbacks ignore the event.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.web.CustomWebViewClient;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleViewWebInterface;

import timber.log.Timber;

public class ArticleListAdIframe extends RecyclerView.ViewHolder implements ArticleViewWebInterface {

    public NestedWebView webView;
    private Activity activity;



    public ArticleListAdIframe(View itemView, Context context, Activity activity) {

        super(itemView);

        this.activity = activity;

        // The layout must provide adholder_webview as a NestedWebView, since the constructor calls
        // into it right away.
        webView = itemView.findViewById(R.id.adholder_webview);
        // Using one client instance for both roles sends page navigation and touches to the same
        // object.
        CustomWebViewClient webViewClient = new CustomWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setOnTouchListener(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        // enable cookies
        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings webSettings = webView.getSettings();

        // LOAD_DEFAULT serves cached content while it is valid and goes to the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true); // Enables javascript
        webSettings.setLoadWithOverviewMode(true); // shows the html page like the desktop one
        webSettings.setUseWideViewPort(true); // pages ussualy loads correctly
        webSettings.setSupportZoom(false); // Disable Zoom
        webSettings.setBuiltInZoomControls(true); // Control to zoom in and out
        webSettings.setDomStorageEnabled(true); // Activate HTML5 Localstorage
        // Lets scripts open windows without a user gesture; window creation requests then go to
        // the plain WebChromeClient set above.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // hide zoom controls
        webSettings.setDisplayZoomControls(false);

        // Keeps the WebView's default user agent and appends the app suffix, so served pages
        // receive both.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " _nwzapp_android");
    }


    //////////////////////////////////
    // ArticleViewWebInterface
    //////////////////////////////////

    @Override
    public void webViewClientOpenArticle(final String articleLl) {
        // dont handle
        Timber.d("*** webViewClientOpenArticle %s ***", articleLl);
    }

    /**
     * Like the article callback above, which only logs, this and the other empty callbacks ignore
     * gallery, progress, back, error, dialer, mail, login and home events.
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
        // Logs first, then opens the URL only for a BaseActivity host; a null or other host drops
        // it, and any exception from openBrowser is printed rather than thrown.
        Timber.d("*** openInBrowser %s ***", url);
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
