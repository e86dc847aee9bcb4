/*
 * Describes one draggable playlist row for Epoxy. The annotation processor generates the
 * EpoxyDraggablePlayListItem_ subclass with setters for each @EpoxyAttribute field. bind then
 * pushes the title, subtitle and image into the data binding that ViewHolder creates from the
 * inflated row layout.
 */
package de.fenrevia.audioplayer.ui.playlist

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.databinding.EpoxyLayoutDraggablePlaylistItemBinding

@EpoxyModelClass
abstract class EpoxyDraggablePlayListItem : EpoxyModelWithHolder<EpoxyDraggablePlayListItem.ViewHolder>() {

    @EpoxyAttribute
    var itemCurrentlyPlaying: Boolean = false

    @EpoxyAttribute
    var model: PlayListModel? = null

    @EpoxyAttribute
    var itemTitle: String = ""

    @EpoxyAttribute
    var itemSubTitle: String = ""

    @EpoxyAttribute
    var itemImage: String = ""

    @EpoxyAttribute
    var itemDuration: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_layout_draggable_playlist_item
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.binding.listItemTitle.text = itemTitle
        holder.binding.listItemSubtitle.text = itemSubTitle
        // imageUrl is a binding variable, so the layout's binding expressions decide how the image
        // is shown.
        holder.binding.imageUrl = itemImage
    }

    class ViewHolder : EpoxyHolder() {
        /**
         * Set once in bindView; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: EpoxyLayoutDraggablePlaylistItemBinding
        override fun bindView(itemView: View) {
            binding = EpoxyLayoutDraggablePlaylistItemBinding.bind(itemView)
        }
    }
}
