/*
 * Turns a list of sections into Epoxy models: each section with a non-empty id becomes a header,
 * followed by one switch row per channel. Assigning items triggers a rebuild. The controller is
 * also every row's listener. It keeps checked channels in a map keyed by model id and sends the
 * whole map to the owning view after each toggle, so checked state survives rebuilds and view
 * recycling.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import com.airbnb.epoxy.EpoxyController
import de.dorderia.nwzkompakt.NotificationSelectionParentBindingModel_
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel
import de.dorderia.nwzkompakt.data.model.notification.SectionInfo

class NotificationController(val listener: NotificationSelectionControllerView) : EpoxyController(), EpoxyNotificationListener {
    var items: List<SectionInfo> = listOf()
        set(value) {
            field = value
            this.requestModelBuild()
        }

    override fun buildModels() {
        items.forEach { item ->
            addParentNode(item.sectionId)
            item.channels.forEach { notificationChannel: NotificationChannel ->
                addChildNode(NotificationModel.getNotificationModel(notificationChannel, item.sectionId))
            }
        }
    }

    private fun addParentNode(sectionTitle: String?) {
        sectionTitle?.let {
            if (it.isNotEmpty()) {
                // The timestamp suffix gives the header a different id on every build.
                val sectionId = "${sectionTitle.trim()}_${System.currentTimeMillis()}"
                NotificationSelectionParentBindingModel_()
                    .id("not_parent_$sectionId")
                    .title(it)
                    .addTo(this)
            }
        }
    }

    private fun addChildNode(item: NotificationModel) {
        EpoxyNotification_()
            .id("notification_child_node_${item.id}")
            .listener(this)
            .model(item)
            .addTo(this)
    }

    /**
     * Keyed by model id, so two models with the same id share one entry, and models added here
     * show as checked on their next bind.
     */
    var checkedItems: MutableMap<String, NotificationModel> = mutableMapOf()
    fun addItemToCheckedList(model: NotificationModel) {
        checkedItems[model.id] = model
    }

    override fun isItemAlreadyChecked(model: NotificationModel): Boolean = checkedItems.contains(model.id)

    /**
     * Turning a switch off removes the id rather than storing false, so only checked items stay in
     * the map.
     */
    override fun onCheckButtonStateChanged(isChecked: Boolean, model: NotificationModel) {
        if (isChecked) {
            checkedItems[model.id] = model
        } else {
            checkedItems.remove(model.id)
        }
        listener.onCheckedNotificationListChanged(checkedItems)
    }
}
