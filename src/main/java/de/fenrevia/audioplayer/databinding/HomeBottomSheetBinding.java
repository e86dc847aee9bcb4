/*
 * Holds typed references to the views of the home_bottom_sheet layout: a ConstraintLayout root
 * with a close icon, a title, a header container and a RecyclerView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id and either returns
 * a holder with all of them or throws naming the first one it could not find. The fields are final
 * and set once, so a holder stays tied to the view tree it was built from.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class HomeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind uses the root itself as the sheet and does
   * not look it up as a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final TextView bottomsheetTitle;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final RecyclerView recyclerview;

  private HomeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageView bottomsheetClose,
      @NonNull TextView bottomsheetTitle, @NonNull RelativeLayout headerView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetTitle = bottomsheetTitle;
    this.headerView = headerView;
    this.recyclerview = recyclerview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the parent, when given, only supplies layout params,
    // and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.home_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view. The checks run in a fixed order: close, title, header, list.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root view is not a ConstraintLayout.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottomsheet_close;
      ImageView bottomsheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView bottomsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetTitle == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new HomeBottomSheetBinding((ConstraintLayout) rootView, bottomSheet, bottomsheetClose,
          bottomsheetTitle, headerView, recyclerview);
    }
    // getResourceName returns the full package:type/entry name, so a missing title gives a message
    // ending in id/bottomsheet_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
