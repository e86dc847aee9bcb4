/*
 * Supplies a WebViewClient whose URL-loading override defers to the base class, so link handling
 * stays the WebView default.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LayoutViewV1WebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)


    }
}
