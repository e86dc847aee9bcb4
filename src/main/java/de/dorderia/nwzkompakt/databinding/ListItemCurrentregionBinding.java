/*
 * Binds the current-region list item, a LinearLayout root holding one title text. inflate builds
 * the layout and passes it to bind. bind requires that text view, and the thrown message names its
 * id when it is absent.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemCurrentregionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. It is looked up by id and never null once bind returns.
   */
  @NonNull
  public final TextView itemRegionTitle;

  private ListItemCurrentregionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRegionTitle) {
    this.rootView = rootView;
    this.itemRegionTitle = itemRegionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout that bind received, narrowed from View.
    return rootView;
  }

  @NonNull
  public static ListItemCurrentregionBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached view with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCurrentregionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_currentregion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCurrentregionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemRegionTitle;
      // A child with this id that is not a TextView fails with ClassCastException on assignment,
      // not as a missing view.
      TextView itemRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRegionTitle == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing title is reported even if the root
      // type is wrong.
      return new ListItemCurrentregionBinding((LinearLayout) rootView, itemRegionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
