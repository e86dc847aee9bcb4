/*
 * Epoxy controller that renders one row per region and keeps a single-item selection. Assigning
 * items or selectedItems rebuilds the models. A row click selects that region and notifies the
 * listener.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.region

import com.airbnb.epoxy.EpoxyController
import de.dorderia.nwzkompakt.RegionSelectionBindingModel_
import de.dorderia.nwzkompakt.presentation.model.RegionModel

class RegionSelectionController constructor(val listener: RegionSelectionControllerView) : EpoxyController() {

    var items: List<RegionModel> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var selectedItems: List<RegionModel>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Matching is by id, so a selected model that is a different instance still counts. A null
     * selection means no row is selected.
     */
    private fun isItemSelected(item: RegionModel): Boolean {
        val currentSelection = selectedItems ?: return false
        for (it in currentSelection) {
            if (it.id == item.id) {
                return true
            }
        }
        return false
    }

    override fun buildModels() {
        for (item in items) {
            // Model ids are built from the region id, so region ids need to be unique for stable
            // models. On click, apply calls the listener before selectedItems is assigned. The
            // listener therefore still sees the old selection, and the rebuild comes after it.
            RegionSelectionBindingModel_()
                    .id("region_selection_item_" + item.id)
                    .isRegionSelected(isItemSelected(item))
                    .viewModel(item)
                    .onClick { _ ->
                        selectedItems = listOf(item).apply { listener.onRegionModelSelected(item) }
                    }
                    .addTo(this)
        }
    }
}
