/*
 * Binds a menu footer row with a LinearLayout root to a trailing Space and a CustomTextView title.
 * inflate creates the views from the layout and passes the root to bind. bind looks both children
 * up in order and throws with the name of the first missing id. The root is also exposed as
 * menuFooterLayout.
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

public final class ListItemMenuFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An androidx.legacy Space; a view of another class under this id fails the cast.
   */
  @NonNull
  public final Space drawerSpaceOnLastItem;

  @NonNull
  public final LinearLayout menuFooterLayout;

  @NonNull
  public final CustomTextView menuFooterTitle;

  private ListItemMenuFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Space drawerSpaceOnLastItem, @NonNull LinearLayout menuFooterLayout,
      @NonNull CustomTextView menuFooterTitle) {
    this.rootView = rootView;
    this.drawerSpaceOnLastItem = drawerSpaceOnLastItem;
    this.menuFooterLayout = menuFooterLayout;
    this.menuFooterTitle = menuFooterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView attaches the root, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuFooterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break leaves id set to the failed lookup. For example, with the Space present and the
    // title missing, the message names menu_footer_title.
    missingId: {
      id = R.id.drawer_space_on_last_item;
      Space drawerSpaceOnLastItem = ViewBindings.findChildViewById(rootView, id);
      if (drawerSpaceOnLastItem == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a missing Space is reported before a wrong root
      // type.
      LinearLayout menuFooterLayout = (LinearLayout) rootView;

      id = R.id.menu_footer_title;
      CustomTextView menuFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuFooterTitle == null) {
        break missingId;
      }

      return new ListItemMenuFooterBinding((LinearLayout) rootView, drawerSpaceOnLastItem,
          menuFooterLayout, menuFooterTitle);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
