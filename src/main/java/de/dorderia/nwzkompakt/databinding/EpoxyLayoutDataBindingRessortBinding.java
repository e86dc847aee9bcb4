package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a ressort row of the quick-menu list: its text, an optional divider line and a click
 * on the whole row.
 */
public abstract class EpoxyLayoutDataBindingRessortBinding extends ViewDataBinding {
  /**
   * Holds the last value set; the Impl setters write it and mark the matching dirty flag.
   */
  @Bindable
  protected String mText;

  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The field count is passed on to ViewDataBinding unchanged.
   */
  protected EpoxyLayoutDataBindingRessortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
