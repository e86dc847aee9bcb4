/*
 * Action names that StatusHandler.postMessage matches against a message's "action" field.
 */
package de.fenrevia.jsbridge.status

internal const val PAGE_IS_OK: String = "pageIsOkay"
internal const val SET_PAGE_META: String = "setPageMeta"
internal const val PAGE_HAS_BEEN_READ: String = "pageHasBeenRead"
