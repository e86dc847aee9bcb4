/*
 * Gives an Epoxy ModelCollector one inline builder function per data-binding model type, so a
 * controller can write a call such as dataBindingRessort { ... } instead of building the model by
 * hand. Each function creates a fresh generated model, runs the caller's initializer lambda on it
 * through apply, and adds the configured model to the collector. Because the functions are inline,
 * no lambda object is allocated at the call site.
 */
package de.dorderia.nwzkompakt

import com.airbnb.epoxy.ModelCollector

/**
 * The initializer runs before add, so the collector only receives the model once the caller's
 * settings have been applied.
 */
inline fun ModelCollector.dataBindingRessort(modelInitializer: DataBindingRessortBindingModelBuilder.() -> Unit) {
    add(DataBindingRessortBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.dataBindingRessortDivider(modelInitializer: DataBindingRessortDividerBindingModelBuilder.() -> Unit) {
    add(DataBindingRessortDividerBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.dataBindingRessortHeader(modelInitializer: DataBindingRessortHeaderBindingModelBuilder.() -> Unit) {
    add(DataBindingRessortHeaderBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.dataBindingSectionHeader(modelInitializer: DataBindingSectionHeaderBindingModelBuilder.() -> Unit) {
    add(DataBindingSectionHeaderBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.dataBindingSelectedRessort(modelInitializer: DataBindingSelectedRessortBindingModelBuilder.() -> Unit) {
    add(DataBindingSelectedRessortBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.notificationSelectionChild(modelInitializer: NotificationSelectionChildBindingModelBuilder.() -> Unit) {
    add(NotificationSelectionChildBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.notificationSelectionParent(modelInitializer: NotificationSelectionParentBindingModelBuilder.() -> Unit) {
    add(NotificationSelectionParentBindingModel_().apply(modelInitializer))
}

inline fun ModelCollector.regionSelection(modelInitializer: RegionSelectionBindingModelBuilder.() -> Unit) {
    add(RegionSelectionBindingModel_().apply(modelInitializer))
}
