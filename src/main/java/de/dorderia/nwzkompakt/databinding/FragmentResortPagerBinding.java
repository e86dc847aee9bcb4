/*
 * Gives typed access to the fragment_resort_pager layout: a tab strip and its container, an
 * included progress layout, two image views and a view pager. inflate inflates the layout and
 * hands the root to bind. bind finds each child by id, wraps the include in
 * IncludeProgressBinding, and builds the binding only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.PagerSlidingTabStrip;
import de.dorderia.nwzkompakt.presentation.page.resort.resortpager.NonSwipeableViewPager;

public final class FragmentResortPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip pagerTabStrip;

  @NonNull
  public final RelativeLayout pagerTabStripContainer;

  /**
   * The include is stored as its binding, so its inner views are reached through this field rather
   * than by another lookup in this class.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final ImageView quickmenuBtn;

  @NonNull
  public final ImageView quickmenuBtnBackground;

  @NonNull
  public final NonSwipeableViewPager resortViewpager;

  /**
   * Private, so instances only come from bind after every reference was found.
   */
  private FragmentResortPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerSlidingTabStrip pagerTabStrip,
      @NonNull RelativeLayout pagerTabStripContainer,
      @NonNull IncludeProgressBinding progressLayout, @NonNull ImageView quickmenuBtn,
      @NonNull ImageView quickmenuBtnBackground,
      @NonNull NonSwipeableViewPager resortViewpager) {
    this.rootView = rootView;
    this.pagerTabStrip = pagerTabStrip;
    this.pagerTabStripContainer = pagerTabStripContainer;
    this.progressLayout = progressLayout;
    this.quickmenuBtn = quickmenuBtn;
    this.quickmenuBtnBackground = quickmenuBtnBackground;
    this.resortViewpager = resortViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResortPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResortPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root, which bind searches.
    // A given parent only supplies layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_resort_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResortPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in field order and the first null ends the block with id still set. Example: if
    // only quickmenu_btn_background is missing, the pager tab strip, its container, the progress
    // include and quickmenu_btn are found first, and the message then names
    // quickmenu_btn_background.
    missingId: {
      id = R.id.pager_tab_strip;
      PagerSlidingTabStrip pagerTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabStrip == null) {
        break missingId;
      }

      id = R.id.pager_tab_strip_container;
      RelativeLayout pagerTabStripContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabStripContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Kept as a plain View because it is only passed on to IncludeProgressBinding.bind, which
      // does the typed lookups inside the include.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.quickmenu_btn;
      ImageView quickmenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickmenuBtn == null) {
        break missingId;
      }

      id = R.id.quickmenu_btn_background;
      ImageView quickmenuBtnBackground = ViewBindings.findChildViewById(rootView, id);
      if (quickmenuBtnBackground == null) {
        break missingId;
      }

      id = R.id.resort_viewpager;
      // The generic result is cast to NonSwipeableViewPager here, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing.
      NonSwipeableViewPager resortViewpager = ViewBindings.findChildViewById(rootView, id);
      if (resortViewpager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a RelativeLayout or this cast
      // fails.
      return new FragmentResortPagerBinding((RelativeLayout) rootView, pagerTabStrip,
          pagerTabStripContainer, binding_progressLayout, quickmenuBtn, quickmenuBtnBackground,
          resortViewpager);
    }
    // The name comes from the resources, so the id must exist there. No partial binding is
    // returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
