/*
 * Holds one MutableLiveData<Boolean>, onQuickMenuSelectionChanged, kept across configuration
 * changes because it lives in a ViewModel.
 */
package de.dorderia.nwzkompakt.presentation.page.main.livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var onQuickMenuSelectionChanged: MutableLiveData<Boolean> = MutableLiveData()
}
