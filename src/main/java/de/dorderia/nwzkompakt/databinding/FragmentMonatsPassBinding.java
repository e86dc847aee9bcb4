/*
 * Binds a layout whose RelativeLayout root holds one required child, monthPassContainer. inflate
 * inflates the layout and hands the root to bind, which checks for that child and builds the
 * holder.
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

public final class FragmentMonatsPassBinding implements ViewBinding {
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  public final RelativeLayout monthPassContainer;

  private FragmentMonatsPassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout monthPassContainer) {
    this.rootView = rootView;
    this.monthPassContainer = monthPassContainer;
  }

  @NonNull
  public static FragmentMonatsPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonatsPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters during inflation. Attachment happens
    // separately, through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_monats_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonatsPassBinding bind(@NonNull View rootView) {
    // With only one required view, a direct null check replaces the labelled block used for
    // several lookups, and it still reports the missing id by resource name.
    int id = R.id.monthPassContainer;
    RelativeLayout monthPassContainer = ViewBindings.findChildViewById(rootView, id);
    if (monthPassContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast to RelativeLayout without a check, so a layout with a different root type
    // fails here.
    return new FragmentMonatsPassBinding((RelativeLayout) rootView, monthPassContainer);
  }
}
