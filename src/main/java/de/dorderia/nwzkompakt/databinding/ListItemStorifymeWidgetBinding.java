/*
 * Binds the list_item_storifyme_widget layout, whose root FrameLayout is the only view it exposes,
 * both as the root and as storiesViewRoot. bind does no id lookups; it only checks the root for
 * null and casts it.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class ListItemStorifymeWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout storiesViewRoot;

  private ListItemStorifymeWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout storiesViewRoot) {
    this.rootView = rootView;
    this.storiesViewRoot = storiesViewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStorifymeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStorifymeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_storifyme_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStorifymeWidgetBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so bind checks for one itself, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // storiesViewRoot is the root itself, so both fields refer to one FrameLayout, and a root of
    // any other type throws ClassCastException.
    FrameLayout storiesViewRoot = (FrameLayout) rootView;

    return new ListItemStorifymeWidgetBinding((FrameLayout) rootView, storiesViewRoot);
  }
}
