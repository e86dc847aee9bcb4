/*
 * Takes messages posted by page JavaScript, moves them to the main thread, and picks a branch from
 * their action field. A play message is parsed into TAudio and dispatched with EventHelper, while
 * a pause message is dispatched with no payload. Each branch then answers the page through
 * evaluateJs with a true or false result. Messages that are not JSON, lack an action or carry
 * another action are dropped without an answer, and with a null evaluateJs no answer is sent at
 * all.
 */
package de.fenrevia.jsbridge.audio

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import de.fenrevia.jsbridge.JsBridge.Companion.ACTION
import de.fenrevia.jsbridge.util.EventHelper
import org.json.JSONObject

class AudioHandler(
    private val evaluateJs: ((String) -> Unit)?
) {

    companion object {
        const val NAME = "audioHandler"
    }

    @JavascriptInterface
    fun postMessage(data: String) {
        // This catch covers only the post call; parse errors inside the posted block are handled
        // there on the main thread.
        try {
            // JavascriptInterface calls arrive on a WebView background thread, so the work and the
            // replies run on the main looper.
            Handler(Looper.getMainLooper()).post {
                val action = try {
                    JSONObject(data).getString(ACTION)
                } catch (e: Exception) {
                    return@post
                }

                when (action) {
                    PLAY -> handlePlay(data)
                    PAUSE -> handlePause()
                    else -> {
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePlay(data: String) {
        try {
            val payload = Gson().fromJson(data, AudioHandlerModels.TAudio::class.java)

            if (payload != null) {
                EventHelper.dispatchEvent(PLAY to payload)
                returnPlay(true)
            } else {
                returnPlay(false)
            }
        } catch (exception: Exception) {
            returnPlay(false)
        }
    }

    private fun handlePause() {
        try {
            EventHelper.dispatchEvent(PAUSE to null)
            returnPause(true)
        } catch (e: Exception) {
            returnPause(false)
        }
    }

    private fun returnPause(hasSuccessfullyPaused: Boolean) {
        evaluateJs?.invoke("window.Web2Native2Web.Web2Native.Audio.returnPause(${hasSuccessfullyPaused});")
    }

    private fun returnPlay(hasSuccessfullyPlayed: Boolean) {
        evaluateJs?.invoke("window.Web2Native2Web.Web2Native.Audio.returnPlay(${hasSuccessfullyPlayed});")
    }

}
