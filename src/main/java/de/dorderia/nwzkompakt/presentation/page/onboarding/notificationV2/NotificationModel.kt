/*
 * Holds one notification channel in the form the onboarding selection list shows. Its companion
 * factory copies a channel's fields and uses the channel's subscription state as isSelected.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel

data class NotificationModel(val id: String, val title: String, val sectionTitle: String?, val description: String?,
                             val isSelected: Boolean, val defaultChecked: Boolean) {
    companion object {
        fun getNotificationModel(notificationChannel: NotificationChannel, sectionTitle: String?): NotificationModel {
            var sectionTitle: String? = sectionTitle
            // A missing section title becomes an empty string, so a model built here never has a
            // null sectionTitle (null → "").
            sectionTitle = sectionTitle ?: ""
            return NotificationModel(
                    notificationChannel.id, notificationChannel.title,
                    sectionTitle,
                    notificationChannel.description,
                    notificationChannel.isSubscribed, notificationChannel.defaultChecked)
        }
    }
}
