// Stand-in for a type of the stories SDK, whose core no registry here serves: date parsing.
package com.calbedex.android_sdk.util

import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

object Util {
    /** Parses an ISO 8601 date-time with offset, e.g. 2024-01-05T09:03:07.120Z; null for any other form. */
    fun toDate(value: String): Date? = try {
        Date.from(OffsetDateTime.parse(value).toInstant())
    } catch (e: DateTimeParseException) {
        null
    }
}
