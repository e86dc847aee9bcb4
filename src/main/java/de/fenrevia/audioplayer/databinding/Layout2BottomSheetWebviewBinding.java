/*
 * Holds typed references to the views of the layout2_bottom_sheet_webview layout: a
 * ConstraintLayout root holding a knob view, a WebView and a close icon. Both inflate overloads
 * inflate the layout and hand its root to bind. bind finds the three children by id and returns a
 * filled holder, or throws with the name of the first child it could not find.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class Layout2BottomSheetWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final View knob;

  @NonNull
  public final WebView layoutWebview;

  @NonNull
  public final ImageView sheetClose;

  private Layout2BottomSheetWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View knob, @NonNull WebView layoutWebview,
      @NonNull ImageView sheetClose) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.knob = knob;
    this.layoutWebview = layoutWebview;
    this.sheetClose = sheetClose;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout2BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout2BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only shapes the layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.layout2_bottom_sheet_webview, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout2BottomSheetWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root also serves as the bottom sheet; a root that is not a ConstraintLayout fails this
      // cast.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Setting id before each lookup means a break leaves it on the missing view, tried in order
      // knob, webview, close.
      id = R.id.knob;
      // Declared as plain View, so this id can belong to any view class.
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      WebView layoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.sheet_close;
      ImageView sheetClose = ViewBindings.findChildViewById(rootView, id);
      if (sheetClose == null) {
        break missingId;
      }

      return new Layout2BottomSheetWebviewBinding((ConstraintLayout) rootView, bottomSheet, knob,
          layoutWebview, sheetClose);
    }
    // The message uses the full resource name, for example one ending in id/sheet_close if the
    // close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
