/*
 * Binds the bottombar_options layout, a FrameLayout root that contains a RecyclerView. inflate
 * creates the tree and calls bind. bind takes the root as one field and finds the list by id. The
 * root is cast before any lookup.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class BottombarOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FrameLayout bottomNavigationOptionsRoot;

  @NonNull
  public final RecyclerView bottomnavOptionsRecyclerview;

  private BottombarOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomNavigationOptionsRoot,
      @NonNull RecyclerView bottomnavOptionsRecyclerview) {
    this.rootView = rootView;
    this.bottomNavigationOptionsRoot = bottomNavigationOptionsRoot;
    this.bottomnavOptionsRecyclerview = bottomnavOptionsRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false; attaching is done below only when asked, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.bottombar_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarOptionsBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of the wrong type throws ClassCastException even when the
    // list view is present.
    FrameLayout bottomNavigationOptionsRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      // The only lookup that is searched by id; without it, the block breaks to the throw.
      id = R.id.bottomnav_options_recyclerview;
      RecyclerView bottomnavOptionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavOptionsRecyclerview == null) {
        break missingId;
      }

      return new BottombarOptionsBinding((FrameLayout) rootView, bottomNavigationOptionsRoot,
          bottomnavOptionsRecyclerview);
    }
    // With one lookup, any message names bottomnav_options_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
