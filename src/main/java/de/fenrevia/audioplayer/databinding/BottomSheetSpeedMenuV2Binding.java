/*
 * Binds the bottom_sheet_speed_menu_v2 layout, whose whole content is a RecyclerView root. bind
 * checks for null and casts the root, so speedRecyclerView and getRoot return the same object.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.fenrevia.audioplayer.R;

public final class BottomSheetSpeedMenuV2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView speedRecyclerView;

  private BottomSheetSpeedMenuV2Binding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView speedRecyclerView) {
    this.rootView = rootView;
    this.speedRecyclerView = speedRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpeedMenuV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeedMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView, since inflation never attaches by
    // itself here.
    View root = inflater.inflate(R.layout.bottom_sheet_speed_menu_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeedMenuV2Binding bind(@NonNull View rootView) {
    // The only validation bind performs; with no child ids to look up, this is the single required
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecyclerView.
    RecyclerView speedRecyclerView = (RecyclerView) rootView;

    return new BottomSheetSpeedMenuV2Binding((RecyclerView) rootView, speedRecyclerView);
  }
}
