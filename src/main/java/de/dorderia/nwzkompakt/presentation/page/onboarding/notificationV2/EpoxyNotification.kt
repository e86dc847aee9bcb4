/*
 * Renders one notification channel row with a title, an optional subtitle and a switch. The
 * switch's state is read from the listener on each bind, and every user toggle is reported back to
 * it. The ViewHolder looks up the row's views once, and bind only assigns values to them.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import de.dorderia.nwzkompakt.R

@EpoxyModelClass
abstract class EpoxyNotification : EpoxyModelWithHolder<EpoxyNotification.ViewHolder>() {

    @EpoxyAttribute
    lateinit var model: NotificationModel

    @EpoxyAttribute
    lateinit var listener: EpoxyNotificationListener

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.titleView.text = model.title

        // A null or empty description both clear and hide the subtitle; clearing the text matters
        // because a recycled holder may still show another row's subtitle.
        model.description?.let {
            if (it.isNotEmpty()) {
                holder.subTitleView.text = it
                holder.subTitleView.visibility = View.VISIBLE
            } else {
                holder.subTitleView.text = ""
                holder.subTitleView.visibility = View.GONE
            }
        } ?: run {
            holder.subTitleView.text = ""
            holder.subTitleView.visibility = View.GONE
        }

        // Detach the listener first so restoring the checked state doesn't fire a change event
        holder.channelCheckbox.setOnCheckedChangeListener(null)
        // The state comes from the listener rather than the switch, so a recycled view shows the
        // state stored for this model's id.
        if (listener.isItemAlreadyChecked(model)) {
            holder.channelCheckbox.isChecked = true
        } else {
            holder.channelCheckbox.isChecked = false
        }

        // This is attached only after the state is set, and each toggle passes the new state
        // together with this model.
        holder.channelCheckbox.setOnCheckedChangeListener { _, isChecked ->
            listener.onCheckButtonStateChanged(isChecked, model)
        }
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var borderView: View
        lateinit var titleView: TextView
        lateinit var subTitleView: TextView
        lateinit var channelCheckbox: SwitchMaterial

        override fun bindView(itemView: View) {
            titleView = itemView.findViewById(R.id.channel_title)
            subTitleView = itemView.findViewById(R.id.channel_subtitle)
            channelCheckbox = itemView.findViewById(R.id.channel_switch)
            borderView = itemView.findViewById(R.id.border_view)
        }
    }
}
