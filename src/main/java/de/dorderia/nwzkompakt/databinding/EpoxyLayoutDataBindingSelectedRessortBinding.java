package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a selected ressort row: its text and a click on the whole row.
 */
public abstract class EpoxyLayoutDataBindingSelectedRessortBinding extends ViewDataBinding {
  /**
   * Last values set; the Impl setters flag 0x1 for text and 0x2 for onClick.
   */
  @Bindable
  protected String mText;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected EpoxyLayoutDataBindingSelectedRessortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  /**
   * Null removes the row's click handler.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
