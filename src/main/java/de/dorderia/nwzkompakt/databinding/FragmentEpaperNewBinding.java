/*
 * Binds the fragment_epaper_new layout: a ConstraintLayout root with six required children, namely
 * two CustomTextViews, a Guideline, two ImageViews and a TextView, all held in final public
 * fields. Control flows from either inflate overload, or straight from a caller holding a tree,
 * into bind. bind looks up each child in a fixed order and stops at the first that is absent. Only
 * when all six are found does it cast the root and call the private constructor, so a returned
 * binding always has every field set.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentEpaperNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView clickAreaEpaper;

  @NonNull
  public final Guideline epaperGuideline;

  @NonNull
  public final CustomTextView epaperHeader;

  @NonNull
  public final ImageView epaperNewspaper;

  @NonNull
  public final ImageView epaperOval;

  @NonNull
  public final TextView textView;

  private FragmentEpaperNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView clickAreaEpaper, @NonNull Guideline epaperGuideline,
      @NonNull CustomTextView epaperHeader, @NonNull ImageView epaperNewspaper,
      @NonNull ImageView epaperOval, @NonNull TextView textView) {
    this.rootView = rootView;
    this.clickAreaEpaper = clickAreaEpaper;
    this.epaperGuideline = epaperGuideline;
    this.epaperHeader = epaperHeader;
    this.epaperNewspaper = epaperNewspaper;
    this.epaperOval = epaperOval;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpaperNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpaperNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the layout params here. The
    // explicit addView below does the attaching when asked, and it requires parent to be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_epaper_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpaperNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order shown, and id is updated before each one. If
      // click_area_epaper and epaper_guideline are found but epaper_header is not, the break
      // leaves id at R.id.epaper_header, and that name is reported.
      id = R.id.click_area_epaper;
      CustomTextView clickAreaEpaper = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaEpaper == null) {
        break missingId;
      }

      id = R.id.epaper_guideline;
      Guideline epaperGuideline = ViewBindings.findChildViewById(rootView, id);
      if (epaperGuideline == null) {
        break missingId;
      }

      id = R.id.epaper_header;
      CustomTextView epaperHeader = ViewBindings.findChildViewById(rootView, id);
      if (epaperHeader == null) {
        break missingId;
      }

      id = R.id.epaper_newspaper;
      ImageView epaperNewspaper = ViewBindings.findChildViewById(rootView, id);
      if (epaperNewspaper == null) {
        break missingId;
      }

      id = R.id.epaper_oval;
      ImageView epaperOval = ViewBindings.findChildViewById(rootView, id);
      if (epaperOval == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ConstraintLayout. A root of any other type
      // fails here with a ClassCastException even when all six children were found.
      return new FragmentEpaperNewBinding((ConstraintLayout) rootView, clickAreaEpaper,
          epaperGuideline, epaperHeader, epaperNewspaper, epaperOval, textView);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, so the message says which view was missing rather than printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
