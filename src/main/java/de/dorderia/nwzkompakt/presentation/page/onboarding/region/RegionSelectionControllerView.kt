/*
 * Notified with the region the user tapped in the selection list.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.region

import de.dorderia.nwzkompakt.presentation.model.RegionModel

interface RegionSelectionControllerView {
    fun onRegionModelSelected(selected: RegionModel)
}
