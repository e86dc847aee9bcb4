/*
 * Declares the text variable of a ressort group header;
 * EpoxyLayoutDataBindingRessortHeaderBindingImpl stores it and writes it to the header's text
 * view.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a ressort group header, which shows only its text.
 */
public abstract class EpoxyLayoutDataBindingRessortHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  protected EpoxyLayoutDataBindingRessortHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and written through to the text view as is.
   */
  public abstract void setText(@Nullable String text);
}
