/*
 * Declares the chaining setters for a push-topic section header model: four lifecycle listeners
 * typed to NotificationSelectionParentBindingModel_, a title, the id in several key forms, the
 * layout and the span size override. NotificationSelectionParentBindingModel_ implements it and
 * stores each value.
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
 * Builder contract for the push-topic section header model. Every method returns the builder for
 * chaining.
 */
@EpoxyBuildScope
public interface NotificationSelectionParentBindingModelBuilder {
    /**
     * Callbacks receive the concrete model class, not this interface.
     */
    NotificationSelectionParentBindingModelBuilder onBind(OnModelBoundListener<NotificationSelectionParentBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    NotificationSelectionParentBindingModelBuilder onUnbind(OnModelUnboundListener<NotificationSelectionParentBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    NotificationSelectionParentBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NotificationSelectionParentBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    NotificationSelectionParentBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NotificationSelectionParentBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The title is passed to the header layout as a data binding variable when the model binds.
     */
    NotificationSelectionParentBindingModelBuilder title(String title);

    NotificationSelectionParentBindingModelBuilder id(long id);

    NotificationSelectionParentBindingModelBuilder id(Number... ids);

    NotificationSelectionParentBindingModelBuilder id(long id1, long id2);

    NotificationSelectionParentBindingModelBuilder id(CharSequence key);

    NotificationSelectionParentBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    NotificationSelectionParentBindingModelBuilder id(CharSequence key, long id);

    /**
     * Replaces the default header layout for this model.
     */
    NotificationSelectionParentBindingModelBuilder layout(int layoutRes);

    /**
     * Lets a grid give the header a span count other than the default.
     */
    NotificationSelectionParentBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
