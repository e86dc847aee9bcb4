/*
 * Plain value holder for one Studyplus ad rectangle; width and height stay strings, and toString
 * prints every field, including the full html.
 */
package de.dorderia.nwzkompakt.data.model.ad

data class StudyplusAd(val path: String,
                       val url: String,
                       val width: String,
                       val height: String,
                       val html: String) {
    override fun toString(): String {
        return "StudyplusAd(path='$path', url='$url', width='$width', height='$height', html='$html')"
    }
}
