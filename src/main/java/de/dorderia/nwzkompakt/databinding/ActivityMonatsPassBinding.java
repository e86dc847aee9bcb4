/*
 * Typed view binding for the activity_monats_pass layout: inflate builds the layout, and bind
 * checks that the single required child monthPassContainer exists before wrapping it together with
 * the root.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ActivityMonatsPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout monthPassContainer;

  private ActivityMonatsPassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout monthPassContainer) {
    this.rootView = rootView;
    this.monthPassContainer = monthPassContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonatsPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonatsPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind always gets the layout's own
    // root, not the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.activity_monats_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonatsPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.monthPassContainer;
      RelativeLayout monthPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthPassContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a layout whose root is another type
      // fails here with ClassCastException.
      return new ActivityMonatsPassBinding((RelativeLayout) rootView, monthPassContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
