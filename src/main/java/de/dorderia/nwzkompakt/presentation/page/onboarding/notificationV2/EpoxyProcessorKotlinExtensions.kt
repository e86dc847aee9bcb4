/*
 * Builds an EpoxyNotification_ model, runs the given initializer on it and adds it to the
 * collector.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.epoxyNotification(modelInitializer: EpoxyNotificationBuilder.() -> Unit) {
    add(
        EpoxyNotification_().apply {
            modelInitializer()
        }
    )
}
