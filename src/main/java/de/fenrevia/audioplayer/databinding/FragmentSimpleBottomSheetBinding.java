/*
 * Binds the views of a simple bottom sheet layout: a CoordinatorLayout root that holds two
 * ConstraintLayouts, two plain handle views and a FrameLayout for content. inflate builds the
 * layout without attaching, adds it to the parent on request, and hands the root to bind. bind
 * resolves five children by id in a fixed order and fails with a NullPointerException naming the
 * first one that is absent. The root is kept both as rootView and as coordinatorLayout.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class FragmentSimpleBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final View bottomSheetHandleInside;

  @NonNull
  public final View bottomSheetHandleOutside;

  /**
   * Typed as FrameLayout, so the layout must give this id to a FrameLayout or a subclass,
   * otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  private FragmentSimpleBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View bottomSheetHandleInside,
      @NonNull View bottomSheetHandleOutside, @NonNull FrameLayout contentContainer,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetHandleInside = bottomSheetHandleInside;
    this.bottomSheetHandleOutside = bottomSheetHandleOutside;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by hand below, so bind always gets the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_simple_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // id is updated before each lookup so the error path reports the exact view that was not
      // found.
      id = R.id.bottom_sheet_handle_inside;
      View bottomSheetHandleInside = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandleInside == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle_outside;
      View bottomSheetHandleOutside = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandleOutside == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below
      // rootView; a root of another type throws ClassCastException here, after the four earlier
      // lookups have passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every public field is non-null.
      return new FragmentSimpleBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetHandleInside, bottomSheetHandleOutside, contentContainer, coordinatorLayout,
          mainContainer);
    }
    // Example: if the main container is missing, the four earlier lookups succeed, the root cast
    // passes, and id holds R.id.main_container when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
