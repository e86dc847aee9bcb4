/*
 * Sends analytics: Firebase and a Google Analytics instance are set up at construction, with
 * Google Analytics opted out, and the Piano SDK is driven through static PianoController calls.
 * Article views go to Firebase as one "article_view" event. addGeneralPianoParameters adds common
 * user fields to a Piano bundle, and doTrackPianoEvent reports a bundle. Both paths work out login
 * state from the stored user id in the same way.
 */
package de.dorderia.nwzkompakt.component.module

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.Constants
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.data.model.article.Article
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.piano.PianoController
import de.dorderia.nwzkompakt.util.DateUtils
import de.dorderia.nwzkompakt.util.UrlUtils

import java.net.URL

import timber.log.Timber

class TrackingModule(application: Application, dataModule: DataModule) {
    val applicationContext = application.applicationContext
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

    val firebaseTracker
        get() = firebaseAnalytics

    val sharedPreferencesRepository = dataModule.sharedPreferencesRepository

    val googleAnalytics = GoogleAnalytics.getInstance(applicationContext).also { it.setAppOptOut(true) }
    var googleAnalyticsTracker: Tracker = googleAnalytics.newTracker(R.xml.global_tracker)
        private set
    private val pianoController = PianoController()

    fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    fun logArticleViewEvent(article: Article){
        Timber.d("${"newTracking logArticleViewEvent ${article.title}"}")
        val userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id", null)
        // A user counts as logged in only when the stored id is non-empty and is not the
        // "nwz.shared.preferences.keyNotFound" marker; null, "" and the marker all give
        // "ausgeloggt".
        val isLoggedIn = userId?.isNotEmpty() == true &&
                userId != "nwz.shared.preferences.keyNotFound"
        val loginProperty = if (isLoggedIn) "eingeloggt" else "ausgeloggt"

        val dict =  Bundle()
        dict.putString("article_dcId", article.docId)
        dict.putString("article_eidosId", article.articleId)
        dict.putString("article_headline", article.title ?: "none")
        dict.putString("article_category", article.metadata?.ressort?.title ?: "none")
        // Author titles are joined with "|", so authors A and B give "A|B"; a missing author list
        // gives "none", but an empty list gives an empty string.
        dict.putString("article_author", article.metadata?.topics?.author?.map { it.title }?.joinToString("|") ?: "none")
        var date: String? = null
        // Any exception from the conversion is swallowed and leaves date null, so the field
        // becomes "none".
        try {
            date = DateUtils.toReadableDateWithoutLocale(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd HH:mm:ss",
                article.date
            )
        } catch (e: Exception) {}
        dict.putString("article_date", date ?: "none")
        dict.putString("article_type", article.articleType ?: "none")
        dict.putString("article_content", if(article.plus) "paid" else "free")
        dict.putString("login_status", loginProperty)
        // The stored value is sent as is, so the marker string is reported too; only null becomes
        // "none".
        dict.putString("custom_user_id", userId ?: "none")
        firebaseAnalytics.logEvent("article_view", dict)
    }

    /**
     * Appends the utm parameters through UrlUtils.maybeAddParameter when the host contains any
     * TRACKING_INTERNAL_CLICKOUT_DOMAINS entry, ignoring case. Otherwise, or when the string is
     * not a parseable URL (for example one without a scheme), browserUrl comes back unchanged.
     */
    fun handleInternalClickout(browserUrl : String) : String {
        try {
            val url =  URL(browserUrl)
            Constants.TRACKING_INTERNAL_CLICKOUT_DOMAINS.forEach {
                if (url.host.contains(it, ignoreCase = true)) {
                    return UrlUtils.maybeAddParameter(
                        browserUrl,
                        "utm_source=intern&utm_medium=snapp&utm_campaign=android"
                    )
                }
            }
        } catch (e : Exception) {
        }
        return browserUrl
    }

    fun initOrDisablePianoTracking() {
        // Consent is read again on each call, so calling this after consent changes starts or
        // stops the SDK to match.
        if (App.component.dataModule.consentUtils.isPianoTrackingActivated()) {
            PianoController.startSdkIfEnabled()
        } else {
            PianoController.stopSdk()
        }
    }

    /**
     * Copies dict, so the caller's bundle is never modified; a null input yields a bundle holding
     * only the general fields.
     */
    fun addGeneralPianoParameters(dict: Bundle?) : Bundle {
        val updatedDict = if (dict != null) Bundle(dict) else Bundle()
        val userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id", null)
        val isLoggedIn = userId?.isNotEmpty() == true && userId != "nwz.shared.preferences.keyNotFound"
        val loginProperty = if (isLoggedIn) "eingeloggt" else "ausgeloggt"
        val issubscribed = sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed")
        // An active fourteen-day trial (key present and flag set) gives "new" even for logged-in
        // users. Otherwise logged-in users get "subscription" or "registered" from the stored
        // flag, and everyone else gets "other".
        val visitorType =
            if (sharedPreferencesRepository.containsKey("nwz.user.fourteen.days.trial.active")
                && sharedPreferencesRepository.isFourteenDaysTrialActive()) "new"
            else if (isLoggedIn) {
                if (issubscribed) "subscription" else "registered"
            }
            else "other"
        updatedDict.putString("visitortype", visitorType)
        val visitorId = PianoController.visitorIdSDK()
        updatedDict.putString("visitorid", visitorId)
        // userID is added only for logged-in users, so an empty id or the marker never reaches
        // Piano.
        if (isLoggedIn) {
            updatedDict.putString("userID", userId)
        }
        updatedDict.putString("user_loginstatus", loginProperty)
        updatedDict.putString("page_platform", "app")

        return updatedDict
    }

    fun doTrackPianoEvent(eventName: String, params: Bundle?) {
        // A null bundle is dropped without a report; addGeneralPianoParameters never returns null.
        if (params != null) {
            PianoController.reportEvent(eventName, params)
        }
    }
}
