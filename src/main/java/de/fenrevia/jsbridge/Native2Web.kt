/*
 * Builds JavaScript snippets that call page functions under window.Web2Native2Web.Native2Web, for
 * a caller to evaluate. Arguments go through JSONObject, so started("a1") yields a call with
 * {"audio_id":"a1"}.
 */
package de.fenrevia.jsbridge

import org.json.JSONObject

object Native2Web {

    object Audio {
        fun started(audioId: String): String {
            val obj = JSONObject()
            obj.put("audio_id", audioId)

            return "window.Web2Native2Web.Native2Web.Audio.started($obj)"
        }

        fun stopped(audioId: String): String {
            val obj = JSONObject()
            obj.put("audio_id", audioId)

            return "window.Web2Native2Web.Native2Web.Audio.stopped($obj)"
        }
    }

    object Tool {
        fun setFontSize(fontSize: Int): String {
            val obj = JSONObject()
            obj.put("font_size", fontSize)

            return "window.Web2Native2Web.Native2Web.Tool.setFontSize($obj)"
        }
    }

    object Bookmarks {
        fun setAllBookmarks(bookmarksString: String): String {
            // bookmarksString is inserted unquoted, so it must already be a JavaScript expression
            // such as a JSON array.
            val obj = "window.Web2Native2Web.Native2Web.Bookmark.setAll($bookmarksString);"

            return obj
        }
    }

}
