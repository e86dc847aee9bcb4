/*
 * Declares the chained setters an Epoxy controller uses to configure a PlaylistItemBindingModel_:
 * four lifecycle and visibility listeners, the imageUrl value, the id overloads, the layout and a
 * span size callback. PlaylistItemBindingModel_ implements this interface and narrows each return
 * type to itself, so a chain started through the interface still acts on the concrete model.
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
 * Builder contract for PlaylistItemBindingModel_. Every method returns the builder for chaining.
 */
@EpoxyBuildScope
public interface PlaylistItemBindingModelBuilder {
    /**
     * Listeners are typed with PlaylistItemBindingModel_ and the data binding holder, so callbacks
     * receive the concrete model rather than a plain EpoxyModel.
     */
    PlaylistItemBindingModelBuilder onBind(OnModelBoundListener<PlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    PlaylistItemBindingModelBuilder onUnbind(OnModelUnboundListener<PlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    PlaylistItemBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    PlaylistItemBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    PlaylistItemBindingModelBuilder imageUrl(String imageUrl);

    PlaylistItemBindingModelBuilder id(long id);

    PlaylistItemBindingModelBuilder id(Number... ids);

    PlaylistItemBindingModelBuilder id(long id1, long id2);

    PlaylistItemBindingModelBuilder id(CharSequence key);

    PlaylistItemBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    PlaylistItemBindingModelBuilder id(CharSequence key, long id);

    /**
     * Replaces, for this model only, the layout resource the model would otherwise use.
     */
    PlaylistItemBindingModelBuilder layout(int layoutRes);

    PlaylistItemBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
