/*
 * Binds the my-topic header row, whose RelativeLayout root doubles as adContainer, and resolves
 * the settingsshow image view once. Both inflate overloads funnel into bind, which throws a
 * NullPointerException naming the id if settingsshow is absent.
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

public final class ListItemMytopicHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view; no separate child is looked up for it.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView settingsshow;

  private ListItemMytopicHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView settingsshow) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.settingsshow = settingsshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMytopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMytopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters. Attaching
    // afterwards is explicit and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_mytopic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMytopicHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout raises
    // ClassCastException even when settingsshow is also missing.
    RelativeLayout adContainer = (RelativeLayout) rootView;

    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.settingsshow;
      ImageView settingsshow = ViewBindings.findChildViewById(rootView, id);
      if (settingsshow == null) {
        break missingId;
      }

      return new ListItemMytopicHeaderBinding((RelativeLayout) rootView, adContainer, settingsshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
