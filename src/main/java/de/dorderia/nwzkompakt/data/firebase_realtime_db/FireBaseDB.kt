package de.dorderia.nwzkompakt.data.firebase_realtime_db

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import de.dorderia.nwzkompakt.util.Utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import java.io.IOException

/**
 * The trial records, one per device id, kept by the backend stand-in server at
 * {backend.url}stub/trial/{deviceId} (GET, PUT, DELETE; a GET answers 404 when there is no record).
 * Without the system property backend.url every call fails, as the database does offline.
 * Callbacks run on the main thread.
 */
object FireBaseDB {
    /**
     * One shared client, so connections and threads are reused across calls.
     */
    private val client = OkHttpClient()
    private val gson = Gson()
    /**
     * Every callback is posted here, since OkHttp calls back on its own worker threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val json = "application/json".toMediaType()

    /**
     * Stores the trial start and answers with the stored record, or null when storing failed.
     */
    fun addTrialStatus(deviceId: String?, dateTime: String?, function: Function) {
        val trialStatus = TrialStatus(dateTime)
        // On success this answers with the local record, not with what the server sends back.
        request(deviceId, { put(gson.toJson(trialStatus).toRequestBody(json)) }) { isSuccess, _ ->
            function.apply(if (isSuccess) trialStatus else null)
        }
    }

    fun getTrialStatus(deviceId: String?, function: Function) {
        // A 404 or failure gives null; a successful empty body also parses to null.
        request(deviceId, { get() }) { isSuccess, body ->
            function.apply(if (isSuccess) gson.fromJson(body, TrialStatus::class.java) else null)
        }
    }

    fun deleteRecordForThisDevice(listener: DbUpdateSuccessListener) {
        request(Utils.getDeviceId(), { delete() }) { isSuccess, _ -> listener.onCompletedDbUpdate(isSuccess) }
    }

    /**
     * Moves this device's trial start back, so that the trial ends five minutes from now.
     */
    fun endTrialNowForThisDevice(listener: DbUpdateSuccessListener) {
        val trialStatus = TrialStatus(Utils.getFakeStartDateForForceTrialEnd())
        request(Utils.getDeviceId(), { put(gson.toJson(trialStatus).toRequestBody(json)) }) { isSuccess, _ ->
            listener.onCompletedDbUpdate(isSuccess)
        }
    }

    private fun request(deviceId: String?, withMethod: Request.Builder.() -> Request.Builder, done: (isSuccess: Boolean, body: String?) -> Unit) {
        val backendUrl = System.getProperty("backend.url")
        if (backendUrl == null) {
            // Posted rather than called directly, so the answer always comes later, on the main
            // thread.
            mainHandler.post { done(false, null) }
            return
        }
        // A null deviceId becomes the text "null" in the path.
        val request = Request.Builder().url(backendUrl + "stub/trial/" + deviceId).withMethod().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { done(false, null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on the worker thread, before switching
                // threads.
                val body = response.use { it.body?.string() }
                // Success means a 2xx status; a 404 for a missing record counts as failure.
                mainHandler.post { done(response.isSuccessful, body) }
            }
        })
    }
}
