/*
 * Room row for the "widget_base_template" table; the id defaults to 1, so rows built without one
 * share a key.
 */
package com.calbedex.android_sdk.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widget_base_template")
data class WidgetBaseTemplateEntity(
    @PrimaryKey val id: Long = 1L,
    val mode: String,
    val baseWidgetJsUrl: String,
    val baseTemplateLastHash: String,
    val hasNext: Boolean
)
