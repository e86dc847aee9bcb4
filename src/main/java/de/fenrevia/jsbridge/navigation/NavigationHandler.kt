/*
 * Receives JSON messages from a WebView's JavaScript through postMessage, moves them onto the main
 * thread, and routes each one by its "action" string to a single handler. Each handler either
 * calls one of the injected callbacks or deserializes the whole message with Gson and dispatches
 * the result through EventHelper, keyed by the same action constant. It then reports a boolean
 * result back to the page by building a script call and passing it to evaluateJs. Every callback
 * is nullable. A missing callback is skipped and still counts as success.
 */
package de.fenrevia.jsbridge.navigation

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.fenrevia.jsbridge.lib.TArticlesPagerDeserializer
import de.fenrevia.jsbridge.lib.TArticlesPagerSimpleDeserializer
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TArticle
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TArticlePagerSimple
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TArticleSimple
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TArticlesPager
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TLink
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TMainMenuEntry
import de.fenrevia.jsbridge.util.EventHelper

import org.json.JSONObject

/**
 * All callbacks are optional. When one is null, its step is skipped and no exception occurs, so
 * the handler still replies true. The default gson registers the custom pager deserializers. A
 * Gson passed in instead must register its own, or the pager types fall back to plain reflection.
 */
class NavigationHandler(
    private val evaluateJs: ((String) -> Unit)?,
    private val loadPage: ((String) -> Unit)?,
    private val reloadPage: (() -> Unit)?,
    private val enableSwipe: (() -> Unit)?,
    private val disableSwipe: (() -> Unit)?,
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            TArticlesPager::class.java,
            TArticlesPagerDeserializer()
        )
        .registerTypeAdapter(
            TArticlePagerSimple::class.java,
            TArticlesPagerSimpleDeserializer()
        )
        .create()
) {
    companion object {
        const val NAME = "navigationHandler"
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread. Posting to the main Looper
     * ensures the callbacks and evaluateJs run on the UI thread. A new Handler is created for each
     * message.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        try {
            Handler(Looper.getMainLooper()).post(Runnable {
                try {
                    // A non-JSON payload or a missing "action" throws and is swallowed below, so
                    // the page gets no reply at all. An unknown action matches no branch and also
                    // gets no reply.
                    val json = JSONObject(data)
                    val action = json.getString("action")
                    when (action) {
                        ENABLE_SWIPE_NAVIGATION -> {
                            handleSwipeNavigation(true)
                        }
                        DISABLE_SWIPE_NAVIGATION -> {
                            handleSwipeNavigation(false)
                        }
                        OPEN_ARTICLE -> {
                            // The raw string is passed on rather than the parsed JSONObject, so
                            // Gson maps the model's fields from the same top-level object that
                            // carries "action".
                            handleOpenArticle(data)
                        }
                        OPEN_LINK -> {
                            handleOpenLink(data)
                        }
                        RELOAD_ALL_WEBVIEWS -> {
                            reloadAllWebViews()
                        }
                        RELOAD_WEBVIEW -> {
                            reloadCurrentWebView()
                        }
                        SET_ARTICLE_PAGER -> {
                            handleSetArticlePager(data)
                        }
                        OPEN_MAIN_MENU_ENTRY -> {
                            handleOpenMainMenuEntry(data)
                        }
                        OPEN_ARTICLE_SIMPLE -> {
                            handleOpenArticleSimple(data)
                        }
                        SET_ARTICLE_PAGER_SIMPLE -> {
                            handleOpenArticlePagerSimple(data)
                        }
                    }
                } catch (exception: Exception) {
                    // ignore malformed messages
                }
            })
        } catch (exception: Exception) {
            // stay silent if we do not process the message
        }
    }

    /**
     * The reply is false only when the callback throws. For example, if enableSwipe is null, the
     * page still receives returnEnableSwipeNavigation(true).
     */
    private fun handleSwipeNavigation(enable: Boolean) {
        if (enable) {
            try {
                enableSwipe?.invoke()
                returnEnableSwipeNavigation(true)
            } catch (exception: Exception) {
                returnEnableSwipeNavigation(false)
            }
        } else {
            try {
                disableSwipe?.invoke()
                returnDisableSwipeNavigation(true)
            } catch (exception: Exception) {
                returnDisableSwipeNavigation(false)
            }
        }
    }

    private fun handleOpenArticle(data: String) {
        try {
            // Gson returns null for empty input, which takes the kotlin.run branch and replies
            // false. Malformed JSON throws instead and is caught below with the same reply.
            gson.fromJson(data, TArticle::class.java)?.let { article ->

                EventHelper.dispatchEvent(OPEN_ARTICLE to article)

                // The reply is sent only after the dispatch returns. If the dispatch throws, the
                // catch replies false instead.
                returnOpenArticle(true)

            } ?: kotlin.run {
                returnOpenArticle(false)
            }
        } catch (exception: Exception) {
            returnOpenArticle(false)
        }
    }

    private fun handleOpenLink(data: String) {
        try {
            gson.fromJson(data, TLink::class.java)?.let { linkObject ->
                when(linkObject.destination) {
                    // Only the "self" destination loads the URL here. For example,
                    // {"action":"openLink","destination":"external","url":"…"} skips loadPage but
                    // is still dispatched and answered with true.
                    LINK_TARGET_SELF -> loadPage?.invoke(linkObject.url)
                    else -> {
                    }
                }
                // The event is dispatched for every destination, including "self" after the page
                // load has been requested.
                EventHelper.dispatchEvent(OPEN_LINK to linkObject)
                returnOpenLink(true)

            } ?: kotlin.run {
                returnOpenLink(false)
            }
        } catch (exception: Exception) {
            returnOpenLink(false)
        }
    }

    private fun reloadAllWebViews() {
        try {
            returnReloadAllWebviews(true)
        } catch (exception: Exception) {
            returnReloadAllWebviews(false)
        }
    }

    private fun reloadCurrentWebView() {
        try {
            // Reload is requested synchronously before replying. A null reloadPage still yields
            // true.
            reloadPage?.invoke()
            returnReloadWebview(true)
        } catch (exception: Exception) {
            returnReloadWebview(false)
        }
    }

    private fun handleSetArticlePager(data: String) {
        try {
            // This relies on TArticlesPagerDeserializer from the default gson to build the pager.
            // If that adapter throws on the message's shape, the reply is false.
            gson.fromJson(data, TArticlesPager::class.java)?.let { articlePagerObject ->

                EventHelper.dispatchEvent(SET_ARTICLE_PAGER to articlePagerObject)
                returnSetArticlePager(true)

            } ?: kotlin.run {
                returnSetArticlePager(false)
            }
        } catch (exception: Exception) {
            returnSetArticlePager(false)
        }
    }

    private fun handleOpenMainMenuEntry(data: String) {
        try {
            gson.fromJson(data, TMainMenuEntry::class.java)?.let { mainMenuObject ->

                EventHelper.dispatchEvent(OPEN_MAIN_MENU_ENTRY to mainMenuObject)
                returnOpenMainMenuEntry(true)

            } ?: kotlin.run {
                returnOpenMainMenuEntry(false)
            }
        } catch (exception: Exception) {
            returnOpenMainMenuEntry(false)
        }
    }

    private fun handleOpenArticleSimple(data: String) {
        try {
            gson.fromJson(data, TArticleSimple::class.java)?.let { simpleArticleObject ->

                EventHelper.dispatchEvent(OPEN_ARTICLE_SIMPLE to simpleArticleObject)
                returnOpenArticleSimple(true)

            } ?: kotlin.run {
                returnOpenArticleSimple(false)
            }
        } catch (exception: Exception) {
            returnOpenArticleSimple(false)
        }
    }

    private fun handleOpenArticlePagerSimple(data: String) {
        try {
            // The event key is SET_ARTICLE_PAGER_SIMPLE, matching the action that routed here,
            // even though the method is named "open".
            gson.fromJson(data, TArticlePagerSimple::class.java)?.let { simpleArticlePagerObject ->

                EventHelper.dispatchEvent(SET_ARTICLE_PAGER_SIMPLE to simpleArticlePagerObject)
                returnOpenArticlePagerSimple(true)

            } ?: kotlin.run {
                returnOpenArticlePagerSimple(false)
            }
        } catch (exception: Exception) {
            returnOpenArticlePagerSimple(false)
        }
    }

    /*
         Return functions to deliver results of the message processing to the WebView
     */

    private fun returnEnableSwipeNavigation(hasSuccessfullyEnabledSwipeNavigation: Boolean) {
        // Concatenating a Boolean yields the literal true or false, for example
        // "…returnEnableSwipeNavigation(true);". If evaluateJs is null, the reply is silently
        // dropped.
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnEnableSwipeNavigation(" + hasSuccessfullyEnabledSwipeNavigation + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnDisableSwipeNavigation(hasSuccessfullyDisabledSwipeNavigation: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnDisableSwipeNavigation(" + hasSuccessfullyDisabledSwipeNavigation + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnOpenArticle(hasSuccessfullyOpenedArticle: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnOpenArticle(" + hasSuccessfullyOpenedArticle + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnOpenLink(hasSuccessfullyOpenedLink: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnOpenLink(" + hasSuccessfullyOpenedLink + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnReloadAllWebviews(hasSuccessfullyReloadedAllWebviews: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnReloadAllWebviews(" + hasSuccessfullyReloadedAllWebviews + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnReloadWebview(hasSuccessfullyReloadedCurrentWebview: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnReloadWebview(" + hasSuccessfullyReloadedCurrentWebview + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnSetArticlePager(hasSuccessfullySetArticlePager: Boolean) {
        val script = "window.Web2Native2Web.Web2Native.Navigation.returnSetArticlePager(" + hasSuccessfullySetArticlePager + ");"
        evaluateJs?.invoke(script)
    }

    private fun returnOpenMainMenuEntry(hasSuccessfullyOpenedMainMenuEntry: Boolean) {
        val script = "evaluateJs(\"window.Web2Native2Web.Web2Native.Navigation.returnOpenMainMenuEntry(" + hasSuccessfullyOpenedMainMenuEntry + ");\")"
        evaluateJs?.invoke(script)
    }

    private fun returnOpenArticleSimple(hasSuccessfullyOpenedArticle: Boolean) {
        val script = "evaluateJs(\"window.Web2Native2Web.Web2Native.Navigation.returnOpenArticleSimple(" + hasSuccessfullyOpenedArticle + ");\")"
        evaluateJs?.invoke(script)
    }

    private fun returnOpenArticlePagerSimple(hasSuccessfullyOpenedArticlePager: Boolean) {
        // The JavaScript function called is returnSetArticlePagerSimple, which differs from this
        // Kotlin method's name.
        val script = "evaluateJs(\"window.Web2Native2Web.Web2Native.Navigation.returnSetArticlePagerSimple(" + hasSuccessfullyOpenedArticlePager + ");\")"
        evaluateJs?.invoke(script)
    }

}
