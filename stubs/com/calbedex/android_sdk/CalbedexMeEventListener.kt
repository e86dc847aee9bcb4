// Stand-in for the stories SDK's event callback, which no registry here serves.
package com.calbedex.android_sdk

import org.json.JSONObject

/**
 * The app subclasses this and overrides what it needs. onAction gets a story's action: for a tapped
 * story, event "click" with data {"data": {"value": <the story's link>}}.
 */
open class CalbedexMeEventListener {
    open fun onAction(event: String, data: JSONObject) {
    }
}
