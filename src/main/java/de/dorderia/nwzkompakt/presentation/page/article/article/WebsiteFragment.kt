/*
 * Shows a web page in a full-screen WebView with a back-only top bar. onCreate reports the screen
 * to analytics, onCreateView inflates the layout and caches its views, and onViewCreated
 * configures the WebView and then loads the URL passed in the arguments. newInstance is the entry
 * point that fills those arguments. Most ArticleViewWebInterface callbacks do nothing here; only
 * opening a browser is handled. Methods that touch views use !!, so they must only run between
 * onCreateView and the view being destroyed.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.analytics.HitBuilders

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.Constants
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import de.dorderia.nwzkompakt.util.LogUtils
import de.dorderia.nwzkompakt.util.UrlUtils

class WebsiteFragment : BaseFragment(), ArticleViewWebInterface {
    /**
     * Each view reference stays null until onCreateView assigns it, so no caller may use them
     * before that.
     */
    private var webView: WebView? = null
    private var errorContainer: RelativeLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var progressLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var clickAreaRetryOnError: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Google and Firebase tracking are gated separately, so either one can fire without the
        // other.
        if (App.getComponent().dataModule.consentUtils.isGoogleAnalyticsTrackingActivated()) {
            val googleAnalyticsTracker = App.getComponent().trackingModule.googleAnalyticsTracker
            googleAnalyticsTracker.setScreenName("Webview")
            googleAnalyticsTracker.send(HitBuilders.ScreenViewBuilder().build())
        }
        // The activity check comes first because requireActivity throws when the fragment is not
        // attached.
        if (activity != null && App.getComponent().dataModule.consentUtils.isFirebaseAnalyticsTrackingActivated()) {
            val firebaseAnalyticsTracker = App.getComponent().trackingModule.firebaseTracker
            firebaseAnalyticsTracker.setCurrentScreen(requireActivity(), "Webview", null)
        }
        // This tracking call runs whatever the consent flags say.
        CustomisableTracking.trackScreenArticle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_website, container, false)
        webView = view.findViewById(R.id.webview)
        errorContainer = view.findViewById(R.id.error_container)
        clickAreaRetryOnError?.visibility = View.GONE
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        progressLayout = view.findViewById(R.id.progress_layout)
        progressBar = view.findViewById(R.id.progressbar)
        LayoutUtils.setProgressColor(progressBar)
        handleActionBar(view)
        return view
    }

    /**
     * Back closes the screen through closeThisFragment(false); share and bookmark are hidden, so
     * the bar offers only back.
     */
    private fun handleActionBar(rootView: View) {
        (rootView.findViewById<View>(R.id.click_area_back) as ImageView)
                .setOnClickListener { closeThisFragment(false) }
        rootView.findViewById<View>(R.id.click_area_back)
        rootView.findViewById<View>(R.id.click_area_share).visibility = View.GONE
        rootView.findViewById<View>(R.id.click_area_bookmark).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is configured before any load, so the first request already uses these
        // settings and the extended user agent.
        initWebView()
        val arguments = arguments
        // newInstance always stores the URL key, even with a null value, so loadUrl can receive
        // null here.
        if (arguments != null && arguments.containsKey(URL)) {
            loadUrl(arguments.getString(URL))
        }
        if (arguments != null && arguments.containsKey(TITLE)) {
            loadUrl(arguments.getString(URL))
        }
        // Pull-to-refresh is switched off for this screen.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isEnabled = false
        }
    }

    private fun reloadPage() {
        webView!!.reload()
    }

    /**
     * These interface callbacks are left empty, so web client events of these kinds have no effect
     * in this fragment.
     */
    override fun openHome() {}
    override fun showErrorPage() {}
    override fun webViewClientHideFloatingButton() {}
    override fun webViewClientHideProgress() {}
    override fun webViewClientOnBackPressed() {}
    override fun webViewClientOpenPictureGalleryFragment(url: String) {}
    override fun webViewClientOpenArticle(url: String) {}
    override fun handleMailToLink(url: String) {}
    override fun handleDialerLink(url: String) {}
    /**
     * Every URL is reported as not internal.
     */
    override fun isInternUrl(): Boolean = false

    /**
     * The request is dropped silently when the host activity is not a BaseActivity.
     */
    override fun openInBrowser(url: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).openBrowser(url)
        }
    }

    override fun webViewClientShowProgress() {}
    override fun openNativeLogin() {}
    private fun hideProgress() {
        progressLayout!!.visibility = View.GONE
        // The swipe refresh indicator is cleared only when the configured pull-down behavior is
        // the reload type.
        if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE === Constants.ArticlePullDownBehavior.BEHAVIOR_RELOAD) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    private fun showProgress() {
        progressLayout!!.visibility = View.VISIBLE
        LayoutUtils.setProgressColor(progressBar)
    }

    fun shareUrl(url: String?) {
        (activity as BaseActivity).shareUrl(url)
    }

    fun showErrorShareFailed() {
        Toast.makeText(context, getString(R.string.error_share_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * CookieManager is a process-wide singleton, so accepting cookies here affects every WebView
     * in the app. The settings enable JavaScript and DOM storage, fit wide pages through the
     * viewport and overview mode, and allow pinch zoom without on-screen buttons.
     */
    private fun initWebView() {
        webView!!.webChromeClient = WebChromeClient()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val webSettings = webView!!.settings
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.displayZoomControls = false
        // The marker is appended to the default agent string rather than replacing it, so the
        // standard browser identification is kept.
        webSettings.userAgentString = webSettings.userAgentString + " _nwzapp_android"
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
    }

    fun loadUrl(url: String?) {
        // only whether cookies are set is logged, never their values
        LogUtils.log(
                "\n\n\n\n" + " ############ C U R R E N T C O O K I E S -> "
                        + (CookieManager.getInstance().getCookie("https://portal.example/") != null) + "\n\n\n"
                        + "##################")
        // The error container is hidden and the WebView shown before loading, so an earlier error
        // state does not cover the new page.
        errorContainer!!.visibility = View.GONE
        webView!!.visibility = View.VISIBLE
        // The raw URL is passed through UrlUtils first, and the WebView loads the adjusted result.
        val currentUrl = UrlUtils.updateUrlWithAllParamsNeeded(url)
        webView!!.loadUrl(currentUrl)
    }

    fun closeThisFragment(closeActivity: Boolean) {
        // The close is posted to the main looper, so it runs after the current click or callback
        // has finished. Only a ResortActivity host reacts; with any other host nothing happens.
        Handler(Looper.getMainLooper()).post {
            if (activity is ResortActivity) {
                (activity as ResortActivity).closeLoginV2Fragment()
            }
        }
    }

    companion object {
        const val PARAM_AUDIO_ID = "audioId"
        const val AUDIO_STARTED = "actionAudioStarted"
        const val AUDIO_STOPPED = "actionAudioStopped"
        /**
         * These are the argument keys that newInstance writes and onViewCreated reads.
         */
        const val URL = "menu.footer.url"
        const val TITLE = "title"
        @JvmField
        val TAG: String = WebsiteFragment::class.java.canonicalName
        @JvmStatic
        fun newInstance(url: String?, headline: String?): WebsiteFragment {
            val args = Bundle()
            args.putString(URL, url)
            args.putString(TITLE, headline)
            val fragment = WebsiteFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
