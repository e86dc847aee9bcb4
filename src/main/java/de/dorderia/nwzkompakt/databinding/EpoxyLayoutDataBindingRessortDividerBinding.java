package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the divider between ressort groups; the layout declares no variables.
 */
public abstract class EpoxyLayoutDataBindingRessortDividerBinding extends ViewDataBinding {
  /**
   * No bindable fields; this binding holds only the root view.
   */
  protected EpoxyLayoutDataBindingRessortDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
