/*
 * Holds typed references to the moin_item layout: two link TextViews, a spacer View and a text
 * TextView under a ConstraintLayout root. inflate builds the layout and calls bind. bind resolves
 * the four children in the order link1, link2, space, text1 and throws on the first one missing;
 * otherwise it returns a binding whose fields are all final.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class MoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView link1;

  @NonNull
  public final TextView link2;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView text1;

  private MoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView link1,
      @NonNull TextView link2, @NonNull View space, @NonNull TextView text1) {
    this.rootView = rootView;
    this.link1 = link1;
    this.link2 = link2;
    this.space = space;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent lends layout params to the root; attaching is a separate step taken only when
    // requested.
    View root = inflater.inflate(R.layout.moin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoinItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out with id left at that view. With text1 missing, the first three
    // lookups succeed and the message names text1.
    missingId: {
      id = R.id.link1;
      TextView link1 = ViewBindings.findChildViewById(rootView, id);
      if (link1 == null) {
        break missingId;
      }

      id = R.id.link2;
      TextView link2 = ViewBindings.findChildViewById(rootView, id);
      if (link2 == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MoinItemBinding((ConstraintLayout) rootView, link1, link2, space, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
