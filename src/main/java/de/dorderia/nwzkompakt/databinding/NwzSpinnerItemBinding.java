/*
 * Binds the nwz_spinner_item layout, a single TextView that serves both as the root and as text1.
 * inflate creates it, and bind checks it for null and casts it, with no child lookups.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class NwzSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private NwzSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NwzSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NwzSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nwz_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NwzSpinnerItemBinding bind(@NonNull View rootView) {
    // Guards against a null root at run time, which the annotation alone does not prevent.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting to TextView accepts any TextView subclass, and text1 and rootView end up as the same
    // object.
    TextView text1 = (TextView) rootView;

    return new NwzSpinnerItemBinding((TextView) rootView, text1);
  }
}
