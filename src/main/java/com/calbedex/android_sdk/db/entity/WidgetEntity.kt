/*
 * Holds one widget's display, autoplay and link-opening settings as a plain data record, with
 * equality, hashing and copy generated from every constructor field; only tags and contentType can
 * be reassigned after construction.
 */
package com.calbedex.android_sdk.db.entity

import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import java.util.Date

/**
 * Since tags and contentType feed into hashCode, reassigning them changes the hash of an instance
 * already used as a map key or set member.
 */
data class WidgetEntity(
    val id: Long,
    val accountId: String?,
    val arrowStyle: String?,
    val autoplay: Boolean,
    val autoplayDelay: Int,
    val backgroundColor: String?,
    val itemEffect: String?,
    val name: String,
    val openLinksInModal: Boolean,
    val openLinksInModalDesktop: Boolean,
    val planName: String?,
    val published: Boolean,
    val showTitle: Boolean,
    val skipBookend: Boolean,
    var tags: String,
    var contentType: String,
    val defaultDirection: String?,
    val type: WidgetType?,
    val experienceType: WidgetExperienceType?,
    val widgetTitle: String?,
    val updatedAt: Date?,
    val additionalProps: String?,
    val altCdnUrls: Map<String, String>?,
    val gridColumnsCount: Int?,
    val additionalPropsMobile: List<String>?
)
