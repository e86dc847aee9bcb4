/*
 * Maps local areas to region list items, keeping each area's id, title and selection flag in input
 * order.
 */
package de.dorderia.nwzkompakt.presentation.model

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea

data class RegionModel(
    val id: String,
    val title: String,
    val isSelected: Boolean
) {
    companion object {
        /**
         * Returns a new mutable list the caller may change; an empty input gives an empty list.
         */
        fun getRegionModels(localAreas: List<LocalArea>): MutableList<RegionModel> {
            val result: MutableList<RegionModel> = ArrayList()
            for (item in localAreas) {
                val regionModel = RegionModel(item.id, item.title, item.selected)
                result.add(regionModel)
            }
            return result
        }
    }
}
