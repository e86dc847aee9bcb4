/*
 * Describes a crash report whose device fields are filled in at construction. The init block
 * overwrites type, timestamp, platform, userAgent, language and sdkVersion with fixed or device
 * values. Only message, stack, url and accountId keep what the caller passes.
 */
package com.calbedex.android_sdk.network.model

import android.os.Build

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class CrashReport(
    var type: String = "",
    var timestamp: String = "",
    var message: String = "",
    var stack: String = "",
    var userAgent: String = "",
    var platform: String = "",
    var language: String = "",
    var url: String = "",
    var sdkVersion: String = "",
    var accountId: String = ""
    ) {

        init {
            this.type = "unhandledrejection"
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // The zone is set to UTC so that the literal Z in the pattern matches the zone the
            // time is printed in.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            this.timestamp = dateFormat.format(Date())

            this.platform = "Android"
            this.userAgent = getDeviceInfo()
            this.language = getLocale()
            this.sdkVersion = "2.5.0"
        }

        companion object {

            fun getLocale(): String {
                val locale = Locale.getDefault()
                // Joins language and country with a hyphen; when no country is set, the result
                // ends in a bare hyphen.
                return "${locale.language}-${locale.country}"
            }

            fun getDeviceInfo(): String {
                return """
                    Device Model: ${Build.MODEL}
                    Brand: ${Build.BRAND}
                    Manufacturer: ${Build.MANUFACTURER}
                    Device Name: ${Build.DEVICE}
                    Android Version: ${Build.VERSION.RELEASE}
                    SDK Version: ${Build.VERSION.SDK_INT}
                """.trimIndent()
            }
        }
    }
