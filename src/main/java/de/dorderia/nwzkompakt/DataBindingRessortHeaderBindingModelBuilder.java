/*
 * Declares the chained setters of the header model: the bind, unbind and visibility listeners, the
 * header text, the id overloads, layout and span size. The text is its only data attribute.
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
 * Builder contract for the ressort header model. Every method returns the builder for chaining.
 */
@EpoxyBuildScope
public interface DataBindingRessortHeaderBindingModelBuilder {
    /**
     * Each listener setter stores one optional callback. Passing null removes it.
     */
    DataBindingRessortHeaderBindingModelBuilder onBind(OnModelBoundListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortHeaderBindingModelBuilder onUnbind(OnModelUnboundListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortHeaderBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingRessortHeaderBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Sets the label written to data binding variable 6.
     */
    DataBindingRessortHeaderBindingModelBuilder text(String text);

    /**
     * The id overloads take a number, several numbers, two longs or char sequences as the key.
     */
    DataBindingRessortHeaderBindingModelBuilder id(long id);

    DataBindingRessortHeaderBindingModelBuilder id(Number... ids);

    DataBindingRessortHeaderBindingModelBuilder id(long id1, long id2);

    DataBindingRessortHeaderBindingModelBuilder id(CharSequence key);

    DataBindingRessortHeaderBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    DataBindingRessortHeaderBindingModelBuilder id(CharSequence key, long id);

    /**
     * Replaces the default header layout. The new layout must still declare text.
     */
    DataBindingRessortHeaderBindingModelBuilder layout(int layoutRes);

    /**
     * Lets a callback decide how many grid spans the header takes.
     */
    DataBindingRessortHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
