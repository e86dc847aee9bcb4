/*
 * Binds a menu list row with a LinearLayout root to a leading Space, a divider view and a
 * CustomTextView title. inflate creates the views from the layout and passes the root to bind.
 * bind looks the children up in order and throws with the name of the first id it cannot find. The
 * root is also exposed as menuItemLayout.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an androidx.legacy Space, not android.widget.Space, and the layout must use this same
   * class for the cast to pass.
   */
  @NonNull
  public final Space drawerSpaceOnFirstItem;

  @NonNull
  public final View menuItemDivider;

  @NonNull
  public final LinearLayout menuItemLayout;

  @NonNull
  public final CustomTextView menuItemTitle;

  private ListItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Space drawerSpaceOnFirstItem, @NonNull View menuItemDivider,
      @NonNull LinearLayout menuItemLayout, @NonNull CustomTextView menuItemTitle) {
    this.rootView = rootView;
    this.drawerSpaceOnFirstItem = drawerSpaceOnFirstItem;
    this.menuItemDivider = menuItemDivider;
    this.menuItemLayout = menuItemLayout;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id set to that lookup, so the order decides which id is
    // reported.
    missingId: {
      id = R.id.drawer_space_on_first_item;
      Space drawerSpaceOnFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerSpaceOnFirstItem == null) {
        break missingId;
      }

      id = R.id.menu_item_divider;
      View menuItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDivider == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing space or divider is reported before a wrong
      // root type, while a missing title is reported only after it.
      LinearLayout menuItemLayout = (LinearLayout) rootView;

      id = R.id.menu_item_title;
      CustomTextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      return new ListItemMenuBinding((LinearLayout) rootView, drawerSpaceOnFirstItem,
          menuItemDivider, menuItemLayout, menuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
