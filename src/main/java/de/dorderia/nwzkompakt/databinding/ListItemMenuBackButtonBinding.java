/*
 * Binds a back-button row whose RelativeLayout root holds one required image view. inflate creates
 * the views from the layout and hands the root to bind. bind finds the image, reuses the root as
 * menuBackButtonLayout and builds the binding, or throws naming the missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemMenuBackButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuBackButtonImage;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout menuBackButtonLayout;

  private ListItemMenuBackButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuBackButtonImage, @NonNull RelativeLayout menuBackButtonLayout) {
    this.rootView = rootView;
    this.menuBackButtonImage = menuBackButtonImage;
    this.menuBackButtonLayout = menuBackButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_menu_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBackButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only one lookup can fail, so a thrown message always names menu_back_button_image.
    missingId: {
      id = R.id.menu_back_button_image;
      ImageView menuBackButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (menuBackButtonImage == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a root that is not a RelativeLayout fails only after
      // the image has been found.
      RelativeLayout menuBackButtonLayout = (RelativeLayout) rootView;

      return new ListItemMenuBackButtonBinding((RelativeLayout) rootView, menuBackButtonImage,
          menuBackButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
