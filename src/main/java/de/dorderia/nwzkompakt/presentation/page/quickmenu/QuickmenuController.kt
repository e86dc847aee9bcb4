/*
 * Builds an Epoxy list for customising the quick menu: a header, the user's selected ressorts
 * (draggable, tap to remove), a second header, then the configured menu tree, where each
 * unselected leaf can be tapped to add it. The selection is loaded from
 * SharedPreferencesRepository at construction and kept in two parallel lists: the stored entries
 * and their matching MenuItem objects from the config. Every move, add or remove sets
 * settingsChanged and calls requestModelBuild, but nothing is stored until saveState is called.
 * The companion seeds an empty stored list once, on first use.
 */
package de.dorderia.nwzkompakt.presentation.page.quickmenu

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.DataBindingRessortBindingModel_
import de.dorderia.nwzkompakt.DataBindingRessortDividerBindingModel_
import de.dorderia.nwzkompakt.DataBindingRessortHeaderBindingModel_
import de.dorderia.nwzkompakt.DataBindingSectionHeaderBindingModel_
import de.dorderia.nwzkompakt.DataBindingSelectedRessortBindingModel_
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.data.model.menu.MenuItem
import de.dorderia.nwzkompakt.data.model.menu.QuickMenu
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.util.QuickMenuUtils
import timber.log.Timber

class QuickmenuController(val config: QuickMenu, recyclerView: EpoxyRecyclerView, val fragment: QuickmenuCustomizeFragment) : EpoxyController() {

    private val repository: SharedPreferencesRepository = App.component.dataModule.sharedPreferencesRepository
    /**
     * Stored selection in user order; this is what saveState writes back, and it can contain
     * entries that the current config no longer has.
     */
    private var selectedItemIDs: MutableList<MenuItem>
    /**
     * Config MenuItems that match selectedItemIDs by id, in the same relative order; these are
     * rendered as the first section.
     */
    private var selectedItems: MutableList<MenuItem>

    /**
     * Set to true by any move, add or remove, and never reset by this class.
     */
    var settingsChanged = false
        private set

    private fun initSelectedItemIDs(): MutableList<MenuItem> {
        val quickmenuRessorts = repository.quickmenuRessorts

        Timber.d("initSelectedItems: ${quickmenuRessorts.joinToString()}")
        // distinct relies on MenuItem equality to drop duplicate stored entries; the non-empty
        // branch returns a new mutable copy.
        return if (quickmenuRessorts.isNotEmpty()) {
            quickmenuRessorts.distinct().toMutableList()
        } else {
            quickmenuRessorts
        }
    }

    fun saveState() {
        // Copies the list into an ArrayList before handing it to the repository.
        repository.putQuickmenuRessorts(ArrayList(selectedItemIDs))
        Timber.d("saveSelectedItems: ${selectedItemIDs.joinToString()}")
    }

    /**
     * Keeps only stored entries that match a flattened config item by id, in stored order; for
     * example, stored [A, X, B] with only A and B in the menu gives [A, B].
     */
    private fun initSelected(config: QuickMenu, selectedItemIDs: List<MenuItem>): MutableList<MenuItem> {
        val menuRessorts = QuickMenuUtils.getFlatMenuRessorts(config.apiQuickMenuParentItems)
        val selected = mutableListOf<MenuItem>()
        selectedItemIDs.forEach { sel ->
            for (rs in menuRessorts) {
                if (sel.id == rs.id) {
                    selected.add(rs)
                    break
                }
            }
        }
        return selected
    }

    init {
        // selectedItemIDs must be assigned before initSelected, which reads it.
        selectedItemIDs = initSelectedItemIDs()
        selectedItems = initSelected(config, selectedItemIDs)

        // Dragging is limited to selected-ressort models in a vertical list.
        EpoxyTouchHelper.initDragging(this).withRecyclerView(recyclerView)
                .forVerticalList()
                .withTarget(DataBindingSelectedRessortBindingModel_::class.java)
                .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<DataBindingSelectedRessortBindingModel_>() {
                    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: DataBindingSelectedRessortBindingModel_, itemView: View) {
                        // account for the section header
                        moveSelectedItemFromTo(fromPosition - 1, toPosition - 1)
                    }
                })
    }

    /**
     * Moves the entry in both lists, so they keep the same order; it then rebuilds the models.
     */
    private fun moveSelectedItemFromTo(oldPos: Int, newPos: Int) {
        settingsChanged = true
        // selectedItems can be shorter than selectedItemIDs, so positions are mapped through ids.
        // With IDs [A, X, B] and items [A, B], moving 1→0 gives oldIdx 2 and newIdx 0, so IDs
        // become [B, A, X] and items become [B, A].
        val oldIdx = selectedItemIDs.indexOfFirst { it.id == selectedItems[oldPos].id }
        val newIdx = selectedItemIDs.indexOfFirst { it.id == selectedItems[newPos].id }
        val item = selectedItemIDs.removeAt(oldIdx)
        item?.id?.let {
            selectedItemIDs.add(newIdx, item)
            val ressort = selectedItems.removeAt(oldPos)
            selectedItems.add(newPos, ressort)
            requestModelBuild()
        }
    }

    /**
     * Appends to the end of both lists, so the ressort shows up last in the selected section, and
     * records add and click tracking.
     */
    private fun moveItemToSelected(item: MenuItem) {
        settingsChanged = true
        selectedItemIDs.add(item)
        selectedItems.add(item)
        CustomisableTracking.trackQuickMenuAddOrRemove("add")
        CustomisableTracking.trackQuickMenuRessortClick(item.id)
        requestModelBuild()
    }

    private fun removeItemFromSelected(item: MenuItem) {
        settingsChanged = true
        // Scans for the last entry with the same id; -1 means none was found.
        var idxSelectedItemIDs = -1

        selectedItemIDs.forEach {
            if (it.id.equals(item.id)) {
                idxSelectedItemIDs = selectedItemIDs.indexOf(it)
            }
        }
        if (idxSelectedItemIDs >= 0) {
            selectedItemIDs.removeAt(idxSelectedItemIDs)
        }

        // Same id scan, this time over the displayed list.
        var idxSelectedItems = -1

        selectedItems.forEach {
            if (it.id.equals(item.id)) {
                idxSelectedItems = selectedItems.indexOf(it)
            }
        }
        if (idxSelectedItemIDs >= 0) {
            selectedItems.removeAt(idxSelectedItems)
            CustomisableTracking.trackQuickMenuAddOrRemove("remove")
        }

        requestModelBuild()
    }


    /**
     * Builds in a fixed order: header "section 1", the selected ressorts, header "section 2", then
     * the menu tree. The drag offset in init assumes exactly one model comes before the selected
     * ones.
     */
    override fun buildModels() {
        val sectionHeader1 = DataBindingSectionHeaderBindingModel_()
        sectionHeader1.id("section 1")
        sectionHeader1.margintop(false)
        sectionHeader1.text(App.application.resources.getString(R.string.quickmenu_title_added))
        add(sectionHeader1)

        addSelectedRessorts()

        val sectionHeader2 = DataBindingSectionHeaderBindingModel_()
        sectionHeader2.id("section 2")
        sectionHeader2.margintop(true)
        sectionHeader2.text(App.application.resources.getString(R.string.quickmenu_title_not_added))
        add(sectionHeader2)


        val menu = config.apiQuickMenuParentItems
        // Each top-level item is passed together with a flag telling whether it is last in the
        // menu.
        menu.forEachIndexed { index, item ->
            addMenuRessort(item, config, menu.size - 1 == index)
        }
    }

    private fun addSelectedRessorts() {
        selectedItems.forEach { ressort ->
            val model = DataBindingSelectedRessortBindingModel_()
            // The model id is the ressort id, so it stays stable across rebuilds while being
            // dragged.
            model.id(ressort.id)
            model.text(ressort.title)
            model.onClick { _ -> removeItemFromSelected(ressort) }
            add(model)
        }
    }

    /**
     * Recursive: a node with a non-null children list becomes a header followed by its children,
     * while a leaf becomes a tappable entry unless it is already selected.
     */
    private fun addMenuRessort(r: MenuItem, config: QuickMenu, isLastRessort: Boolean) {

        // check if ressort has sub ressorts, otherwise it's last level...
        if (r.children != null) {
            val model = DataBindingRessortHeaderBindingModel_()
            model.id(r.id)
            model.text(r.title)
            add(model)

            r.children.forEachIndexed { index, ressort ->
                addMenuRessort(ressort, config, (r.children.size - 1 == index))
            }

            // A divider follows a group only when the group is non-empty and its last child is a
            // leaf (children null or empty). A group with an empty children list gets a header
            // only.
            if (r.children.isNotEmpty() && (r.children[r.children.size - 1].children == null || r.children[r.children.size - 1].children.isEmpty())) {
                val model = DataBindingRessortDividerBindingModel_()
                // Each divider id is "divider" followed by its group's id.
                model.id("divider${r.id}")
                add(model)
            }

            return
        }

        // already selected ressorts are not offered again
        selectedItemIDs.forEach { selectedId ->
            if (selectedId.id == r.id) {
                // Non-local return from addMenuRessort, so a selected leaf gets no model in the
                // lower section.
                return
            }
        }

        val model = DataBindingRessortBindingModel_()
        model.id(r.id)
        model.text(r.title)
        model.showDivider(false)
        model.onClick { _ -> moveItemToSelected(r) }
        add(model)
    }

    companion object {


        @JvmStatic
        fun initQuickmenuList(repository: SharedPreferencesRepository, config: QuickMenu) {
            if (!repository.isQuickmenuRessortsInitialized) {
                repository.putQuickmenuRessorts(arrayListOf())
                repository.setQuickmenuRessortsInitialized()
            }
        }
    }
}
