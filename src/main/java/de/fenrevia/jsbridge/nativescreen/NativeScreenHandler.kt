/*
 * Receives messages from WebView JavaScript through postMessage, reads their "action" field on the
 * main thread, and turns openLogin, openIAP and openSharing into app events through EventHelper.
 * Each handler then reports back to the page by evaluating a matching return callback on
 * window.Web2Native2Web. The callback gets true when parsing and dispatch succeeded and false when
 * either threw. evaluateJs is the only route back to JavaScript, so when it is null every result
 * is dropped.
 */
package de.fenrevia.jsbridge.nativescreen

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.google.gson.Gson

import de.fenrevia.jsbridge.util.EventHelper

import org.json.JSONObject

class NativeScreenHandler(private val evaluateJs: ((scriptToEval: String) -> Unit)?) {

    companion object {
        const val NAME = "nativeScreenHandler"
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, so the work is posted
     * to the main looper before any event is dispatched.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        // This catch only covers posting; JSON errors thrown inside the posted block are
        // handled within that block.
        try {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val actionString = try {
                    JSONObject(data).getString("action")
                } catch (e: Exception) {
                    // Data that is not JSON or has no action string is dropped without any reply
                    // to the page.
                    return@post
                }
                // An action not listed here also gets no reply.
                when (actionString) {
                    OPEN_LOGIN -> handleLogin()
                    OPEN_IAP -> handleIap(data)
                    OPEN_SHARING -> handleSharing(data)
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun handleLogin() {
        try {
            EventHelper.dispatchEvent("openLogin" to null)
            returnOpenLogin(true)
        } catch (e: Exception) {
            returnOpenLogin(false)
        }
    }

    private fun handleIap(data: String) {
        try {
            // Gson maps the whole message onto TOpenIap, reading id and ignoring action.
            val tOpenIap: NativeScreenHandlerModels.TOpenIap = Gson().fromJson(data, NativeScreenHandlerModels.TOpenIap::class.java)
            EventHelper.dispatchEvent(OPEN_IAP to tOpenIap)
            returnOpenIap(true)
        } catch (e: Exception) {
            returnOpenIap(false)
        }
    }

    private fun handleSharing(data: String) {
        try {
            // Missing fields are not rejected here: Gson leaves them null despite the non-null
            // Kotlin types.
            val sharingData: NativeScreenHandlerModels.TShareData = Gson().fromJson(data, NativeScreenHandlerModels.TShareData::class.java)
            EventHelper.dispatchEvent(OPEN_SHARING to sharingData)
            returnOpenSharing(true)
        } catch (e: Exception) {
            returnOpenSharing(false)
        }
    }

    private fun returnOpenLogin(hasSuccessfullyOpenedLogin: Boolean) {
        // The boolean becomes a JavaScript literal, so success evaluates
        // ...returnOpenLogin(true);.
        val result = if (hasSuccessfullyOpenedLogin) "true" else "false"
        this.evaluateJs?.invoke("window.Web2Native2Web.Web2Native.NativeScreen.returnOpenLogin($result);")
    }

    private fun returnOpenIap(hasSuccessfullyOpenedIap: Boolean) {
        val result = if (hasSuccessfullyOpenedIap) "true" else "false"
        this.evaluateJs?.invoke("window.Web2Native2Web.Web2Native.NativeScreen.returnOpenIap($result);")
    }

    private fun returnOpenSharing(hasSuccessfullyOpenedSharing: Boolean) {
        val result = if (hasSuccessfullyOpenedSharing) "true" else "false"
        this.evaluateJs?.invoke("window.Web2Native2Web.Web2Native.NativeScreen.returnOpenSharing($result);")

    }
}
