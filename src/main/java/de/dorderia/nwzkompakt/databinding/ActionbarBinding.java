/*
 * Holds typed references to the views of the actionbar layout, whose root is an AppBarLayout.
 * Either inflate overload builds the view tree and passes it to bind, which looks up each required
 * child by id and builds the holder. bind can also wrap a tree that was inflated elsewhere. Every
 * field is set once in the private constructor, so an instance exists only when every required
 * view was found.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.dorderia.nwzkompakt.R;

public final class ActionbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionbarLogo;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * by an id lookup.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView clickAreaDrawer;

  private ActionbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionbarLogo,
      @NonNull AppBarLayout appBar, @NonNull ImageView clickAreaDrawer) {
    this.rootView = rootView;
    this.actionbarLogo = actionbarLogo;
    this.appBar = appBar;
    this.clickAreaDrawer = clickAreaDrawer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only for layout params and
    // attaching happens below; a null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionbar_logo;
      ImageView actionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an AppBarLayout.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.click_area_drawer;
      ImageView clickAreaDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaDrawer == null) {
        break missingId;
      }

      return new ActionbarBinding((AppBarLayout) rootView, actionbarLogo, appBar, clickAreaDrawer);
    }
    // id holds the lookup that failed. For example, if the logo is found but click_area_drawer is
    // not, the message names click_area_drawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
