package de.fenrevia.jsbridge.status

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.google.gson.Gson

import de.fenrevia.jsbridge.navigation.NavigationHandlerModels.TArticle
import de.fenrevia.jsbridge.status.StatusHandlerModels.TReadArticle

import org.json.JSONObject

/**
 * Handler for web apps to report back to app
 */
class StatusHandler(
    private val evaluateJs: ((String) -> Unit)?,
    private val onPageReady: (() -> Unit)?,
    private val setArticleMetaData: (TArticle) -> Unit = {},
    private val setReadArticle: (TReadArticle) -> Unit = {}
) {
    companion object {
        /**
         * Name the web app uses to reach this object when it is registered as a JavaScript
         * interface.
         */
        const val NAME = "statusHandler"
    }

    /**
     * Receives a JSON message from the web app and handles it on the main thread by its action.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        // This catch only covers posting; a parse failure inside the posted block is handled
        // there on the main thread.
        try {
            // JavascriptInterface calls arrive on a background thread, so handling is posted to
            // the main looper before any callback or script evaluation runs.
            Handler(Looper.getMainLooper()).post {
                // A message without an "action" string is ignored, as is an unknown action; neither
                // gets a reply.
                val action = try {
                    JSONObject(data).getString("action")
                } catch (_: Exception) {
                    return@post
                }
                when (action) {
                    PAGE_IS_OK -> handlePageIsOk()
                    SET_PAGE_META -> handleSetPageMeta(data)
                    PAGE_HAS_BEEN_READ -> handlePageHasBeenRead(data)
                }
            }
        } catch (_: Exception) {
            // do nothing
        }
    }

    private fun handlePageIsOk() {
        try {
            // A failing callback still answers the web app, with false instead of true.
            onPageReady?.invoke()
            returnPageIsOk(true)
        } catch (e: Exception) {
            returnPageIsOk(false)
        }
    }

    private fun handlePageHasBeenRead(data: String) {
        try {
            val message = Gson().fromJson(
                (data),
                TReadArticle::class.java
            )
            // Gson returns null for a "null" or empty payload; the callback is then skipped, yet
            // success is still reported.
            message?.let {
                setReadArticle.invoke(it)
            }
            // Missing article_id is not rejected by Gson, so the model can hold null despite its
            // non-null type.
            returnPageHasBeenRead(true)
        } catch (e: Exception) {
            returnPageHasBeenRead(false)
        }
    }

    private fun handleSetPageMeta(data: String) {
        try {
            val message = Gson().fromJson(
                (data),
                TArticle::class.java
            )
            message?.let {
                setArticleMetaData.invoke(it)
            }
            returnSetPageMeta(true)
        } catch (e: Exception) {
            returnSetPageMeta(false)
        }
    }

    private fun returnPageIsOk(pageIsOk: Boolean) {
        // Without an evaluateJs function the web app never gets a reply.
        this.evaluateJs?.invoke(
            "window.Web2Native2Web.Web2Native.Status.returnPageIsOkay($pageIsOk);"
        )
    }

    private fun returnSetPageMeta(pageMetaSet: Boolean) {
        this.evaluateJs?.invoke(
            "window.Web2Native2Web.Web2Native.Status.returnSetPageMeta($pageMetaSet);"
        )
    }

    private fun returnPageHasBeenRead(pageHasBeenRead: Boolean) {
        this.evaluateJs?.invoke(
            "window.Web2Native2Web.Web2Native.Status.returnPageHasBeenRead($pageHasBeenRead);"
        )
    }
}
