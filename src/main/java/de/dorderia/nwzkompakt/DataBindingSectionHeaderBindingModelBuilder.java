/*
 * Declares the chaining setters a caller uses to configure a section header model for an Epoxy
 * controller: lifecycle listeners typed to DataBindingSectionHeaderBindingModel_, the margintop
 * and text values, the item id in several key forms, the layout and the span size. It holds no
 * state itself, and whatever implements it stores each value it receives.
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
 * Builder contract for the section header model. Every method returns the builder for chaining.
 */
@EpoxyBuildScope
public interface DataBindingSectionHeaderBindingModelBuilder {
    /**
     * Listener types are bound to the concrete model class, so callbacks receive
     * DataBindingSectionHeaderBindingModel_ rather than this interface.
     */
    DataBindingSectionHeaderBindingModelBuilder onBind(OnModelBoundListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSectionHeaderBindingModelBuilder onUnbind(OnModelUnboundListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSectionHeaderBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSectionHeaderBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Takes a boxed Boolean, so null is a legal argument distinct from false.
     */
    DataBindingSectionHeaderBindingModelBuilder margintop(Boolean margintop);

    DataBindingSectionHeaderBindingModelBuilder text(String text);

    /**
     * The six id overloads accept numbers, strings or a mix of both as the model's key.
     */
    DataBindingSectionHeaderBindingModelBuilder id(long id);

    DataBindingSectionHeaderBindingModelBuilder id(Number... ids);

    DataBindingSectionHeaderBindingModelBuilder id(long id1, long id2);

    DataBindingSectionHeaderBindingModelBuilder id(CharSequence key);

    DataBindingSectionHeaderBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    DataBindingSectionHeaderBindingModelBuilder id(CharSequence key, long id);

    DataBindingSectionHeaderBindingModelBuilder layout(int layoutRes);

    DataBindingSectionHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
