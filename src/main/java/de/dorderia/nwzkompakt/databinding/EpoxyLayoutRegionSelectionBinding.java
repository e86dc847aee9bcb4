package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.dorderia.nwzkompakt.presentation.model.RegionModel;

/**
 * Binding of a region row: the region's title, a check mark while it is selected and a click on
 * the whole row.
 */
public abstract class EpoxyLayoutRegionSelectionBinding extends ViewDataBinding {
  /**
   * Set through setOnClick; the listener goes on the whole row.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected RegionModel mViewModel;

  /**
   * Only Boolean.TRUE shows the check mark; null and false both hide it.
   */
  @Bindable
  protected Boolean mIsRegionSelected;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected EpoxyLayoutRegionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  public abstract void setViewModel(@Nullable RegionModel viewModel);

  public abstract void setIsRegionSelected(@Nullable Boolean isRegionSelected);
}
