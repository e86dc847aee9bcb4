/*
 * Receives the map of checked notification models whenever the selection changes.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

interface NotificationSelectionControllerView {
    fun onCheckedNotificationListChanged(items: Map<String, NotificationModel>)

}
