/*
 * Declares the chainable setters of DraggablePlaylistItemBindingModel_: four listeners, the
 * imageUrl binding value, the id, the layout and the span size. The listener types carry the
 * concrete model class and DataBindingHolder, so a callback receives the model without a cast.
 */
package de.fenrevia.audioplayer;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder contract for DraggablePlaylistItemBindingModel_. Every method returns the builder for chaining.
 */
@EpoxyBuildScope
public interface DraggablePlaylistItemBindingModelBuilder {
    /**
     * Called after the row has been bound, with the model, holder and position.
     */
    DraggablePlaylistItemBindingModelBuilder onBind(OnModelBoundListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DraggablePlaylistItemBindingModelBuilder onUnbind(OnModelUnboundListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DraggablePlaylistItemBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DraggablePlaylistItemBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The value passed to the layout's imageUrl data binding variable.
     */
    DraggablePlaylistItemBindingModelBuilder imageUrl(String imageUrl);

    DraggablePlaylistItemBindingModelBuilder id(long id);

    /**
     * Several numbers are combined into one model id.
     */
    DraggablePlaylistItemBindingModelBuilder id(Number... ids);

    DraggablePlaylistItemBindingModelBuilder id(long id1, long id2);

    DraggablePlaylistItemBindingModelBuilder id(CharSequence key);

    /**
     * Several keys are combined into one model id.
     */
    DraggablePlaylistItemBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    DraggablePlaylistItemBindingModelBuilder id(CharSequence key, long id);

    /**
     * Replaces the model's default layout.
     */
    DraggablePlaylistItemBindingModelBuilder layout(int layoutRes);

    /**
     * Lets the model choose its own span count in a grid.
     */
    DraggablePlaylistItemBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
