/*
 * Fills a horizontal RecyclerView with article teaser cards from a list set through setData. Each
 * bind picks one of two layouts inside the same item: an event layout when the card has an event
 * start, otherwise a title and topic layout. The card's colour scheme tints that layout. A tap
 * hands the card's url and id to the optional HorizontalSwipeableInterface, so the host, not the
 * adapter, handles navigation.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard
import de.dorderia.nwzkompakt.util.ColorUtil
import de.dorderia.nwzkompakt.util.DateUtils

internal class HorizontalSwipeableAdapter: RecyclerView.Adapter<HorizontalSwipeableAdapter.ViewHolder> {

    /**
     * Null until setData is called. getItemCount and onBindViewHolder dereference it with !!, so a
     * non-null list must be set before the RecyclerView asks for items.
     */
    private var data: List<ArticleCard>? = null
    /**
     * May be null; taps are then ignored.
     */
    private val horizontalSwipeableInterface: HorizontalSwipeableInterface?
    private var resources: Resources? = null

    constructor(horizontalSwipeableInterface: HorizontalSwipeableInterface?) {
        this.horizontalSwipeableInterface = horizontalSwipeableInterface
    }

    /**
     * Replaces the list reference and redraws every item, because notifyDataSetChanged gives no
     * per-item changes.
     */
    fun setData(itemList: List<ArticleCard>?) {
        data = itemList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_horizontal_swipeable_teaser, parent, false)
        if (resources == null) {
            resources = parent.context.resources
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = data!!
        val card = data[position]

        // pictureUrl wins and image is used only when pictureUrl is null. For pictureUrl "" and
        // image "a.jpg", the empty string is kept and the picture is cleared below.
        var imageUrl = card.pictureUrl

        if (imageUrl == null) {
            imageUrl = card.image
        }

        // With no usable URL the image is cleared, so a recycled holder does not keep another
        // card's picture.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            holder.image.setImageURI(imageUrl)
        } else {
            holder.image.setImageURI(null as String?)
        }

        // A new listener is set on each bind and captures this card, so a recycled holder reports
        // the card it shows now.
        holder.itemView.setOnClickListener {
            horizontalSwipeableInterface?.onHorizontalSwipeableItemClicked(card.url, card.id)
        }

        // A non-empty eventBegin selects the event layout. For null or "" the article layout is
        // used.
        if (card.eventBegin != null && card.eventBegin.isNotEmpty()) {

            val eventColorScheme = card.contentPortColorScheme
            var background: Int? = null
            var font: Int? = null
            var catchword: Int? = null

            // Both containers are set on every bind because a recycled holder may still show the
            // other layout.
            holder.itemTextContainer.visibility = View.GONE
            holder.eventContainer.visibility = View.VISIBLE

            holder.eventTitle.text = card.title
            val eventDate = DateUtils.getDateFormattedStringForEventTeaser("dd.MM.yyyy", card.eventBegin)
            // The formatted date and the location go on two lines of one TextView.
            val dateAndLocation = "$eventDate\n${card.location}"
            holder.eventDateAndLocation.text = dateAndLocation
            holder.eventTopic.text = card.topic

            // Colours are applied only when a scheme exists and only for values that
            // ColorUtil.parseColor returns as non-null. Views whose value is missing keep the
            // colours they already have.
            if (eventColorScheme != null) {
                background = ColorUtil.parseColor(eventColorScheme.background)
                font = ColorUtil.parseColor(eventColorScheme.fontColor)
                catchword = ColorUtil.parseColor(eventColorScheme.catchwordColor)

                background?.let { holder.root.setBackgroundColor(it) }
                font?.let { holder.eventTitle.setTextColor(it) }
                catchword?.let { holder.eventTopic.setTextColor(it) }
            }
        } else {

            holder.itemTextContainer.visibility = View.VISIBLE
            holder.eventContainer.visibility = View.GONE

            holder.title.text = card.title
            // The catchphrase is shown in place of the topic when present.
            holder.topic.text = card.catchphrase?: card.topic
            holder.plusImage.visibility = View.GONE

            var colorScheme = card.contentPortColorScheme
            var background: Int? = null
            var font: Int? = null
            var catchword: Int? = null

            // Same tinting rule as the event layout, applied here to title and topic instead of
            // the event views.
            if (colorScheme != null) {
                background = ColorUtil.parseColor(colorScheme.background)
                font = ColorUtil.parseColor(colorScheme.fontColor)
                catchword = ColorUtil.parseColor(colorScheme.catchwordColor)

                background?.let { holder.root.setBackgroundColor(it) }
                font?.let { holder.title.setTextColor(it) }
                catchword?.let { holder.topic.setTextColor(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        val data = data!!
        return data.size
    }

    /**
     * Looks up every child view once, when the holder is created, so binding does no view
     * searches.
     */
    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.horizontal_swipeable_item_title)
        val image: SimpleDraweeView = itemView.findViewById(R.id.horizontal_swipeable_item_image)
        val topic: TextView = itemView.findViewById(R.id.horizontal_swipeable_item_topic)
        val plusImage: ImageView = itemView.findViewById(R.id.horizontal_swipeable_item_plus_image)
        val itemTextContainer: RelativeLayout = itemView.findViewById(R.id.horizontal_swipeable_item_text_container)
        val eventContainer: RelativeLayout = itemView.findViewById(R.id.horizontal_swipeable_event_container)
        val eventTopic: TextView = itemView.findViewById(R.id.horizontal_swipeable_event_topic)
        val eventDateAndLocation: TextView = itemView.findViewById(R.id.horizontal_swipeable_event_date_and_location)
        val eventTitle: TextView = itemView.findViewById(R.id.horizontal_swipeable_event_title)
        val root: LinearLayout = itemView.findViewById(R.id.articleCard)
    }

    /**
     * Implemented by the host to open a tapped card; url and id come straight from the card and
     * may be null.
     */
    internal interface HorizontalSwipeableInterface {
        fun onHorizontalSwipeableItemClicked(url: String?, id: String?)
    }
}
