/*
 * Handles a link-trigger completion for one URI: only OPEN_LINK_BY_DEFAULT makes the web view
 * client open the link, and every other value is ignored.
 */
package com.calbedex.android_sdk.ui.view

import android.net.Uri

import com.calbedex.android_sdk.shared.CalbedexMeLinkTriggerCompletion

class LinkTriggerCallback(private val webViewClient: CustomWebViewClient, private val uri: Uri) :
    Function1<CalbedexMeLinkTriggerCompletion, Unit> {
    override fun invoke(completion: CalbedexMeLinkTriggerCompletion) {
        when (completion) {
            CalbedexMeLinkTriggerCompletion.OPEN_LINK_BY_DEFAULT -> {
                webViewClient.openLink(this.uri)
            }

            else -> {}
        }
    }
}
