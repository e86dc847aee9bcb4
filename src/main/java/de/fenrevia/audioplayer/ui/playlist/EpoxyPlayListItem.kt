/*
 * Describes one plain playlist row for Epoxy, built like the draggable model but inflating
 * epoxy_layout_playlist_item. The generated EpoxyPlayListItem_ exposes the @EpoxyAttribute fields
 * as setters, and bind copies the title, subtitle and image URL into the row's data binding.
 */
package de.fenrevia.audioplayer.ui.playlist

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.databinding.EpoxyLayoutPlaylistItemBinding

@EpoxyModelClass
abstract class EpoxyPlayListItem : EpoxyModelWithHolder<EpoxyPlayListItem.ViewHolder>() {

    @EpoxyAttribute
    var itemCurrentlyPlaying: Boolean = false

    @EpoxyAttribute
    var itemTitle: String = ""

    @EpoxyAttribute
    var itemSubTitle: String = ""

    @EpoxyAttribute
    var itemImage: String = ""

    @EpoxyAttribute
    var itemDuration: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_layout_playlist_item
    }

    /**
     * Each bind rewrites all three values, so a recycled holder shows no stale title, subtitle or
     * image from its previous row.
     */
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.binding.listItemTitle.text = itemTitle
        holder.binding.listItemSubtitle.text = itemSubTitle
        holder.binding.imageUrl = itemImage
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: EpoxyLayoutPlaylistItemBinding
        override fun bindView(itemView: View) {
            binding = EpoxyLayoutPlaylistItemBinding.bind(itemView)
        }
    }
}
