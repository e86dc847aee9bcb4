/*
 * Holds typed references to the rating_dialog layout: a divider view, headline and explanation
 * CustomTextViews, and the rateNow and rateLatter buttons under a RelativeLayout root. inflate
 * builds the layout and calls bind. bind resolves the five children by id and returns a binding
 * with all of them, or throws naming the first id it could not find. The class sets no listeners
 * or text; it only exposes the views.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View appRatingDialogDivider;

  @NonNull
  public final CustomTextView appRatingExplanation;

  @NonNull
  public final CustomTextView appRatingHeadline;

  @NonNull
  public final Button rateLatter;

  @NonNull
  public final Button rateNow;

  private RatingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View appRatingDialogDivider, @NonNull CustomTextView appRatingExplanation,
      @NonNull CustomTextView appRatingHeadline, @NonNull Button rateLatter,
      @NonNull Button rateNow) {
    this.rootView = rootView;
    this.appRatingDialogDivider = appRatingDialogDivider;
    this.appRatingExplanation = appRatingExplanation;
    this.appRatingHeadline = appRatingHeadline;
    this.rateLatter = rateLatter;
    this.rateNow = rateNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent-specific layout params;
    // attaching follows only if attachToParent is true.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order divider, explanation, headline, rate_latter, rate_now. If rate_now
    // is missing, four lookups succeed, id stays at R.id.rate_now, and the message names it.
    missingId: {
      id = R.id.app_rating_dialog_divider;
      View appRatingDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (appRatingDialogDivider == null) {
        break missingId;
      }

      id = R.id.app_rating_explanation;
      CustomTextView appRatingExplanation = ViewBindings.findChildViewById(rootView, id);
      if (appRatingExplanation == null) {
        break missingId;
      }

      id = R.id.app_rating_headline;
      CustomTextView appRatingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (appRatingHeadline == null) {
        break missingId;
      }

      id = R.id.rate_latter;
      Button rateLatter = ViewBindings.findChildViewById(rootView, id);
      if (rateLatter == null) {
        break missingId;
      }

      id = R.id.rate_now;
      Button rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all five children were found, so a wrong
      // root type throws ClassCastException here instead of the missing-view message.
      return new RatingDialogBinding((RelativeLayout) rootView, appRatingDialogDivider,
          appRatingExplanation, appRatingHeadline, rateLatter, rateNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
