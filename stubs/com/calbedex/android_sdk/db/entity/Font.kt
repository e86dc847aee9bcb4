// Stand-in for a type of the stories SDK, whose core no registry here serves: a font row of a widget's configuration.
package com.calbedex.android_sdk.db.entity

data class Font(
    val widgetId: Long,
    val configProperty: String?,
    val type: String?,
    val family: String?,
    val fontId: String?
)
