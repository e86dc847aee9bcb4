/*
 * Callback the presenter uses once the chosen region is saved.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.region

interface RegionSelectionView {
    fun onRegionSavedLocally()
}
