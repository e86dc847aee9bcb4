/*
 * Declares the chained setters of the divider model: the bind, unbind and visibility listeners,
 * the id overloads, layout and span size. It has no data attributes, because the divider layout
 * binds none.
 */
package de.dorderia.nwzkompakt;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder contract for the ressort divider model. Every method returns the builder for chaining.
 */
@EpoxyBuildScope
public interface DataBindingRessortDividerBindingModelBuilder {
    /**
     * Each listener setter stores one optional callback. Passing null removes it.
     */
    DataBindingRessortDividerBindingModelBuilder onBind(OnModelBoundListener<DataBindingRessortDividerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortDividerBindingModelBuilder onUnbind(OnModelUnboundListener<DataBindingRessortDividerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortDividerBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DataBindingRessortDividerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortDividerBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DataBindingRessortDividerBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The id overloads take a number, several numbers, two longs or char sequences as the key.
     */
    DataBindingRessortDividerBindingModelBuilder id(long id);

    DataBindingRessortDividerBindingModelBuilder id(Number... ids);

    DataBindingRessortDividerBindingModelBuilder id(long id1, long id2);

    DataBindingRessortDividerBindingModelBuilder id(CharSequence key);

    DataBindingRessortDividerBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    DataBindingRessortDividerBindingModelBuilder id(CharSequence key, long id);

    /**
     * Replaces the default divider layout.
     */
    DataBindingRessortDividerBindingModelBuilder layout(int layoutRes);

    /**
     * Lets a callback decide how many grid spans the divider takes.
     */
    DataBindingRessortDividerBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
