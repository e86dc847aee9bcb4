/*
 * Binds the moin_header1_item layout, which exposes no child views, only its ConstraintLayout
 * root. inflate creates the layout and adds it to a parent if asked. bind then wraps the root.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class MoinHeader1ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MoinHeader1ItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoinHeader1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoinHeader1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; it is
    // attached by hand afterwards.
    View root = inflater.inflate(R.layout.moin_header1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoinHeader1ItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only guard before the cast, and a root that is
    // not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoinHeader1ItemBinding((ConstraintLayout) rootView);
  }
}
