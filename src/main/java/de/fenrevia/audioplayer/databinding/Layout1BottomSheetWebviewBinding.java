/*
 * Holds typed references to the views of the layout1_bottom_sheet_webview layout: a
 * ConstraintLayout root holding a knob view, a WebView and a close icon. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the three children by id and either
 * returns a holder with all of them or throws naming the first one missing.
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

public final class Layout1BottomSheetWebviewBinding implements ViewBinding {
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

  private Layout1BottomSheetWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static Layout1BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout1BottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout1_bottom_sheet_webview, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout1BottomSheetWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the bottom sheet; a non-ConstraintLayout root fails this cast.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // id is updated before each lookup, so a break leaves it naming the view that was not found,
      // checked in order knob, webview, close.
      id = R.id.knob;
      // The knob is typed as plain View, so any view class with this id is accepted.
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

      return new Layout1BottomSheetWebviewBinding((ConstraintLayout) rootView, bottomSheet, knob,
          layoutWebview, sheetClose);
    }
    // The exception carries the full resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
