/*
 * Holds the region picked during onboarding and, on a save click, stores it first in the quick
 * menu and then as the only selected local area via saveAndLoad. The fragment supplies the full
 * area list through setAllRegion and the pick through setSelectedRegion; without the full list
 * only the quick-menu entry is written.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.region

import android.view.View
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea
import de.dorderia.nwzkompakt.data.model.menu.MenuItem
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.model.RegionModel
import rx.Observer
import rx.subscriptions.CompositeSubscription

class RegionSelectionPresenter constructor(
    val sharedPreferencesRepository: SharedPreferencesRepository,
    private val menuAndLocalAreaUseCase: MenuAndLocalAreaUseCase,
    val threadingModule: ThreadingModule
) : View.OnClickListener {

    private var mView: RegionSelectionView? = null
    private var compositeSubscription: CompositeSubscription? = null

    private var selectedRegion: RegionModel? = null
    private var listAllRegions: List<LocalArea>? = null

    fun attach(view: RegionSelectionView) {
        mView = view
        // A new container is needed after each detach, because an unsubscribed
        // CompositeSubscription unsubscribes anything added to it later.
        compositeSubscription = CompositeSubscription()
    }

    fun detach() {
        // Cancels a running save so its onNext cannot reach the view after detach; the view
        // reference itself is kept.
        compositeSubscription?.unsubscribe()
    }

    fun setSelectedRegion(region: RegionModel) {
        selectedRegion = region
    }

    fun setAllRegion(allRegion: List<LocalArea>) {
        listAllRegions = allRegion
    }

    private fun saveSelection(localArea: LocalArea) {
        saveSelectedRegionToQuickMenu(localArea)
        listAllRegions?.apply {
            val selectedLocalAreaList = arrayListOf<LocalArea>()
            for (item in this) {
                // Example: with areas A, B and C and B chosen, the stack gets A false, B true and
                // C false, and only B is sent to saveAndLoad.
                if (item.id.equals(localArea.id, ignoreCase = true)) {
                    // Ids match ignoring case, and the area built from the selection is added
                    // rather than the list item.
                    selectedLocalAreaList.add(localArea)
                    sharedPreferencesRepository.updateLocalAreaSelectionStack(localArea.title, true)
                    item.selected = true
                } else {
                    sharedPreferencesRepository.updateLocalAreaSelectionStack(item.title, false)
                    item.selected = false
                }
            }
            compositeSubscription?.add(
                menuAndLocalAreaUseCase.saveAndLoad(selectedLocalAreaList)
                    .subscribeOn(threadingModule.ioScheduler)
                    .observeOn(threadingModule.mainScheduler)
                    .subscribe(object : Observer<List<LocalArea>> {
                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(itemList: List<LocalArea>?) {
                            // The view is only told once the saved areas are loaded back; an error
                            // leaves the screen unchanged.
                            mView?.onRegionSavedLocally()
                        }
                    })
            )

        }
    }

    private fun saveSelectedRegionToQuickMenu(localArea: LocalArea) {
        val quickMenuItems = sharedPreferencesRepository.quickmenuRessorts
        for (item in quickMenuItems) {
            // Ids are compared exactly here, so an area already in the quick menu is not added
            // twice and the stored list is not rewritten.
            if (item.id == localArea.id) {
                return
            }
        }
        quickMenuItems.add(MenuItem(localArea.id, localArea.title))
        sharedPreferencesRepository.putQuickmenuRessorts(quickMenuItems)
    }

    override fun onClick(clickedView: View) {
        when(clickedView.id) {
            R.id.save_button -> {
                val region = selectedRegion
                if (region != null) {
                    // A click with nothing selected does nothing; tracking runs once the save has
                    // been started, not finished.
                    saveSelection(LocalArea(region.id, region.title, region.isSelected))
                    CustomisableTracking.trackSaveRegionClick(region.id)
                }
            }
        }
    }
}
