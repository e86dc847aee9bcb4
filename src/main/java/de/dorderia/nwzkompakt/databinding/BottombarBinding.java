/*
 * Wraps the bottombar layout, whose root view is itself the BottomNavigationView. bind looks up no
 * children; it only checks for null and casts the root.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.dorderia.nwzkompakt.R;

public final class BottombarBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  private BottombarBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only on request, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarBinding bind(@NonNull View rootView) {
    // This explicit check is needed because bind does no id lookups that would report a missing
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BottomNavigationView.
    BottomNavigationView bottomNavigation = (BottomNavigationView) rootView;

    return new BottombarBinding((BottomNavigationView) rootView, bottomNavigation);
  }
}
