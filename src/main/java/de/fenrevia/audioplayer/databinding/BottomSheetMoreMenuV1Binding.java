/*
 * Binds the bottom_sheet_more_menu_v1 layout: a ConstraintLayout root with back and close images,
 * a RelativeLayout header, a knob view and a RecyclerView. inflate creates the view tree detached,
 * optionally adds it to a parent, and hands it to bind. bind checks each required child in turn
 * and throws with the resource name of the first one absent, so every public field of a returned
 * binding is non-null. bottomSheetMoreMenuV1 and getRoot are the same ConstraintLayout.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class BottomSheetMoreMenuV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetMoreMenuV1;

  @NonNull
  public final ImageView bottomsheetBack;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final View knob;

  @NonNull
  public final RecyclerView recyclerview;

  private BottomSheetMoreMenuV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetMoreMenuV1, @NonNull ImageView bottomsheetBack,
      @NonNull ImageView bottomsheetClose, @NonNull RelativeLayout headerView, @NonNull View knob,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.bottomSheetMoreMenuV1 = bottomSheetMoreMenuV1;
    this.bottomsheetBack = bottomsheetBack;
    this.bottomsheetClose = bottomsheetClose;
    this.headerView = headerView;
    this.knob = knob;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoreMenuV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoreMenuV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_more_menu_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoreMenuV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the first missing
    // child; lookups run back, close, header, knob, recyclerview.
    missingId: {
      // The root is cast before any child is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException before a missing child could be reported.
      ConstraintLayout bottomSheetMoreMenuV1 = (ConstraintLayout) rootView;

      id = R.id.bottomsheet_back;
      ImageView bottomsheetBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetBack == null) {
        break missingId;
      }

      id = R.id.bottomsheet_close;
      ImageView bottomsheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetClose == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // knob is typed only as View, so any widget class with this id satisfies the check.
      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the private root and once as the public
      // bottomSheetMoreMenuV1 field.
      return new BottomSheetMoreMenuV1Binding((ConstraintLayout) rootView, bottomSheetMoreMenuV1,
          bottomsheetBack, bottomsheetClose, headerView, knob, recyclerview);
    }
    // Only reached through a break; the id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
