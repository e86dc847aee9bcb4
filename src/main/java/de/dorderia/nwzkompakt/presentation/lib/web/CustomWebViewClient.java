/*
 * Routes link taps, page lifecycle events and load errors from an Android WebView showing article
 * content to callbacks on an ArticleViewWebInterface. Both shouldOverrideUrlLoading overloads feed
 * handleUrl. handleUrl sorts each URL by prefix and substring, then either hands it to the
 * interface and returns true so the WebView does not load it, or returns false so the WebView
 * loads it in place. onTouch and onPageFinished share the changedUrl and currentUrl fields: a
 * finger-down marks a possible user click, and a finished load clears that mark and records the
 * loaded URL. The same instance has to be set as both the WebView's client and its touch listener
 * for that click tracking to see touches.
 */
package de.dorderia.nwzkompakt.presentation.lib.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleViewWebInterface;

import timber.log.Timber;

public class CustomWebViewClient extends WebViewClient implements View.OnTouchListener {

    public final static String TAG = "de.dorderia.nwzkompakt.presentation.lib.web.CustomWebViewClient";

    /**
     * Page and error callbacks skip it when null, but handleUrl calls it directly, so URL routing
     * needs a non-null interface.
     */
    private final ArticleViewWebInterface articleViewWebInterface;

    /**
     * Set by onTouch on a finger-down and cleared when a load finishes; true means the page was
     * touched since the last finished load.
     */
    boolean changedUrl = false;
    /**
     * URL reported by WebView.getUrl() when the last load finished; null until the first load
     * completes.
     */
    String currentUrl = null;

    public CustomWebViewClient(ArticleViewWebInterface articleViewWebInterface) {

        super();
        this.articleViewWebInterface = articleViewWebInterface;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // A null URL falls back to the default behaviour instead of reaching handleUrl.
        if (url != null) {
            return handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Request-based overload for newer API levels; both overloads share handleUrl, so routing does
     * not depend on the platform version.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            return handleUrl(request.getUrl().toString());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Defers every resource request to the default, so no response is substituted here.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Shows the loading indicator at each page start; onPageFinished and the error callbacks
        // hide it again.
        if (articleViewWebInterface != null) {
            articleViewWebInterface.webViewClientShowProgress();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Resets the click flag and records the new URL before the indicator is hidden, so only a
        // touch on the finished page counts as a click.
        pageHasBeenFinishedLoading(view);

        if (articleViewWebInterface != null) {
            articleViewWebInterface.webViewClientHideProgress();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);

        if (articleViewWebInterface != null) {
            // Hidden after the default handling so the indicator does not stay visible after a
            // redirect loop.
            articleViewWebInterface.webViewClientHideProgress();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Timber.i("onReceivedError1: %s : %s (%s)", errorCode, description, failingUrl);
        if (articleViewWebInterface != null) {
            articleViewWebInterface.webViewClientHideProgress();
            // Only this callback shows the error page; the request-based overload and the HTTP
            // error callback just hide the progress indicator.
            articleViewWebInterface.showErrorPage();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Timber.i("onReceivedError2: %s : %s", error.getErrorCode(), error.getDescription());
        if (articleViewWebInterface != null) {
            articleViewWebInterface.webViewClientHideProgress();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (articleViewWebInterface != null) {
            articleViewWebInterface.webViewClientHideProgress();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Untrusted certificates issued to the one host name below cancel the load. Every other
        // SSL error, and untrusted certificates for other names, goes to the default handling.
        if (error.hasError(SslError.SSL_UNTRUSTED)) {
            String cname = error.getCertificate()
                    .getIssuedTo().getCName();

            if (cname.equals("www.media-house.example")) {
                handler.cancel();
            } else {
                super.onReceivedSslError(view, handler, error);
            }

        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }



    /**
     * Checks run in a fixed order and the first match wins, so mailto: and tel: are handled before
     * any host test. For example, "tel:0441123" goes to the dialer callback and returns true,
     * while an https URL on a host not listed below reaches the last branch and opens in the
     * browser.
     */
    private boolean handleUrl(String url) {

        if (url.startsWith("mailto:")) {
            articleViewWebInterface.handleMailToLink(url);
            return true;

        } else if (url.startsWith("tel:")) {
            articleViewWebInterface.handleDialerLink(url);
            return true;

        } else if (url.contains("taboola")) { // taboola click element -> open it in the browser
            articleViewWebInterface.openInBrowser(url);
            return true;

        } else if (articleViewWebInterface.isInternUrl()) {
            // wir erkennen, daß der user auf was geklickt hat
            if (pageHasBeenClicked(url)) {                         // und zwar nicht auf einem weiterleitenden link sondern auf was auf der Seite
                // For an intern page, a touched navigation to a different URL opens in the
                // browser, and anything else loads in the WebView. Because this branch returns in
                // both cases, the gallery and app-link branches below are reached only when the
                // page is not intern.
                articleViewWebInterface.openInBrowser(url);
                return true;

            } else {
                return false;
            }

        } else if (url.contains("newsapp_bildergalerie")) {
            // Tested before the domain list, so a gallery URL on one of those domains opens the
            // gallery fragment rather than an article.
            articleViewWebInterface.webViewClientOpenPictureGalleryFragment(url);
            return true;

        } else if (url.startsWith("nwznewsapp://") || url.contains(".regional-news.example") || url.contains("://www.daily-paper.example") || url.contains("://click-de.plista.com")
                || url.startsWith("picturegallery_back") || url.contains("noamp=true") || url.contains("digitalabo.regional-news.example")) {

            // Path markers are tested in order by substring, and a URL that matches none of them
            // opens as an article; for example, a URL that contains both sso/login and home goes
            // to the native login.
            if (url.contains("sso/login")) {
                articleViewWebInterface.openNativeLogin();
                return true;

            } else if (url.contains("sso/register")) {
                articleViewWebInterface.openInBrowser("https://login.regional-news.example/frontend/register.php");
                return true;

            } else if (url.contains("home")) {
                articleViewWebInterface.openHome();
                return true;

            } else if (url.contains("abo/select")) {
                articleViewWebInterface.openInBrowser("");
                return true;

            } else if (url.contains("hidefloatingbutton")) {
                articleViewWebInterface.webViewClientHideFloatingButton();
                return true;

            } else if (url.contains("picturegallery_back")) {
                // A URL starting with picturegallery_back gets into this branch through the prefix
                // test above and lands here unless it also matches an earlier marker.
                articleViewWebInterface.webViewClientOnBackPressed();
                return true;

            } else {
                articleViewWebInterface.webViewClientOpenArticle(url);
                return true;

            }

        } else { // openInBrowser

            // Remaining URLs go to the external browser unless they contain agb or start with the
            // listed API prefix; for those, false lets the WebView load them itself.
            if (!url.contains("agb") && !url.startsWith("https://api.cxense.com/")) {
                articleViewWebInterface.openInBrowser(url);
                return true;

            } else {
                return false;
            }
        }
    }

    private boolean pageHasBeenClicked(String url) {

        // With no touch since the last finished load, or with the same URL, this gives false.
        // While currentUrl is still null, equals is false, so any touched navigation counts.
        return changedUrl && !url.equals(currentUrl);
    }

    private void pageHasBeenFinishedLoading(WebView view) {
        changedUrl = false;
        currentUrl = view.getUrl();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the finger-down action sets the flag; moves and lifts leave it unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            changedUrl = true;
            v.performClick();
        }
        return false; // continues passing event to the WebView
    }
}
