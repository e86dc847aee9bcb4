/*
 * Binds a menu child header row whose LinearLayout root holds a required CustomTextView title.
 * inflate creates the views from the layout and hands the root to bind. bind casts the root and
 * finds the title, then builds the binding or throws naming the missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemMenuChildHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout menuChildHeaderItemLayout;

  @NonNull
  public final CustomTextView menuChildHeaderTitle;

  private ListItemMenuChildHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuChildHeaderItemLayout,
      @NonNull CustomTextView menuChildHeaderTitle) {
    this.rootView = rootView;
    this.menuChildHeaderItemLayout = menuChildHeaderItemLayout;
    this.menuChildHeaderTitle = menuChildHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuChildHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuChildHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_menu_child_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuChildHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before the
      // title lookup.
      LinearLayout menuChildHeaderItemLayout = (LinearLayout) rootView;
      id = R.id.menu_child_header_title;
      // A view under this id that is not a CustomTextView fails the cast instead of reaching the
      // break.
      CustomTextView menuChildHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuChildHeaderTitle == null) {
        break missingId;
      }

      return new ListItemMenuChildHeaderBinding((LinearLayout) rootView, menuChildHeaderItemLayout,
          menuChildHeaderTitle);
    }
    // Only the title lookup can break out, so this always names menu_child_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
