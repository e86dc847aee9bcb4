/*
 * Supplies the drawer's pages. Each page is a new DrawerTabView sharing one presenter, and every
 * page binds the same MenuViewModel along with its position. setData swaps the model and rebinds
 * all pages.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.dorderia.nwzkompakt.presentation.model.MenuViewModel

class DrawerViewpagerAdapter(val presenter: DrawerPresenter) :
    RecyclerView.Adapter<DrawerTabViewHolder>() {

    private var menuViewModel: MenuViewModel? = null

    fun setData(data: MenuViewModel) {
        this.menuViewModel = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerTabViewHolder {
        val li = LayoutInflater.from(parent.context)
        val newsTabItem = DrawerTabView(li, parent, presenter)
        return DrawerTabViewHolder(newsTabItem)
    }

    override fun onBindViewHolder(holder: DrawerTabViewHolder, position: Int) {
        holder.bind(menuViewModel, position)
    }

    override fun getItemCount(): Int {
        // The count is fixed at two pages even before setData. Until then, pages bind a null
        // model, which DrawerTabView ignores.
        return 2
    }

}
