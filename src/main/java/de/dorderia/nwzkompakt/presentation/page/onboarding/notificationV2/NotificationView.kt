/*
 * Screen side of notification selection: it receives the loaded sections, exposes the checked
 * models keyed by string, and handles save and close clicks.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import de.dorderia.nwzkompakt.data.model.notification.SectionInfo

interface NotificationView {
    fun onNotificationChannelsReceived(sections: List<SectionInfo>)
    val checkedNotifications: Map<String, NotificationModel>?
    fun saveButtonClicked()
    fun closeButtonClicked()
}
