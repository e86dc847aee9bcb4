/*
 * Binds the bottom_sheet_speed_menu_option_v2 layout, whose only view is its root TextView. bind
 * rejects a null view and casts the root, so speedTitle and getRoot refer to the same TextView.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.fenrevia.audioplayer.R;

public final class BottomSheetSpeedMenuOptionV2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView speedTitle;

  private BottomSheetSpeedMenuOptionV2Binding(@NonNull TextView rootView,
      @NonNull TextView speedTitle) {
    this.rootView = rootView;
    this.speedTitle = speedTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpeedMenuOptionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeedMenuOptionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the root is added to it after
    // detached inflation.
    View root = inflater.inflate(R.layout.bottom_sheet_speed_menu_option_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeedMenuOptionV2Binding bind(@NonNull View rootView) {
    // Explicit check, since there are no child lookups that would otherwise catch a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView throws ClassCastException here.
    TextView speedTitle = (TextView) rootView;

    return new BottomSheetSpeedMenuOptionV2Binding((TextView) rootView, speedTitle);
  }
}
