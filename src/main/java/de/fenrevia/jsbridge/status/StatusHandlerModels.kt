package de.fenrevia.jsbridge.status

import de.fenrevia.jsbridge.JsEventData

/**
 * Field names follow the JSON keys, since Gson maps them by name.
 */
sealed class StatusHandlerModels {
    /**
     * Article that has been read
     *
     * @property article_id id of the read article
     */
    data class TReadArticle(
        val article_id: String
    ) : JsEventData
}
