/*
 * Binds the bottom_menu_option_speed_v1 layout to typed fields: a LinearLayout root with an image,
 * a nested LinearLayout and a text view, under the same ids as the plain bottom menu option.
 * inflate always goes through bind, which checks the three children in a fixed order and throws on
 * the first one missing. containerView is the root object itself, not a separate child.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class BottomMenuOptionSpeedV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetOptionImage;

  @NonNull
  public final LinearLayout bottomSheetOptionLayout;

  @NonNull
  public final TextView bottomSheetOptionText;

  @NonNull
  public final LinearLayout containerView;

  private BottomMenuOptionSpeedV1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetOptionImage, @NonNull LinearLayout bottomSheetOptionLayout,
      @NonNull TextView bottomSheetOptionText, @NonNull LinearLayout containerView) {
    this.rootView = rootView;
    this.bottomSheetOptionImage = bottomSheetOptionImage;
    this.bottomSheetOptionLayout = bottomSheetOptionLayout;
    this.bottomSheetOptionText = bottomSheetOptionText;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuOptionSpeedV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and without attaching, leaving the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuOptionSpeedV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_menu_option_speed_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuOptionSpeedV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: a successful path returns from inside it, so falling out of it only happens
    // through a break with id set to the view that was not found.
    missingId: {
      id = R.id.bottomSheetOptionImage;
      ImageView bottomSheetOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetOptionLayout;
      LinearLayout bottomSheetOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetOptionText;
      TextView bottomSheetOptionText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionText == null) {
        break missingId;
      }

      // Reuses the root as containerView; if the layout root were not a LinearLayout this cast
      // would throw ClassCastException rather than the missing-view exception.
      LinearLayout containerView = (LinearLayout) rootView;

      return new BottomMenuOptionSpeedV1Binding((LinearLayout) rootView, bottomSheetOptionImage,
          bottomSheetOptionLayout, bottomSheetOptionText, containerView);
    }
    // The resource name, not the raw integer, goes into the message so a failure shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
