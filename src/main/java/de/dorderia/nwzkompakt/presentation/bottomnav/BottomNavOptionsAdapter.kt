/*
 * Shows bottom navigation options as cards, each with an icon and a title, and hands the tapped
 * item to the listener passed in at construction. The list is a nullable reference set from
 * outside, and a null list shows no rows.
 */
package de.dorderia.nwzkompakt.presentation.bottomnav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import de.dorderia.nwzkompakt.R

class BottomNavOptionsAdapter(
    private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<BottomNavOptionsAdapter.BottomNavOptionsItemViewHolder>() {
    private var bottomNavItems: ArrayList<BottomNavOptionsItem>? = null
    /**
     * Only swaps the reference; the adapter does not refresh its rows here.
     */
    fun setNavItems(list: ArrayList<BottomNavOptionsItem>?) {
        bottomNavItems = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomNavOptionsItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bottomnav_options_list_item, parent, false)
        return BottomNavOptionsItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BottomNavOptionsItemViewHolder, position: Int) {
        holder.imageview.setImageResource(getNavItem(position).imageRes)
        holder.textView.text = getNavItem(position).title
        // The click hands over the item at the position used for this bind.
        holder.cardView.setOnClickListener { itemClickListener.onNavItemClicked(getNavItem(position)) }
    }

    /**
     * The non-null assertion relies on getItemCount returning 0 while the list is null, so no row
     * is bound then.
     */
    private fun getNavItem(position: Int): BottomNavOptionsItem { return bottomNavItems!![position]
    }

    override fun getItemCount(): Int {
        return bottomNavItems?.size ?: 0
    }

    class BottomNavOptionsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created and reused for every bind.
         */
        var cardView: MaterialCardView = itemView.findViewById(R.id.bottomnav_card_view)
        var imageview: ImageView = itemView.findViewById(R.id.bottomnav_options_item_image)
        var textView: TextView = itemView.findViewById(R.id.bottomnav_options_item_title)
    }

    interface ItemClickListener {
        fun onNavItemClicked(navOptionsItem: BottomNavOptionsItem)
    }
}
