package de.fenrevia.audioplayer

import com.airbnb.epoxy.ModelCollector

// Builder extensions that add the generated data binding models to a ModelCollector.
fun ModelCollector.draggablePlaylistItem(modelInitializer: DraggablePlaylistItemBindingModelBuilder.() -> Unit) {
    // The initializer runs on a fresh model before it is added, so any id or attributes it sets
    // are in place when the collector receives it.
    add(DraggablePlaylistItemBindingModel_().apply(modelInitializer))
}

fun ModelCollector.playlistItem(modelInitializer: PlaylistItemBindingModelBuilder.() -> Unit) {
    add(PlaylistItemBindingModel_().apply(modelInitializer))
}
