/*
 * Groups the handlers that serve the web page and builds each one from optional callbacks. Audio,
 * native-screen and navigation handlers are created by default from those callbacks, and the
 * native-screen handler gets a no-op when evaluateJs is null. The status handler exists only when
 * evaluateJs, onPageReady and setArticleMetaData are all given. The secondary constructors pass
 * only an evaluator and handlers, so every other callback is null.
 */
package de.fenrevia.jsbridge

import de.fenrevia.jsbridge.audio.AudioHandler
import de.fenrevia.jsbridge.nativescreen.NativeScreenHandler
import de.fenrevia.jsbridge.navigation.NavigationHandler
import de.fenrevia.jsbridge.navigation.NavigationHandlerModels
import de.fenrevia.jsbridge.status.StatusHandler

class JsBridge(
    parentDataGetter: JsBridgeParentData?,
    evaluateJs: ((String) -> Unit)? = null,
    loadPage: ((String) -> Unit)? = null,
    reloadPage: (() -> Unit)? = null,
    onPageReady: (() -> Unit)? = null,
    enableSwipe: (() -> Unit)? = null,
    disableSwipe: (() -> Unit)? = null,
    setArticleMetaData: ((NavigationHandlerModels.TArticle) -> Unit)? = null,
    bookmarkToggle: ((Boolean, String) -> Unit)? = null,
    val audioHandler : AudioHandler = AudioHandler(evaluateJs),
    // falls back to a no-op callback when no JS evaluator is given
    val nativeScreenHandler : NativeScreenHandler = NativeScreenHandler(evaluateJs ?: {}),
    val navigationHandler : NavigationHandler = NavigationHandler(
        evaluateJs = evaluateJs,
        loadPage = loadPage,
        reloadPage = reloadPage,
        enableSwipe = enableSwipe,
        disableSwipe = disableSwipe,
    ),
    val statusHandler : StatusHandler? = if (evaluateJs != null && onPageReady != null && setArticleMetaData != null)
        StatusHandler(
            evaluateJs = evaluateJs,
            onPageReady = onPageReady,
            setArticleMetaData = setArticleMetaData
        )
    else null
) {
    companion object {
        /**
         * JSON key that handlers read from a posted message to choose their branch, for example
         * "play" in AudioHandler.
         */
        const val ACTION = "action"
    }

    constructor(
        parentDataGetter: JsBridgeParentData?,
        evaluateJs: ((String) -> Unit)?,
        audioHandler: AudioHandler
        ): this(parentDataGetter, evaluateJs, null, null, null, null, null, null, null, audioHandler, statusHandler = null)

    // Supplies statusHandler directly, so it is set even though onPageReady and setArticleMetaData
    // are null here.
    constructor(
        parentDataGetter: JsBridgeParentData?,
        evaluateJs: ((String) -> Unit)?,
        audioHandler: AudioHandler,
        statusHandler: StatusHandler
    ): this(parentDataGetter, evaluateJs, null, null, null, null, null, null, null, audioHandler, statusHandler = statusHandler)
}
