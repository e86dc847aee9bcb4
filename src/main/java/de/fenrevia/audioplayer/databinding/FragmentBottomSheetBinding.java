/*
 * Holds typed references to the views of the bottom sheet menu layout, whose root is a
 * CoordinatorLayout containing three groups, each made of a LinearLayout, an ImageView and a
 * TextView, plus one more LinearLayout. inflate creates the layout detached from any parent, adds
 * it to the parent on request, and then passes the root to bind. bind looks up each child by id in
 * a fixed order and builds the binding only when every lookup succeeds. A missing view stops the
 * lookups at the first absent id and raises a NullPointerException naming that resource. The root
 * view is stored twice, as rootView and as bottomMenu.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomMenu;

  @NonNull
  public final ImageView bottomSheetGiveFeedbackImage;

  @NonNull
  public final LinearLayout bottomSheetGiveFeedbackLayout;

  @NonNull
  public final TextView bottomSheetGiveFeedbackText;

  @NonNull
  public final ImageView bottomSheetOpenArticleImage;

  @NonNull
  public final LinearLayout bottomSheetOpenArticleLayout;

  @NonNull
  public final TextView bottomSheetOpenArticleText;

  @NonNull
  public final ImageView bottomSheetShareArticleImage;

  @NonNull
  public final TextView bottomSheetShareArticleText;

  @NonNull
  public final LinearLayout bottomSheetShareLayout;

  @NonNull
  public final LinearLayout containerView;

  private FragmentBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomMenu, @NonNull ImageView bottomSheetGiveFeedbackImage,
      @NonNull LinearLayout bottomSheetGiveFeedbackLayout,
      @NonNull TextView bottomSheetGiveFeedbackText,
      @NonNull ImageView bottomSheetOpenArticleImage,
      @NonNull LinearLayout bottomSheetOpenArticleLayout,
      @NonNull TextView bottomSheetOpenArticleText,
      @NonNull ImageView bottomSheetShareArticleImage,
      @NonNull TextView bottomSheetShareArticleText, @NonNull LinearLayout bottomSheetShareLayout,
      @NonNull LinearLayout containerView) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.bottomSheetGiveFeedbackImage = bottomSheetGiveFeedbackImage;
    this.bottomSheetGiveFeedbackLayout = bottomSheetGiveFeedbackLayout;
    this.bottomSheetGiveFeedbackText = bottomSheetGiveFeedbackText;
    this.bottomSheetOpenArticleImage = bottomSheetOpenArticleImage;
    this.bottomSheetOpenArticleLayout = bottomSheetOpenArticleLayout;
    this.bottomSheetOpenArticleText = bottomSheetOpenArticleText;
    this.bottomSheetShareArticleImage = bottomSheetShareArticleImage;
    this.bottomSheetShareArticleText = bottomSheetShareArticleText;
    this.bottomSheetShareLayout = bottomSheetShareLayout;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException when rootView is not a CoordinatorLayout, before any id
      // is checked.
      CoordinatorLayout bottomMenu = (CoordinatorLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.bottomSheetGiveFeedbackImage;
      // findChildViewById searches the views below rootView, so each child may sit at any depth
      // under the root but never be the root itself.
      ImageView bottomSheetGiveFeedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGiveFeedbackImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetGiveFeedbackLayout;
      LinearLayout bottomSheetGiveFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGiveFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetGiveFeedbackText;
      TextView bottomSheetGiveFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGiveFeedbackText == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleImage;
      ImageView bottomSheetOpenArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleLayout;
      LinearLayout bottomSheetOpenArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetOpenArticleText;
      TextView bottomSheetOpenArticleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOpenArticleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareArticleImage;
      ImageView bottomSheetShareArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareArticleImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareArticleText;
      TextView bottomSheetShareArticleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareArticleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetShareLayout;
      LinearLayout bottomSheetShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareLayout == null) {
        break missingId;
      }

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field of the returned binding is
      // non-null.
      return new FragmentBottomSheetBinding((CoordinatorLayout) rootView, bottomMenu,
          bottomSheetGiveFeedbackImage, bottomSheetGiveFeedbackLayout, bottomSheetGiveFeedbackText,
          bottomSheetOpenArticleImage, bottomSheetOpenArticleLayout, bottomSheetOpenArticleText,
          bottomSheetShareArticleImage, bottomSheetShareArticleText, bottomSheetShareLayout,
          containerView);
    }
    // getResourceName turns the failing id into its full resource name for the message; for
    // example, if the share text view is absent, the seven lookups before it succeed and id holds
    // R.id.bottomSheetShareArticleText.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException here, not as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
