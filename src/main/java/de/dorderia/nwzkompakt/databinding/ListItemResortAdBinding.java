/*
 * Binds the resort ad row: the RelativeLayout root, also published as adContainer, and the
 * AnimationImageView click area inside it. bind casts the root, looks up click_area_ad and throws
 * a NullPointerException naming it when absent. Both inflate overloads end in bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.AnimationImageView;

public final class ListItemResortAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: the same view as the root.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final AnimationImageView clickAreaAd;

  private ListItemResortAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull AnimationImageView clickAreaAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clickAreaAd = clickAreaAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's parent-dependent layout attributes are not applied as
   * layout parameters.
   */
  @NonNull
  public static ListItemResortAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResortAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_resort_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResortAdBinding bind(@NonNull View rootView) {
    RelativeLayout adContainer = (RelativeLayout) rootView;

    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.click_area_ad;
      // The found view is cast to AnimationImageView on assignment, so the layout must use that
      // class or a subclass for this id.
      AnimationImageView clickAreaAd = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaAd == null) {
        break missingId;
      }

      return new ListItemResortAdBinding((RelativeLayout) rootView, adContainer, clickAreaAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
