/*
 * Binds a layout with a RelativeLayout root and seven required children. One of them is an
 * included layout, which is held as its own nested binding instead of a raw view. inflate inflates
 * the layout and calls bind. bind resolves ids in order, and for progress_layout it hands the
 * found view to IncludeProgressBinding.bind. The first missing id at this level ends the block and
 * is thrown by name.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentNotificationOverviewBinding implements ViewBinding {
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  public final LinearLayout bottomBody;

  /**
   * Typed as plain View, so any view class with the bottomline id satisfies bind. The same holds
   * for topline.
   */
  public final View bottomline;

  public final CustomTextView clickAreaNext;

  /**
   * Holds the binding object for the included layout, not its root view, so callers reach the
   * include's children through this field.
   */
  public final IncludeProgressBinding progressLayout;

  public final RecyclerView recyclerview;

  public final LinearLayout topBody;

  public final View topline;

  private FragmentNotificationOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull View bottomline,
      @NonNull CustomTextView clickAreaNext, @NonNull IncludeProgressBinding progressLayout,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout topBody, @NonNull View topline) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.bottomline = bottomline;
    this.clickAreaNext = clickAreaNext;
    this.progressLayout = progressLayout;
    this.recyclerview = recyclerview;
    this.topBody = topBody;
    this.topline = topline;
  }

  @NonNull
  public static FragmentNotificationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when attachToParent is true, then binds the
    // root.
    View root = inflater.inflate(R.layout.fragment_notification_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order here is bottom_body, bottomline, click_area_next, progress_layout, recyclerview,
    // top_body, topline. For example, a layout missing only recyclerview gets through four lookups
    // and reports recyclerview.
    missingId: {
      id = R.id.bottom_body;
      LinearLayout bottomBody = ViewBindings.findChildViewById(rootView, id);
      if (bottomBody == null) {
        break missingId;
      }

      id = R.id.bottomline;
      View bottomline = ViewBindings.findChildViewById(rootView, id);
      if (bottomline == null) {
        break missingId;
      }

      id = R.id.click_area_next;
      CustomTextView clickAreaNext = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaNext == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The include's root is first found as a plain View in this tree.
      // IncludeProgressBinding.bind is reached only after this null check passes, so an absent
      // include is reported by its own id here.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The nested binding is built before recyclerview, top_body and topline are checked. If one
      // of those is then absent, the nested binding is dropped and bind throws.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.top_body;
      LinearLayout topBody = ViewBindings.findChildViewById(rootView, id);
      if (topBody == null) {
        break missingId;
      }

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw progress_layout view, into the constructor.
      return new FragmentNotificationOverviewBinding((RelativeLayout) rootView, bottomBody,
          bottomline, clickAreaNext, binding_progressLayout, recyclerview, topBody, topline);
    }
    // Names the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
