/*
 * Displays push inbox items in a RecyclerView, each as a card with two text views and an image
 * loaded from the item's URL. setPushInboxItems only swaps the list reference without notifying
 * the adapter, so the caller has to trigger a refresh for the view to redraw. Card clicks go to
 * the ItemClickListener given at construction.
 */
package de.dorderia.nwzkompakt.presentation.page.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView

import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.push.model.PushInboxItem

class PushInboxAdapter(private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<PushInboxAdapter.PushInboxItemViewHolder>() {
    /**
     * A null list is treated as empty, so getItemCount returns 0.
     */
    private var pushInboxItems: ArrayList<PushInboxItem>? = null
    fun setPushInboxItems(pushInboxItems: ArrayList<PushInboxItem>?) {
        this.pushInboxItems = pushInboxItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushInboxItemViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = layoutInflater.inflate(R.layout.list_item_push_inbox, parent, false)
        return PushInboxItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PushInboxItemViewHolder, position: Int) {
        // If no item exists at the position, binding is skipped and the holder keeps whatever it
        // showed before.
        getNotification(position)?.let {
            holder.date.text = it.title
            holder.title.text = it.text
            holder.image.setImageURI(it.imageUrl)
            // The item is looked up again at click time with the position captured at bind time,
            // so the listener gets whatever sits there then, or null if the list has shrunk.
            holder.cardView.setOnClickListener { itemClickListener.onPushItemClicked(getNotification(position)) }
        }
    }

    override fun getItemCount(): Int {
        return if (pushInboxItems != null) {
            pushInboxItems!!.size
        } else 0
    }

    private fun getNotification(position: Int): PushInboxItem? {
        if (pushInboxItems != null) {
            // Returns null for a position at or beyond the list size, so callers must handle a
            // missing item.
            if (pushInboxItems!!.size > 0 && position < pushInboxItems!!.size) {
                return pushInboxItems!![position]
            }
        }
        return null
    }

    interface ItemClickListener {
        fun onPushItemClicked(pushItem: PushInboxItem?)
    }

    class PushInboxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: MaterialCardView
        var date: TextView
        var title: TextView
        var image: SimpleDraweeView

        init {
            cardView = itemView.findViewById(R.id.push_inbox_card_view)
            date = itemView.findViewById(R.id.push_item_date)
            title = itemView.findViewById(R.id.push_item_title)
            image = itemView.findViewById(R.id.push_item_image)
        }
    }
}
