/*
 * Wraps the tooltip drawer layout in a typed object. inflate builds the layout from its resource
 * and passes the root to bind. bind looks up each required child by ID, stores it in a final
 * field, and wraps the pager label in its own nested binding. If a required view is missing, bind
 * throws and never returns a partly filled binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class TooltipDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included label layout, so its children are reached through
   * this field without separate lookups.
   */
  @NonNull
  public final LayoutTooltip2ElevatedBinding pagerTooltipLabel;

  @NonNull
  public final RecyclerView ressortsRecyclerView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  /**
   * This view and tabs are found by the framework IDs android.R.id.tabcontent and
   * android.R.id.tabs, the IDs TabHost expects for its content area and tab strip.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final FrameLayout tooltipOverlay;

  @NonNull
  public final TabHost tooltipTabhost;

  private TooltipDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTooltip2ElevatedBinding pagerTooltipLabel,
      @NonNull RecyclerView ressortsRecyclerView, @NonNull RecyclerView settingsRecyclerView,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs,
      @NonNull FrameLayout tooltipOverlay, @NonNull TabHost tooltipTabhost) {
    this.rootView = rootView;
    this.pagerTooltipLabel = pagerTooltipLabel;
    this.ressortsRecyclerView = ressortsRecyclerView;
    this.settingsRecyclerView = settingsRecyclerView;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.tooltipOverlay = tooltipOverlay;
    this.tooltipTabhost = tooltipTabhost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout params. inflate
    // would otherwise return the parent, and bind needs the layout's own root. An attachToParent
    // of true requires a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipDrawerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are missing, the message names the first
    // one in this sequence.
    missingId: {
      id = R.id.pager_tooltip_label;
      View pagerTooltipLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagerTooltipLabel == null) {
        break missingId;
      }
      LayoutTooltip2ElevatedBinding binding_pagerTooltipLabel = LayoutTooltip2ElevatedBinding.bind(pagerTooltipLabel);

      id = R.id.ressortsRecyclerView;
      RecyclerView ressortsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ressortsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settingsRecyclerView;
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tooltip_overlay;
      FrameLayout tooltipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tooltipOverlay == null) {
        break missingId;
      }

      id = R.id.tooltip_tabhost;
      TabHost tooltipTabhost = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTabhost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new TooltipDrawerBinding((ConstraintLayout) rootView, binding_pagerTooltipLabel,
          ressortsRecyclerView, settingsRecyclerView, tabcontent, tabs, tooltipOverlay,
          tooltipTabhost);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
