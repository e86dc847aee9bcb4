/*
 * Wraps the menu-with-icon list row, a LinearLayout root, and holds typed references to its
 * spacer, icon, divider and title so callers need no repeated id lookups. Callers either inflate
 * the layout through one of the two inflate overloads or hand an already inflated view to bind.
 * Both paths end in bind, which resolves every child once and fails fast with the resource name of
 * the first child it cannot find. The references are set in the constructor and never reassigned.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemMenuWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space drawerSpaceOnFirstItem;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final View menuItemWithIconDivider;

  /**
   * Refers to the same object as the root, since bind fills it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout menuItemWithIconLayout;

  @NonNull
  public final CustomTextView menuItemWithIconTitle;

  private ListItemMenuWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull Space drawerSpaceOnFirstItem, @NonNull ImageView menuItemIcon,
      @NonNull View menuItemWithIconDivider, @NonNull LinearLayout menuItemWithIconLayout,
      @NonNull CustomTextView menuItemWithIconTitle) {
    this.rootView = rootView;
    this.drawerSpaceOnFirstItem = drawerSpaceOnFirstItem;
    this.menuItemIcon = menuItemIcon;
    this.menuItemWithIconDivider = menuItemWithIconDivider;
    this.menuItemWithIconLayout = menuItemWithIconLayout;
    this.menuItemWithIconTitle = menuItemWithIconTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout parameters. The view is then added by hand when attachToParent is true, which requires
   * parent to be non-null.
   */
  @NonNull
  public static ListItemMenuWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_menu_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuWithIconBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.drawer_space_on_first_item;
      Space drawerSpaceOnFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerSpaceOnFirstItem == null) {
        break missingId;
      }

      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_with_icon_divider;
      View menuItemWithIconDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuItemWithIconDivider == null) {
        break missingId;
      }

      // This cast sits after three lookups, so a missing spacer, icon or divider is reported
      // before a root that is not a LinearLayout would raise ClassCastException.
      LinearLayout menuItemWithIconLayout = (LinearLayout) rootView;

      id = R.id.menu_item_with_icon_title;
      CustomTextView menuItemWithIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemWithIconTitle == null) {
        break missingId;
      }

      return new ListItemMenuWithIconBinding((LinearLayout) rootView, drawerSpaceOnFirstItem,
          menuItemIcon, menuItemWithIconDivider, menuItemWithIconLayout, menuItemWithIconTitle);
    }
    // The numeric id is turned into its full resource name only here, on the failure path, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
