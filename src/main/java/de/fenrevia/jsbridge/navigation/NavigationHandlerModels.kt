/*
 * Immutable data classes for articles, article pagers, menu entries and links, each typed as
 * JsEventData.
 */
package de.fenrevia.jsbridge.navigation

import de.fenrevia.jsbridge.JsEventData

/**
 * The nested classes implement only JsEventData, not this sealed class, which therefore acts as a
 * namespace.
 */
sealed class NavigationHandlerModels {

    /**
     * The empty-map default lets a pager event be built with no entries.
     */
    data class TArticlePagerSimple(
        val pagers: Map<String, List<TArticleSimple>> = emptyMap(),
    ): JsEventData

    /**
     * Simple tuple to pass some content id (url in the case of articles)
     * to the client
     */
    data class TArticleSimple(
        val url: String,
        val id: String,
        val pagerId: String?,
    ): JsEventData

    data class TArticle(
        val id: String,
        val title: String,
        val topic: String,
        val pictureUrl: String,
        val teaserText: String,
        val publishDate: Long,
        val url: String,
        val shareUrl: String,
        val pagerId: String?,
        val paywall: Boolean,
    ): JsEventData

    /**
     * Same map shape as TArticlePagerSimple, but each list holds full TArticle records.
     */
    data class TArticlesPager(
        val pagers: Map<String, List<TArticle>> = emptyMap(),
    ): JsEventData

    data class TMainMenuEntry(
        val id: String
    ): JsEventData

    data class TLink(
        val url: String,
        val destination: String,
    ): JsEventData
}
