package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a section header: its text, and a top gap when margintop is true.
 */
public abstract class EpoxyLayoutDataBindingSectionHeaderBinding extends ViewDataBinding {
  /**
   * Null counts as false: only Boolean.TRUE adds the top gap.
   */
  @Bindable
  protected Boolean mMargintop;

  /**
   * Last text set; null leaves the TextView empty.
   */
  @Bindable
  protected String mText;

  protected EpoxyLayoutDataBindingSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMargintop(@Nullable Boolean margintop);

  public abstract void setText(@Nullable String text);
}
