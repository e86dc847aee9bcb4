/*
 * Binds the views of the bottom_menu_option layout, whose root is a LinearLayout holding an image,
 * a nested LinearLayout and a text view. Both inflate overloads end in bind, which looks up each
 * required child by id and throws if any is absent, so a returned binding never holds a null view.
 * containerView and getRoot return the same LinearLayout object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.fenrevia.audioplayer.R;

public final class BottomMenuOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetOptionImage;

  @NonNull
  public final LinearLayout bottomSheetOptionLayout;

  @NonNull
  public final TextView bottomSheetOptionText;

  @NonNull
  public final LinearLayout containerView;

  private BottomMenuOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetOptionImage, @NonNull LinearLayout bottomSheetOptionLayout,
      @NonNull TextView bottomSheetOptionText, @NonNull LinearLayout containerView) {
    this.rootView = rootView;
    this.bottomSheetOptionImage = bottomSheetOptionImage;
    this.bottomSheetOptionLayout = bottomSheetOptionLayout;
    this.bottomSheetOptionText = bottomSheetOptionText;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can shape the root, but inflation is always
    // detached and attaching is done separately; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // was missing; the checks run image, nested layout, then text, and only the first failure is
    // reported.
    missingId: {
      id = R.id.bottomSheetOptionImage;
      ImageView bottomSheetOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetOptionLayout;
      LinearLayout bottomSheetOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetOptionText;
      TextView bottomSheetOptionText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionText == null) {
        break missingId;
      }

      // The root itself serves as containerView; a root that is not a LinearLayout fails here with
      // ClassCastException, but only after all three child lookups have succeeded.
      LinearLayout containerView = (LinearLayout) rootView;

      return new BottomMenuOptionBinding((LinearLayout) rootView, bottomSheetOptionImage,
          bottomSheetOptionLayout, bottomSheetOptionText, containerView);
    }
    // Converts the numeric id into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
