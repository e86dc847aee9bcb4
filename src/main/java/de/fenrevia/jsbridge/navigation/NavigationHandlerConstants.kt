/*
 * These action strings are matched against the "action" field in NavigationHandler.postMessage and
 * reused as event keys. The link target strings are compared against a link's destination.
 */
package de.fenrevia.jsbridge.navigation

const val ENABLE_SWIPE_NAVIGATION = "enableSwipeNavigation"

const val DISABLE_SWIPE_NAVIGATION = "disableSwipeNavigation"

const val OPEN_ARTICLE = "openArticle"

const val OPEN_ARTICLE_SIMPLE = "openArticleSimple"

const val OPEN_LINK = "openLink"

const val RELOAD_ALL_WEBVIEWS = "reloadAllWebviews"

const val RELOAD_WEBVIEW = "reloadWebview"

const val SET_ARTICLE_PAGER = "setArticlePager"

const val SET_ARTICLE_PAGER_SIMPLE = "setArticlePagerSimple"

const val OPEN_MAIN_MENU_ENTRY = "openMainMenuEntry"

const val LINK_TARGET_SELF = "self"
const val LINK_TARGET_EXTERN = "external"
const val LINK_TARGET_MODAL = "modal"
