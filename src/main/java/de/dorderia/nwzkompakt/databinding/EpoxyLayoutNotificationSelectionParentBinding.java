/*
 * Declares the title variable of a push-topic section header;
 * EpoxyLayoutNotificationSelectionParentBindingImpl stores it and writes it to the header's text
 * view.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a push-topic section header, which shows its title.
 */
public abstract class EpoxyLayoutNotificationSelectionParentBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected EpoxyLayoutNotificationSelectionParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and written through to the text view.
   */
  public abstract void setTitle(@Nullable String title);
}
