/*
 * Gives typed access to the tooltip dialog layout. inflate builds it and hands the root to bind,
 * which finds the click area image, the guideline and the pager label in that order. The label is
 * wrapped in its own nested binding. A missing view makes bind throw a NullPointerException naming
 * its resource.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class TooltipHhDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickAreaDrawer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LayoutTooltip1ElevatedBinding pagerTooltipLabel;

  private TooltipHhDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickAreaDrawer, @NonNull Guideline guideline,
      @NonNull LayoutTooltip1ElevatedBinding pagerTooltipLabel) {
    this.rootView = rootView;
    this.clickAreaDrawer = clickAreaDrawer;
    this.guideline = guideline;
    this.pagerTooltipLabel = pagerTooltipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipHhDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipHhDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only provides layout params. The root is attached
    // afterwards, so bind always gets the layout root and not the parent. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_hh_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipHhDialogBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.click_area_drawer;
      ImageView clickAreaDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaDrawer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pager_tooltip_label;
      View pagerTooltipLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagerTooltipLabel == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it always receives an existing
      // view.
      LayoutTooltip1ElevatedBinding binding_pagerTooltipLabel = LayoutTooltip1ElevatedBinding.bind(pagerTooltipLabel);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new TooltipHhDialogBinding((ConstraintLayout) rootView, clickAreaDrawer, guideline,
          binding_pagerTooltipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
