/*
 * Holds one push inbox entry in mutable properties, and toString prints every field, quoting the
 * non-null strings.
 */
package de.dorderia.nwzkompakt.presentation.page.push.model

class PushInboxItem(var id: String, var date: String, var title: String,
                    var text: String?, var imageUrl: String?, var url: String,
                    var customData: Map<Any, Any>) {
    override fun toString(): String {
        return "PushInboxItem(id='$id', date='$date', title='$title', text=$text, imageUrl=$imageUrl, url='$url', customData=$customData)"
    }

}
