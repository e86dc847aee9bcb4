/*
 * Shows a web game in a fragment. onCreateView inflates the layout and keeps its WebView, then
 * onViewCreated sets up that WebView, loads a fixed URL and sends a screen-tracking event each
 * time the view is created. The fragment is the callback target handed to CustomWebViewClient.
 * Only isInternUrl returns a value, and every other callback has an empty body.
 */
package de.dorderia.nwzkompakt.presentation.page.wordle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.web.CustomWebViewClient;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleViewWebInterface;

public class WordleFragment extends BaseFragment implements ArticleViewWebInterface {
    public static final String TAG = WordleFragment.class.getName();
    private WebView webView;
    public WordleFragment() {
    }
    /**
     * Arguments are set to an empty bundle; nothing reads them in this fragment.
     */
    public static WordleFragment newInstance() {
        Bundle args = new Bundle();
        WordleFragment fragment = new WordleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wordle, container, false);
        // The field must be set here because onViewCreated reads it right after this returns.
        webView = (WebView) root.findViewById(R.id.wordle_webview);
        return root;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client gets this fragment as its ArticleViewWebInterface, so its callbacks land in
        // the methods below.
        CustomWebViewClient customWebViewClient = new CustomWebViewClient(this);
        WebView webView = this.webView;
        webView.setWebViewClient(customWebViewClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript and DOM storage are enabled so the page can run its scripts and keep state in
        // web storage between loads of the same WebView data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Overview mode together with a wide viewport fits the page's layout width to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(false);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets the page load some insecure subresources over its secure origin
        // rather than blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        webView.loadUrl("https://raetsel.raetselzentrale.de/l/wk/wordlea?utm_source=weserkurierde");
        // Tracking fires on every onViewCreated, so recreating the view, for example after a
        // configuration change, counts again.
        CustomisableTracking.INSTANCE.trackScreenWordle();
    }
    @Override
    public boolean isInternUrl() {
        return true;
    }
    @Override
    public void handleDialerLink(@NonNull String link) {
    }
    @Override
    public void webViewClientOpenArticle(@Nullable String url) {
    }
    @Override
    public void webViewClientHideProgress() {
    }
    @Override
    public void webViewClientShowProgress() {
    }
    @Override
    public void showErrorPage() {
    }
    @Override
    public void handleMailToLink(@NonNull String link) {
    }
    @Override
    public void openHome() {
    }
    @Override
    public void webViewClientOnBackPressed() {
    }
    @Override
    public void webViewClientOpenPictureGalleryFragment(@Nullable String url) {
    }
    @Override
    public void openNativeLogin() {
    }
    @Override
    public void openInBrowser(@NonNull String url) {
    }
    @Override
    public void webViewClientHideFloatingButton() {
    }
}
