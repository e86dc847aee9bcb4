/*
 * Binds the include_item_location layout, a RelativeLayout root with one TextView under the
 * location ID. bind is also called on a nested view by IncludeItemMaincardBinding, so a failure
 * here also surfaces from that binding's bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class IncludeItemLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView location;

  private IncludeItemLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView location) {
    this.rootView = rootView;
    this.location = location;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.include_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below rootView for the location ID. A null result skips the return and
      // reaches the throw after the block.
      TextView location = ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        id = R.id.location;
        break missingId;
      }
      // The root cast comes after the lookup. If the view passed in is not a RelativeLayout, this
      // line throws ClassCastException.
      return new IncludeItemLocationBinding((RelativeLayout) rootView, location);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
