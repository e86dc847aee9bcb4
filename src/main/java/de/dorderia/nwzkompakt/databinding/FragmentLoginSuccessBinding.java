/*
 * Gives typed access to the views of the fragment_login_success layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required child by id and
 * throws a NullPointerException naming the first one it cannot find; otherwise it hands them all
 * to the private constructor. Every field is final and set once, so a binding describes one
 * inflated view tree for its whole life.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentLoginSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed ConstraintLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView finishButton;

  @NonNull
  public final TextView headlineTrial;

  @NonNull
  public final TextView headlineWithAbo;

  @NonNull
  public final TextView headlineWithoutAbo;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info1TrialPeriod;

  @NonNull
  public final TextView info1WithoutAbo;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info2TrialPeriod;

  @NonNull
  public final TextView info2WithoutAbo;

  /**
   * These three are ConstraintLayout Group helpers, not drawn views: a Group's visibility is
   * applied to all the views it references in the layout.
   */
  @NonNull
  public final Group infoTrialPeriod;

  @NonNull
  public final Group infoWithAbo;

  @NonNull
  public final Group infoWithoutAbo;

  @NonNull
  public final ImageView successImage;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling it; arguments follow field order.
   */
  private FragmentLoginSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView finishButton, @NonNull TextView headlineTrial,
      @NonNull TextView headlineWithAbo, @NonNull TextView headlineWithoutAbo,
      @NonNull TextView info1, @NonNull TextView info1TrialPeriod,
      @NonNull TextView info1WithoutAbo, @NonNull TextView info2,
      @NonNull TextView info2TrialPeriod, @NonNull TextView info2WithoutAbo,
      @NonNull Group infoTrialPeriod, @NonNull Group infoWithAbo, @NonNull Group infoWithoutAbo,
      @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.headlineTrial = headlineTrial;
    this.headlineWithAbo = headlineWithAbo;
    this.headlineWithoutAbo = headlineWithoutAbo;
    this.info1 = info1;
    this.info1TrialPeriod = info1TrialPeriod;
    this.info1WithoutAbo = info1WithoutAbo;
    this.info2 = info2;
    this.info2TrialPeriod = info2TrialPeriod;
    this.info2WithoutAbo = info2WithoutAbo;
    this.infoTrialPeriod = infoTrialPeriod;
    this.infoWithAbo = infoWithAbo;
    this.infoWithoutAbo = infoWithoutAbo;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from, and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. Passing parent still gives the root
    // its layout params, and attaching separately below keeps bind receiving the layout's own
    // root, which inflate would otherwise replace with parent.
    View root = inflater.inflate(R.layout.fragment_login_success, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // id lives outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    missingId: {
      // Lookups run in alphabetical order of id names, so when several views are missing only the
      // first in that order is named; for example, if info1 is absent the message ends in a name
      // of the form <package>:id/info1.
      id = R.id.finish_button;
      CustomTextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.headline_trial;
      TextView headlineTrial = ViewBindings.findChildViewById(rootView, id);
      if (headlineTrial == null) {
        break missingId;
      }

      id = R.id.headline_with_abo;
      TextView headlineWithAbo = ViewBindings.findChildViewById(rootView, id);
      if (headlineWithAbo == null) {
        break missingId;
      }

      id = R.id.headline_without_abo;
      TextView headlineWithoutAbo = ViewBindings.findChildViewById(rootView, id);
      if (headlineWithoutAbo == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info1_trial_period;
      TextView info1TrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (info1TrialPeriod == null) {
        break missingId;
      }

      id = R.id.info1_without_abo;
      TextView info1WithoutAbo = ViewBindings.findChildViewById(rootView, id);
      if (info1WithoutAbo == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info2_trial_period;
      TextView info2TrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (info2TrialPeriod == null) {
        break missingId;
      }

      id = R.id.info2_without_abo;
      TextView info2WithoutAbo = ViewBindings.findChildViewById(rootView, id);
      if (info2WithoutAbo == null) {
        break missingId;
      }

      id = R.id.info_trial_period;
      Group infoTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (infoTrialPeriod == null) {
        break missingId;
      }

      id = R.id.info_with_abo;
      Group infoWithAbo = ViewBindings.findChildViewById(rootView, id);
      if (infoWithAbo == null) {
        break missingId;
      }

      id = R.id.info_without_abo;
      Group infoWithoutAbo = ViewBindings.findChildViewById(rootView, id);
      if (infoWithoutAbo == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentLoginSuccessBinding((ConstraintLayout) rootView, finishButton,
          headlineTrial, headlineWithAbo, headlineWithoutAbo, info1, info1TrialPeriod,
          info1WithoutAbo, info2, info2TrialPeriod, info2WithoutAbo, infoTrialPeriod,
          infoWithAbo, infoWithoutAbo, successImage);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
