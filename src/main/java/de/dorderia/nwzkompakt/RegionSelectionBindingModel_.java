/*
 * Holds the state of one region-selection row (a RegionModel, a click listener, a selection flag
 * and four optional lifecycle callbacks) and pushes the three bound values into the data-binding
 * layout epoxy_layout_region_selection. Each setter calls onMutation before writing, and
 * handlePreBind and handlePostBind check that the state has not changed since the model was added
 * to a controller. When a row is rebound over a previous model of the same class, only the values
 * that differ are set again. equals and hashCode compare listeners by presence only and the data
 * values with equals, which is what decides whether two models count as the same.
 */
package de.dorderia.nwzkompakt;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import de.dorderia.nwzkompakt.presentation.model.RegionModel;

/**
 * Generated file. Do not modify! 
 */
public class RegionSelectionBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, RegionSelectionBindingModelBuilder {
  /**
   * Optional callback run from handlePostBind once the layout values are bound; null means no
   * callback.
   */
  private OnModelBoundListener<RegionSelectionBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind after the base class has finished unbinding.
   */
  private OnModelUnboundListener<RegionSelectionBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RegionSelectionBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<RegionSelectionBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bound into the layout; it holds either a listener given directly or a wrapper around a
   * model-aware click listener.
   */
  private View.OnClickListener onClick;

  private RegionModel viewModel;

  private Boolean isRegionSelected;

  /**
   * Register this model with the given {@link EpoxyController}.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Runs after the base registration so that later changes to this model can be caught by
    // validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the layout is bound, so a model edited after being added fails here rather than
    // showing stale values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so a listener that mutates the model is also
      // caught.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RegionSelectionBindingModel_ onBind(
      OnModelBoundListener<RegionSelectionBindingModel_, DataBindingHolder> listener) {
    // Every setter calls onMutation before assigning, so the base model learns of the change
    // before the field is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first; the listener then sees the holder after it has been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public RegionSelectionBindingModel_ onUnbind(
      OnModelUnboundListener<RegionSelectionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener is notified before the base class handles the same visibility change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RegionSelectionBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RegionSelectionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RegionSelectionBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RegionSelectionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ onClick(
      OnModelClickListener<RegionSelectionBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // A null listener clears the click handler; otherwise the wrapper adapts the model-aware
    // listener into a View.OnClickListener stored in the same field.
    if (listener == null) {
      onClick = null;
    } else {
      onClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ onClick(
      View.OnClickListener listener) {
    onMutation();
    this.onClick = listener;
    return this;
  }

  /**
   * Returns whatever is stored, which may be the wrapper rather than the listener originally
   * passed in.
   */
  public View.OnClickListener onClick() {
    return onClick;
  }

  @Override
  public RegionSelectionBindingModel_ viewModel(RegionModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public RegionModel viewModel() {
    return viewModel;
  }

  @Override
  public RegionSelectionBindingModel_ isRegionSelected(Boolean isRegionSelected) {
    onMutation();
    this.isRegionSelected = isRegionSelected;
    return this;
  }

  public Boolean isRegionSelected() {
    return isRegionSelected;
  }

  @Override
  public RegionSelectionBindingModel_ id(long id) {
    // Each id, layout, span, show and hide override only delegates to the base class and narrows
    // the return type so chained calls keep this model type.
    super.id(id);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ id(CharSequence s, CharSequence... others) {
    super.id(s, others);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RegionSelectionBindingModel_ hide() {
    super.hide();
    return this;
  }

  // Data binding variable ids: 4 = onClick, 8 = viewModel, 2 = isRegionSelected
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id, so a layout
    // missing any of the three variables throws here.
    if (!binding.setVariable(4, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(8, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(2, isRegionSelected)) {
      throw new IllegalStateException("The attribute isRegionSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this class, nothing can be compared, so all three values are set
    // in full.
    if(!(previousModel instanceof RegionSelectionBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    RegionSelectionBindingModel_ that = (RegionSelectionBindingModel_) previousModel;

    // onClick is set again only when it switches between null and non-null; for example, replacing
    // one non-null listener with another non-null one does not call setVariable, consistent with
    // equals.
    if (!(this.onClick == null) != !(that.onClick == null)) {
      binding.setVariable(4, onClick);
    }
    // Null-safe inequality: a value is set again when exactly one side is null or when both are
    // present and not equal, e.g. previous null and current non-null.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.setVariable(8, viewModel);
    }
    if ((isRegionSelected != null ? !isRegionSelected.equals(that.isRegionSelected) : that.isRegionSelected != null)) {
      binding.setVariable(2, isRegionSelected);
    }
  }

  @Override
  public RegionSelectionBindingModel_ reset() {
    // Clears every field to null before the base reset, leaving the model as if newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    onClick = null;
    viewModel = null;
    isRegionSelected = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RegionSelectionBindingModel_)) return false;
    // Base-class fields such as id and layout must match before this class's fields are compared.
    if (!super.equals(o)) return false;

    RegionSelectionBindingModel_ that = (RegionSelectionBindingModel_) o;
    // Listeners are compared by presence only, so two models holding different non-null listeners
    // still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel ==null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel ==null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel ==null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel ==null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    // The bound data values use their own equals, so a changed RegionModel or flag makes the
    // models unequal.
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      return false;
    }
    if (isRegionSelected != null ? !isRegionSelected.equals(that.isRegionSelected) : that.isRegionSelected != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field in the same order: each listener adds 1 or 0, each data value
    // its own hashCode, combined as 31 * result + part so equal models always hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    result = 31 * result + (isRegionSelected != null ? isRegionSelected.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the three bound values are printed, followed by the base model's own description.
    return "RegionSelectionBindingModel_{"
        + "onClick=" + onClick
        + ", viewModel=" + viewModel
        + ", isRegionSelected=" + isRegionSelected
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout whenever layout(int) has not set a different one.
    return R.layout.epoxy_layout_region_selection;
  }
}
