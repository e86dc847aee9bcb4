/*
 * Binds fragment_articlesubscribtionitem, a LinearLayout with two ImageViews and a TextView,
 * exposed as imageView4, ressortname and userSelectionState. It is built through inflate, which
 * delegates to bind, or by calling bind on an existing view. bind returns only a fully resolved
 * binding and throws otherwise.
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

public final class FragmentArticlesubscribtionitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView ressortname;

  @NonNull
  public final ImageView userSelectionState;

  private FragmentArticlesubscribtionitemBinding(@NonNull LinearLayout rootView,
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
  public static FragmentArticlesubscribtionitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root is inflated with layout parameters from that
   * parent but left detached, for callers that attach it themselves.
   */
  @NonNull
  public static FragmentArticlesubscribtionitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_articlesubscribtionitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlesubscribtionitemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageView4, ressortname, userSelectionState. If, say, ressortname
    // is missing, id holds R.id.ressortname when the block is left. The thrown
    // NullPointerException then names that id, and the imageView4 already found is discarded.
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

      // Casting to LinearLayout assumes the layout root type; a different root throws
      // ClassCastException.
      return new FragmentArticlesubscribtionitemBinding((LinearLayout) rootView, imageView4,
          ressortname, userSelectionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
