@file:JvmName("EpoxyProcessorKotlinExtensionsKt")

package de.fenrevia.audioplayer.ui.playlist

import com.airbnb.epoxy.ModelCollector

/**
 * A top level extension function, after class generation you can call this from
 * other methods that receive a kotlin {@link ModelCollector}
 */
fun ModelCollector.epoxyDraggablePlayListItem(modelInitializer: EpoxyDraggablePlayListItemBuilder.() -> Unit) {
    // The underscore class and builder come from Epoxy's annotation processing of the model class.
    add(EpoxyDraggablePlayListItem_().apply(modelInitializer))
}

/**
 * A top level extension function, after class generation you can call this from
 * other methods that receive a kotlin {@link ModelCollector}
 */
fun ModelCollector.epoxyPlayListItem(modelInitializer: EpoxyPlayListItemBuilder.() -> Unit) {
    // Each call adds exactly one new model configured by the initializer.
    add(EpoxyPlayListItem_().apply(modelInitializer))
}
