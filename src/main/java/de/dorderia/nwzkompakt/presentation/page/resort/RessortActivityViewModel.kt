/*
 * Holds the drawer's current MenuViewModel in a ViewModel, so it outlives the screen across
 * configuration changes.
 */
package de.dorderia.nwzkompakt.presentation.page.resort

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.dorderia.nwzkompakt.presentation.model.MenuViewModel

class RessortActivityViewModel : ViewModel() {
    private val drawerState = MutableLiveData<MenuViewModel>()

    /**
     * LiveData's value setter must run on the main thread; every active observer of getDrawerState
     * then receives the new model.
     */
    fun setDrawerState(menuViewModel: MenuViewModel) {
        drawerState.value = menuViewModel
    }

    /**
     * Exposed as read-only LiveData, so only setDrawerState can change the state.
     */
    fun getDrawerState(): LiveData<MenuViewModel> {
        return drawerState
    }

}
