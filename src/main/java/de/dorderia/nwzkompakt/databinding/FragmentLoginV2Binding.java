package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentLoginV2Binding implements ViewBinding {
  /**
   * Exposed only via getRoot, and typed ConstraintLayout because bind casts the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bullet1;

  @NonNull
  public final LinearLayout bullet2;

  @NonNull
  public final LinearLayout bullet4;

  @NonNull
  public final LinearLayout bullets;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final CustomTextView createAccountButton;

  /**
   * Only the Material TextInputLayout wrappers are bound here; the editable fields inside them are
   * not fields of this class and are reached through getEditText.
   */
  @NonNull
  public final TextInputLayout emailTextinputlayout;

  @NonNull
  public final TextView forgetPassword;

  /**
   * A ConstraintLayout Guideline is an invisible positioning line that other views constrain to;
   * it is bound like any other child and must be present.
   */
  @NonNull
  public final Guideline guideline57;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineNoAccountDescription;

  @NonNull
  public final TextView headlineNoAccountTitle;

  @NonNull
  public final CustomTextView loginButton;

  @NonNull
  public final TextView loginLinkTextView;

  @NonNull
  public final RelativeLayout loginLinkView;

  @NonNull
  public final TextInputLayout passwordTextinputlayout;

  @NonNull
  public final TextView privacyLink;

  /**
   * Holds a binding object rather than a view, so the included layout's children are reached
   * through progressLayout's own fields.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final TextView skipButton;

  /**
   * Typed plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View skipButtonBorder;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subheadline;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group trialBulletsGroup;

  /**
   * Private; bind calls it only once all twenty-three children have been found, so no argument is
   * null. Arguments follow field order.
   */
  private FragmentLoginV2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bullet1,
      @NonNull LinearLayout bullet2, @NonNull LinearLayout bullet4,
      @NonNull LinearLayout bullets, @NonNull RelativeLayout closeContainer,
      @NonNull CustomTextView createAccountButton, @NonNull TextInputLayout emailTextinputlayout,
      @NonNull TextView forgetPassword, @NonNull Guideline guideline57,
      @NonNull TextView headline, @NonNull TextView headlineNoAccountDescription,
      @NonNull TextView headlineNoAccountTitle, @NonNull CustomTextView loginButton,
      @NonNull TextView loginLinkTextView, @NonNull RelativeLayout loginLinkView,
      @NonNull TextInputLayout passwordTextinputlayout, @NonNull TextView privacyLink,
      @NonNull IncludeProgressBinding progressLayout, @NonNull TextView skipButton,
      @NonNull View skipButtonBorder, @NonNull Space space, @NonNull TextView subheadline,
      @NonNull Group trialBulletsGroup) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet4 = bullet4;
    this.bullets = bullets;
    this.closeContainer = closeContainer;
    this.createAccountButton = createAccountButton;
    this.emailTextinputlayout = emailTextinputlayout;
    this.forgetPassword = forgetPassword;
    this.guideline57 = guideline57;
    this.headline = headline;
    this.headlineNoAccountDescription = headlineNoAccountDescription;
    this.headlineNoAccountTitle = headlineNoAccountTitle;
    this.loginButton = loginButton;
    this.loginLinkTextView = loginLinkTextView;
    this.loginLinkView = loginLinkView;
    this.passwordTextinputlayout = passwordTextinputlayout;
    this.privacyLink = privacyLink;
    this.progressLayout = progressLayout;
    this.skipButton = skipButton;
    this.skipButtonBorder = skipButtonBorder;
    this.space = space;
    this.subheadline = subheadline;
    this.trialBulletsGroup = trialBulletsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and its layout_ attributes cannot produce layout
    // params; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's root. Attaching afterwards keeps bind working on that
    // root instead of on parent.
    View root = inflater.inflate(R.layout.fragment_login_v2, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block; id, declared above it, keeps the value of the
    // lookup that failed for the error message.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are missing only the
      // first in that order is reported, for example bullet1 before trial_bullets_group.
      id = R.id.bullet1;
      LinearLayout bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      LinearLayout bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet4;
      LinearLayout bullet4 = ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullets;
      LinearLayout bullets = ViewBindings.findChildViewById(rootView, id);
      if (bullets == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      CustomTextView createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.email_textinputlayout;
      TextInputLayout emailTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextinputlayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.guideline_57;
      Guideline guideline57 = ViewBindings.findChildViewById(rootView, id);
      if (guideline57 == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_no_account_description;
      TextView headlineNoAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (headlineNoAccountDescription == null) {
        break missingId;
      }

      id = R.id.headline_no_account_title;
      TextView headlineNoAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineNoAccountTitle == null) {
        break missingId;
      }

      id = R.id.login_button;
      CustomTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_link_textView;
      TextView loginLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginLinkTextView == null) {
        break missingId;
      }

      id = R.id.login_link_view;
      RelativeLayout loginLinkView = ViewBindings.findChildViewById(rootView, id);
      if (loginLinkView == null) {
        break missingId;
      }

      id = R.id.password_textinputlayout;
      TextInputLayout passwordTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextinputlayout == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Looked up as a plain View because the included layout is bound through its own binding
      // class below, not as a typed child.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Any exception thrown by IncludeProgressBinding.bind is not caught here and leaves this
      // method as it is, before the remaining lookups run.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skip_button_border;
      View skipButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonBorder == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subheadline;
      TextView subheadline = ViewBindings.findChildViewById(rootView, id);
      if (subheadline == null) {
        break missingId;
      }

      id = R.id.trial_bullets_group;
      Group trialBulletsGroup = ViewBindings.findChildViewById(rootView, id);
      if (trialBulletsGroup == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another class surfaces as
      // ClassCastException, not as a missing view. The progress field receives the wrapped
      // binding_progressLayout, not the raw view.
      return new FragmentLoginV2Binding((ConstraintLayout) rootView, bullet1, bullet2, bullet4,
          bullets, closeContainer, createAccountButton, emailTextinputlayout, forgetPassword,
          guideline57, headline, headlineNoAccountDescription, headlineNoAccountTitle, loginButton,
          loginLinkTextView, loginLinkView, passwordTextinputlayout, privacyLink,
          binding_progressLayout, skipButton, skipButtonBorder, space, subheadline,
          trialBulletsGroup);
    }
    // Reached only through a break; for example, a missing skip_button yields a message ending in
    // a name of the form <package>:id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
