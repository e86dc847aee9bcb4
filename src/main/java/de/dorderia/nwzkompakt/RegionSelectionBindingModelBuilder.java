/*
 * Declares the chainable setters through which calling code configures one region-selection row
 * before it is added to an Epoxy controller: its identity, layout, lifecycle and visibility
 * callbacks, span size, and the three values bound into the layout (a RegionModel, a click
 * listener and a selection flag). Every setter returns the builder, so calls can be chained in one
 * expression, and RegionSelectionBindingModel_ implements each of them.
 */
package de.dorderia.nwzkompakt;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import de.dorderia.nwzkompakt.presentation.model.RegionModel;

@EpoxyBuildScope
public interface RegionSelectionBindingModelBuilder {

  /**
   * The id overloads all give the row its identity, built from numbers, character sequences or a
   * mix of the two.
   */
  RegionSelectionBindingModelBuilder id(long id);

  RegionSelectionBindingModelBuilder id(long id1, long id2);

  RegionSelectionBindingModelBuilder id(CharSequence key);

  RegionSelectionBindingModelBuilder id(CharSequence key1, long id2);

  RegionSelectionBindingModelBuilder id(CharSequence s, CharSequence... others);

  RegionSelectionBindingModelBuilder id(Number... ids);

  RegionSelectionBindingModelBuilder layout(int layoutRes);

  RegionSelectionBindingModelBuilder onBind(OnModelBoundListener<RegionSelectionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  RegionSelectionBindingModelBuilder onUnbind(OnModelUnboundListener<RegionSelectionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  RegionSelectionBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RegionSelectionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  RegionSelectionBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RegionSelectionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  RegionSelectionBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  RegionSelectionBindingModelBuilder viewModel(RegionModel viewModel);

  /**
   * Takes a listener that is given the model and holder on click; the implementing model wraps it
   * into a plain View.OnClickListener.
   */
  RegionSelectionBindingModelBuilder onClick(OnModelClickListener<RegionSelectionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  RegionSelectionBindingModelBuilder onClick(View.OnClickListener listener);

  /**
   * Sets the boxed selection flag bound as isRegionSelected, so null is an accepted value
   * alongside true and false.
   */
  RegionSelectionBindingModelBuilder isRegionSelected(Boolean viewModel);

}
