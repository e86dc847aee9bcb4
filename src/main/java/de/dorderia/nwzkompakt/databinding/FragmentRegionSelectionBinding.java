/*
 * Gives typed access to the views of the region selection screen. These include a nested
 * IncludeProgressBinding for its included progress layout and CustomTextView instances for the
 * save button and subheadline. Instances come from inflate on R.layout.fragment_region_selection
 * or from bind on an existing root. bind checks the ids in declaration order, builds the nested
 * binding as soon as the progress layout is found, and throws with the first missing id. The root
 * is cast to ConstraintLayout only when the binding is constructed.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentRegionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout headlineView;

  /**
   * A nested binding for the included progress layout; its children are reached through this
   * object rather than directly.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerview;

  /**
   * Typed as the app's CustomTextView, so the view under save_button must be an instance of it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView saveButton;

  @NonNull
  public final CustomTextView subheadline;

  private FragmentRegionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull LinearLayout bottomView, @NonNull TextView headline,
      @NonNull LinearLayout headlineView, @NonNull IncludeProgressBinding progressLayout,
      @NonNull EpoxyRecyclerView recyclerview, @NonNull CustomTextView saveButton,
      @NonNull CustomTextView subheadline) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.bottomView = bottomView;
    this.headline = headline;
    this.headlineView = headlineView;
    this.progressLayout = progressLayout;
    this.recyclerview = recyclerview;
    this.saveButton = saveButton;
    this.subheadline = subheadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind expects.
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.border_view;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_view;
      LinearLayout headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Found first as a plain View, so a missing include is reported under progress_layout before
      // the nested bind is attempted.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The nested bind runs at this point, so its own lookups happen before recyclerview,
      // save_button and subheadline are checked.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.recyclerview;
      EpoxyRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.save_button;
      CustomTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.subheadline;
      CustomTextView subheadline = ViewBindings.findChildViewById(rootView, id);
      if (subheadline == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast happens here, so a root of the
      // wrong class throws ClassCastException, not a missing-view error.
      return new FragmentRegionSelectionBinding((ConstraintLayout) rootView, borderView, bottomView,
          headline, headlineView, binding_progressLayout, recyclerview, saveButton, subheadline);
    }
    // Example: if subheadline is the only absent view, id is left at R.id.subheadline, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
