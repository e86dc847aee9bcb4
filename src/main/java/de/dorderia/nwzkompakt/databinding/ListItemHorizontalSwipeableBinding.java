/*
 * Binds a layout whose RelativeLayout root holds a RecyclerView that must exist. inflate creates
 * the views from the layout and passes the root to bind. bind finds the RecyclerView, reuses the
 * root for horizontalSwipeableRoot and builds the binding, or throws naming the id it could not
 * find.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemHorizontalSwipeableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horizontalSwipeableRecyclerview;

  /**
   * Same object as rootView; the root is also exposed under its layout id.
   */
  @NonNull
  public final RelativeLayout horizontalSwipeableRoot;

  private ListItemHorizontalSwipeableBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horizontalSwipeableRecyclerview,
      @NonNull RelativeLayout horizontalSwipeableRoot) {
    this.rootView = rootView;
    this.horizontalSwipeableRecyclerview = horizontalSwipeableRecyclerview;
    this.horizontalSwipeableRoot = horizontalSwipeableRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_horizontal_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalSwipeableBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break out of this block skips the return and falls into the error path, with id still
    // holding the id that was last looked up.
    missingId: {
      id = R.id.horizontal_swipeable_recyclerview;
      RecyclerView horizontalSwipeableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableRecyclerview == null) {
        break missingId;
      }

      RelativeLayout horizontalSwipeableRoot = (RelativeLayout) rootView;

      return new ListItemHorizontalSwipeableBinding((RelativeLayout) rootView,
          horizontalSwipeableRecyclerview, horizontalSwipeableRoot);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
