/*
 * Binds a local area list row with a RelativeLayout root to a checkmark image, a name text and a
 * topline view. inflate creates the views from the layout and hands the root to bind. bind looks
 * the three children up in order and throws with the name of the first missing id. The root is
 * also exposed as listItemLocalArea.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemLocalAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listItemLocalArea;

  @NonNull
  public final ImageView onboardingLocalAreaCheckmark;

  @NonNull
  public final TextView onboardingLocalAreaName;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View topline;

  private ListItemLocalAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listItemLocalArea,
      @NonNull ImageView onboardingLocalAreaCheckmark, @NonNull TextView onboardingLocalAreaName,
      @NonNull View topline) {
    this.rootView = rootView;
    this.listItemLocalArea = listItemLocalArea;
    this.onboardingLocalAreaCheckmark = onboardingLocalAreaCheckmark;
    this.onboardingLocalAreaName = onboardingLocalAreaName;
    this.topline = topline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only provides layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_local_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocalAreaBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from this block skips the return, and id then names the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout listItemLocalArea = (RelativeLayout) rootView;
      id = R.id.onboarding_local_area_checkmark;
      ImageView onboardingLocalAreaCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocalAreaCheckmark == null) {
        break missingId;
      }

      id = R.id.onboarding_local_area_name;
      TextView onboardingLocalAreaName = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocalAreaName == null) {
        break missingId;
      }

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      return new ListItemLocalAreaBinding((RelativeLayout) rootView, listItemLocalArea,
          onboardingLocalAreaCheckmark, onboardingLocalAreaName, topline);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
