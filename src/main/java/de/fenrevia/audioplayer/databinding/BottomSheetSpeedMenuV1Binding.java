/*
 * Binds the bottom_sheet_speed_menu_v1 layout: a ConstraintLayout root with a close image, a
 * RelativeLayout header, a knob view and a RecyclerView. inflate always creates the tree detached,
 * attaches it only on request, then calls bind. bind looks up the four children in a fixed order
 * and throws naming the first that is absent, so a returned binding holds only non-null views.
 * bottomSheetMenuV1 is the root object under a second name.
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

public final class BottomSheetSpeedMenuV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetMenuV1;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final View knob;

  @NonNull
  public final RecyclerView recyclerview;

  private BottomSheetSpeedMenuV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetMenuV1, @NonNull ImageView bottomsheetClose,
      @NonNull RelativeLayout headerView, @NonNull View knob, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.bottomSheetMenuV1 = bottomSheetMenuV1;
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
  public static BottomSheetSpeedMenuV1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeedMenuV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens in the next step
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_speed_menu_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeedMenuV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets a single exit path report whichever lookup failed; a complete set of
    // views returns from inside it instead.
    missingId: {
      // Casting the root happens before the lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout bottomSheetMenuV1 = (ConstraintLayout) rootView;

      // The order close, header, knob, recyclerview decides which id is reported when several are
      // missing: with header and knob both absent, header is named.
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

      // Only View is required for knob, so its concrete widget class is not checked.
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

      return new BottomSheetSpeedMenuV1Binding((ConstraintLayout) rootView, bottomSheetMenuV1,
          bottomsheetClose, headerView, knob, recyclerview);
    }
    // Reached only after a break; the id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
