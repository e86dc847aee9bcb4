/*
 * Adapts a DrawerTabView to RecyclerView by using its inflated view as itemView. It forwards each
 * bind, model and page position unchanged.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer

import androidx.recyclerview.widget.RecyclerView

import de.dorderia.nwzkompakt.presentation.model.MenuViewModel

class DrawerTabViewHolder(private val drawerTabView: DrawerTabView) :
    RecyclerView.ViewHolder(drawerTabView.view) {

    internal fun bind(menuViewModel: MenuViewModel?, position: Int) {
        drawerTabView.bind(menuViewModel, position)
    }
}
