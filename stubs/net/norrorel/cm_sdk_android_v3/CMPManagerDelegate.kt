// Stand-in for the consent layer SDK (v3), which no registry here serves: what the layer reports to the app.
package net.norrorel.cm_sdk_android_v3

interface CMPManagerDelegate {
    fun didShowConsentLayer()
    fun didCloseConsentLayer()

    /** consent is the TCF-like string that exportCMPInfo also gives; jsonObject holds the stored choice. */
    fun didReceiveConsent(consent: String, jsonObject: Map<String, Any>)
    fun didReceiveError(error: String)
}
