package de.dorderia.nwzkompakt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a push-topic row; the layout declares no variables (its views are filled by
 * EpoxyNotification through their ids).
 */
public abstract class EpoxyLayoutNotificationSelectionChildBinding extends ViewDataBinding {
  /**
   * Holds only the root; the field count is passed on unchanged.
   */
  protected EpoxyLayoutNotificationSelectionChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
