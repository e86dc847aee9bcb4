/*
 * Binds one topic row: the imageView4 ImageView, the ressortname TextView and the
 * userSelectionState ImageView under a LinearLayout root. inflate builds R.layout.fragment_topic
 * and passes the root to bind. bind finds the three children in that order and fails on the first
 * one that is missing. The field set matches FragmentStartconfigurationitemBinding, but each class
 * inflates and binds its own layout.
 */
package de.dorderia.nwzkompakt.databinding;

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

import de.dorderia.nwzkompakt.R;

public final class FragmentTopicBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after all lookups pass, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView ressortname;

  @NonNull
  public final ImageView userSelectionState;

  private FragmentTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
      @NonNull TextView ressortname, @NonNull ImageView userSelectionState) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.ressortname = ressortname;
    this.userSelectionState = userSelectionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the layout's own view, because the inflater is told not to attach. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only userSelectionState is missing, the first two lookups pass, id stays
    // R.id.userSelectionState, and the thrown message names it.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ressortname;
      TextView ressortname = ViewBindings.findChildViewById(rootView, id);
      if (ressortname == null) {
        break missingId;
      }

      id = R.id.userSelectionState;
      ImageView userSelectionState = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionState == null) {
        break missingId;
      }

      // Reached only when all three views are non-null, which keeps the NonNull fields true.
      return new FragmentTopicBinding((LinearLayout) rootView, imageView4, ressortname,
          userSelectionState);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
