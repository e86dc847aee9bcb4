/*
 * Binds the subscription overview screen. A RelativeLayout root holds an included progress layout,
 * a RecyclerView and a subheader of the app's own CustomTextView type. inflate builds
 * R.layout.fragment_subscription_overview and delegates to bind. bind wraps the progress layout in
 * an IncludeProgressBinding, then looks up the list and the subheader. The first child it cannot
 * find ends binding with a NullPointerException naming that id.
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
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentSubscriptionOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as CustomTextView, so the view under R.id.subscription_overview_subheader must be that
   * class or a subclass. findChildViewById's generic return is assigned to this type without a
   * runtime check at that point.
   */
  @NonNull
  public final CustomTextView subscriptionOverviewSubheader;

  private FragmentSubscriptionOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeProgressBinding progressLayout, @NonNull RecyclerView recyclerview,
      @NonNull CustomTextView subscriptionOverviewSubheader) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.recyclerview = recyclerview;
    this.subscriptionOverviewSubheader = subscriptionOverviewSubheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_subscription_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progress_layout, recyclerview, subscription_overview_subheader. The
    // first missing one ends the block with id still holding it.
    missingId: {
      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check above. Anything thrown by IncludeProgressBinding.bind
      // propagates directly and does not reach the missingId message.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.subscription_overview_subheader;
      CustomTextView subscriptionOverviewSubheader = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOverviewSubheader == null) {
        break missingId;
      }

      // The progress field gets the wrapper binding built above, not the raw View.
      return new FragmentSubscriptionOverviewBinding((RelativeLayout) rootView,
          binding_progressLayout, recyclerview, subscriptionOverviewSubheader);
    }
    // Resolves the id that caused the break to its resource name. An id these resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
