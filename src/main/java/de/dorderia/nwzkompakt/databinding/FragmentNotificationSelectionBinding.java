/*
 * Holds typed references to the views of the notification-selection layout. The root is a
 * ConstraintLayout with a border view, bottom and headline areas, a close container, an Epoxy
 * recycler view, a save button, a subheadline and a nested progress binding. Both inflate methods
 * build the tree from R.layout.fragment_notification_selection and pass its root to bind. bind
 * looks up every child by id, throws on the first one it cannot find, and calls the private
 * constructor only when all of them were found. Callers keep the returned object while the views
 * live and reach the tree through getRoot.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentNotificationSelectionBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts the passed view to ConstraintLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout headlineView;

  /**
   * A nested binding for the included progress layout rather than a raw view, so the included
   * layout's own children are reached through it.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerview;

  @NonNull
  public final CustomTextView saveButton;

  @NonNull
  public final CustomTextView subheadline;

  /**
   * Private, so instances come only from bind, after each required view has been found; the
   * constructor itself checks nothing.
   */
  private FragmentNotificationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull LinearLayout bottomView,
      @NonNull RelativeLayout closeContainer, @NonNull TextView headline,
      @NonNull LinearLayout headlineView, @NonNull IncludeProgressBinding progressLayout,
      @NonNull EpoxyRecyclerView recyclerview, @NonNull CustomTextView saveButton,
      @NonNull CustomTextView subheadline) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.bottomView = bottomView;
    this.closeContainer = closeContainer;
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
  public static FragmentNotificationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root. Attaching is done below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_notification_selection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id on the
    // first view that was not found. For example, with border_view present and bottom_view absent,
    // id equals R.id.bottom_view and the exception names that resource.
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

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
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
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Binding the included view here runs IncludeProgressBinding's own lookups, which may throw
      // for its children before the remaining views of this layout are checked.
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

      return new FragmentNotificationSelectionBinding((ConstraintLayout) rootView, borderView,
          bottomView, closeContainer, headline, headlineView, binding_progressLayout, recyclerview,
          saveButton, subheadline);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
