// Stand-in for the stories SDK's stories row, which no registry here serves.
package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calbedex.android_sdk.CalbedexMe
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * A horizontal row of the widget's stories, each an image with its title. load() fetches them off
 * the main thread from the backend stand-in, GET {backend.url}stub/stories/{widgetId}, a JSON array
 * of {"id", "title", "imageUrl", "link"}; without the system property backend.url there is no server
 * to ask and the row stays empty. A tap on a story hands its link to CalbedexMe's event listener.
 */
class StoriesView(context: Context) : HorizontalScrollView(context) {

    var widgetId: Long = 0

    private val row = LinearLayout(context)

    init {
        addView(row)
    }

    fun load() {
        val backendUrl = System.getProperty("backend.url") ?: return
        val request = Request.Builder().url(backendUrl + "stub/stories/" + widgetId).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Stories of widget $widgetId not loaded", e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body!!.string() else null }
                if (body == null) {
                    Log.w(TAG, "Stories of widget $widgetId not loaded: HTTP ${response.code}")
                    return
                }
                val stories = JSONArray(body)
                mainHandler.post { show(stories) }
            }
        })
    }

    private fun show(stories: JSONArray) {
        row.removeAllViews()
        val size = (72 * resources.displayMetrics.density).toInt()
        for (i in 0 until stories.length()) {
            val story = stories.getJSONObject(i)
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context.applicationContext).load(story.optString("imageUrl")).into(image)
            val title = TextView(context)
            title.text = story.optString("title")
            title.maxLines = 2
            title.gravity = Gravity.CENTER_HORIZONTAL
            val item = LinearLayout(context)
            item.orientation = LinearLayout.VERTICAL
            item.setPadding(size / 8, size / 8, size / 8, size / 8)
            item.addView(image, LinearLayout.LayoutParams(size, size))
            item.addView(title, LinearLayout.LayoutParams(size, WRAP_CONTENT))
            val link = story.optString("link")
            val open = View.OnClickListener {
                CalbedexMe.instance.eventListener?.onAction("click", JSONObject().put("data", JSONObject().put("value", link)))
            }
            item.setOnClickListener(open)
            title.setOnClickListener(open)
            row.addView(item)
        }
    }

    companion object {
        private const val TAG = "StoriesView"
        private val client = OkHttpClient()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
