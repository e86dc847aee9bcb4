/*
 * Shows BottomSheetListOption entries in a RecyclerView and reports taps by option id.
 * onBindViewHolder writes each option's id into its row's tag, and the click listener set once per
 * ViewHolder reads that tag back. The reported id therefore matches whatever row is currently
 * bound, even after recycling. Styling from the optional BottomMenuStyle is applied once per
 * holder at creation. The row layout depends only on whether the given layout is a LayoutViewV1.
 */
package de.fenrevia.audioplayer.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.extras.Utils
import de.fenrevia.audioplayer.styles.BottomMenuStyle
import de.fenrevia.audioplayer.ui.playerLayouts.LayoutViewV1
import java.util.ArrayList

/**
 * data is kept by reference and nothing here calls notify methods, so whoever changes the list
 * must notify the adapter.
 */
class BottomSheetListAdapter(
    val context: Context, val data: ArrayList<BottomSheetListOption>,
    private val clickListener: OnItemClickListener, private val bottomMenuStyle: BottomMenuStyle?,
    private val layoutType: RelativeLayout
) :
    RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder>() {

    class ViewHolder(
        itemView: View,
        clickListener: OnItemClickListener,
        menuStyle: BottomMenuStyle?
    ) : RecyclerView.ViewHolder(itemView) {
        val bottomSheetOptionLayout: LinearLayout = itemView.findViewById(R.id.bottomSheetOptionLayout)
        val bottomSheetOptionImage: ImageView = itemView.findViewById(R.id.bottomSheetOptionImage)
        val bottomSheetOptionText: TextView = itemView.findViewById(R.id.bottomSheetOptionText)

        init {

            // Style is applied only when the holder is created, not on each bind.
            menuStyle?.menuItemTextStyle?.let { textStyle ->
                Utils.applyTextView(textStyle, bottomSheetOptionText)
            }

            // Tint the icon if the menu style contains a color
            menuStyle?.menuItemIconColor?.let {
                this.bottomSheetOptionImage.setColorFilter(it)
            }

            this.bottomSheetOptionLayout.setOnClickListener {
                // NO_POSITION comes back when the row's item has been removed or layout has not
                // caught up yet, so taps in that window are dropped.
                val position = this.adapterPosition

                if (position != RecyclerView.NO_POSITION) {
                    // Reads the id stored at bind time rather than indexing data by position.
                    val optionId = it.tag as String
                    clickListener.onItemClick(optionId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Both branches build the same holder, so both row layouts must contain the three view ids
        // the holder looks up.
        return if (layoutType is LayoutViewV1) {
            val layoutView = LayoutInflater.from(context).inflate(R.layout.bottom_menu_option_speed_v1, parent, false)

            ViewHolder(layoutView, clickListener, bottomMenuStyle)
        } else {
            val layoutView = LayoutInflater.from(context).inflate(R.layout.bottom_menu_option, parent, false)

            ViewHolder(layoutView, clickListener, bottomMenuStyle)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = data[position]
        holder.bottomSheetOptionText.text = option.optionTitle
        holder.bottomSheetOptionLayout.tag = option.optionId
        // The icon resource is set even when the icon will be hidden below.
        holder.bottomSheetOptionImage.setImageResource(option.iconId)

        // Hidden icons stay INVISIBLE so their space is kept
        if (option.showIcon) {
            holder.bottomSheetOptionImage.visibility = View.VISIBLE
        } else {
            holder.bottomSheetOptionImage.visibility = View.INVISIBLE
        }
    }
}
