/*
 * Exposes the tracking toggle of the bottomprivacybar layout, under a RelativeLayout root. inflate
 * creates the tree and passes it to bind. bind requires the toggle to be present before it builds
 * the holder.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class BottomprivacybarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton trackingToggle;

  private BottomprivacybarBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton trackingToggle) {
    this.rootView = rootView;
    this.trackingToggle = trackingToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomprivacybarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomprivacybarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, then added only on request; attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomprivacybar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomprivacybarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, control skips to the throw.
      id = R.id.tracking_toggle;
      ToggleButton trackingToggle = ViewBindings.findChildViewById(rootView, id);
      if (trackingToggle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new BottomprivacybarBinding((RelativeLayout) rootView, trackingToggle);
    }
    // id can only be tracking_toggle at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
