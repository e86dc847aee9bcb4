/*
 * Wraps the Studyplus ads in campaign order as built by AdCloud.
 */
package de.dorderia.nwzkompakt.data.model.ad

class StudyplusAds(val ads: List<StudyplusAd>) {
    override fun toString(): String {
        return "StudyplusAds(ads=$ads)"
    }
}
