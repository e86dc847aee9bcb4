/*
 * Binds the fragment_local_area layout, whose RelativeLayout root must contain five children: a
 * LinearLayout, an ImageView, a CustomTextView, a RecyclerView and a plain View. A caller either
 * inflates through one of the two overloads, which hand the new tree to bind, or binds an existing
 * tree directly. bind resolves the children one at a time and aborts on the first absent one. The
 * finished binding is built only after every lookup has succeeded.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentLocalAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayer;

  @NonNull
  public final ImageView closeRegionSelect;

  @NonNull
  public final CustomTextView headline;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed only as View, because the binding needs nothing more specific from this child.
   */
  @NonNull
  public final View topline;

  private FragmentLocalAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLayer, @NonNull ImageView closeRegionSelect,
      @NonNull CustomTextView headline, @NonNull RecyclerView recyclerview,
      @NonNull View topline) {
    this.rootView = rootView;
    this.backgroundLayer = backgroundLayer;
    this.closeRegionSelect = closeRegionSelect;
    this.headline = headline;
    this.recyclerview = recyclerview;
    this.topline = topline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout params, and attachment is left
    // to the addView call below. That call dereferences parent, so attachToParent must be false
    // when parent is null.
    View root = inflater.inflate(R.layout.fragment_local_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes the id it is about to look up, so the id left behind by a break is the
      // missing one. For example, a tree lacking only recyclerview passes the first three lookups
      // and then reports recyclerview.
      id = R.id.background_layer;
      LinearLayout backgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayer == null) {
        break missingId;
      }

      id = R.id.close_region_select;
      ImageView closeRegionSelect = ViewBindings.findChildViewById(rootView, id);
      if (closeRegionSelect == null) {
        break missingId;
      }

      id = R.id.headline;
      CustomTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are confirmed. A tree with
      // a different root type throws ClassCastException here instead of the NullPointerException
      // below.
      return new FragmentLocalAreaBinding((RelativeLayout) rootView, backgroundLayer,
          closeRegionSelect, headline, recyclerview, topline);
    }
    // The only path here is a failed lookup, and getResourceName converts that id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
