/*
 * Binds one start-configuration item: an ImageView, the ressortname TextView and the
 * userSelectionState ImageView under a LinearLayout root. inflate creates the tree from
 * R.layout.fragment_startconfigurationitem and hands the root to bind. bind resolves the three
 * children by id in that order and throws on the first one it cannot find. FragmentTopicBinding
 * exposes the same three field names and types but inflates R.layout.fragment_topic.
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

public final class FragmentStartconfigurationitemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a view of another type throws
   * ClassCastException after the child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView ressortname;

  @NonNull
  public final ImageView userSelectionState;

  private FragmentStartconfigurationitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView ressortname,
      @NonNull ImageView userSelectionState) {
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
  public static FragmentStartconfigurationitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartconfigurationitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root the layout's own view. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_startconfigurationitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartconfigurationitemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, the break leaves id set to that child's id. For example, if ressortname
    // is absent, imageView4 passes, id stays R.id.ressortname, and the exception names it.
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

      // Only reached when imageView4, ressortname and userSelectionState are all non-null. This is
      // what lets the fields be marked NonNull.
      return new FragmentStartconfigurationitemBinding((LinearLayout) rootView, imageView4,
          ressortname, userSelectionState);
    }
    // Resolves the failing id to its resource name for the exception text. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
