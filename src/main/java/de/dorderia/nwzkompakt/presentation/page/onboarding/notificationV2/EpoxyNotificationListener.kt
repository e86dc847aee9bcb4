/*
 * Lets a notification row query and report its switch state for a model.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

interface EpoxyNotificationListener {

    fun isItemAlreadyChecked(model: NotificationModel): Boolean

    fun onCheckButtonStateChanged(isChecked: Boolean, model: NotificationModel)
}
