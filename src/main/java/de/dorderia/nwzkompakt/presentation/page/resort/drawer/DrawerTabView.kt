/*
 * Inflates one drawer page holding a vertical list and fills it from a MenuViewModel. The page
 * position decides which part of the model the list shows. Taps inside the list go to the shared
 * DrawerPresenter.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.model.MenuViewModel

class DrawerTabView(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    val drawerPresenter: DrawerPresenter
) {

    val view: View = layoutInflater.inflate(R.layout.item_drawer_recyclerview_layout, container, false)

    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    private var drawerListAdapter: DrawerListAdapter? = null

    fun bind(menuViewModel: MenuViewModel?, position: Int) {

        // A null model leaves the page as it is. This is the case before the pager adapter
        // receives data.
        if (menuViewModel == null) {
            return
        }

        // The layout manager and adapter are created on the first non-null bind only. Later binds
        // reuse them and only swap the data.
        if (drawerListAdapter == null) {
            val layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager
            drawerListAdapter = DrawerListAdapter(drawerPresenter)
            recyclerView.adapter = drawerListAdapter
        }

        // Page 0 shows the ressort entries; every other position shows the settings entries from
        // the same model.
        if (position == 0) {
            drawerListAdapter?.setRessortData(menuViewModel)
        } else {
            drawerListAdapter?.setSettingsData(menuViewModel)
        }

    }

}
