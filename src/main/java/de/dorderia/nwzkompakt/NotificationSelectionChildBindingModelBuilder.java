/*
 * Declares chained setter methods for a NotificationSelectionChildBindingModel_, and each one
 * returns the builder so calls can be strung together. It covers the id overloads, a layout
 * override, bind, unbind and visibility callbacks typed to the model and its DataBindingHolder,
 * and a span size override.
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
 * Builder interface for NotificationSelectionChildBindingModel_.
 */
@EpoxyBuildScope
public interface NotificationSelectionChildBindingModelBuilder {
	/**
	 * Every method returns the builder type rather than the model, so a chain stays on this
	 * interface.
	 */
	NotificationSelectionChildBindingModelBuilder id(long id);

	NotificationSelectionChildBindingModelBuilder id(long id1, long id2);

	NotificationSelectionChildBindingModelBuilder id(CharSequence id);

	NotificationSelectionChildBindingModelBuilder id(CharSequence key, long id);

	/**
	 * Takes one required key followed by any number of further keys.
	 */
	NotificationSelectionChildBindingModelBuilder id(CharSequence key1, CharSequence... key2);

	NotificationSelectionChildBindingModelBuilder id(Number... id);

	NotificationSelectionChildBindingModelBuilder layout(int layoutRes);

	NotificationSelectionChildBindingModelBuilder onBind(OnModelBoundListener<NotificationSelectionChildBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

	NotificationSelectionChildBindingModelBuilder onUnbind(OnModelUnboundListener<NotificationSelectionChildBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

	NotificationSelectionChildBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NotificationSelectionChildBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

	NotificationSelectionChildBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NotificationSelectionChildBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

	/**
	 * Lets the model supply its own span count when it is placed in a grid.
	 */
	NotificationSelectionChildBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
