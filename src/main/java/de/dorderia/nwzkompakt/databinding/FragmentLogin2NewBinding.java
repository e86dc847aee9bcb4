/*
 * Binds the fragment_login2_new layout: a ConstraintLayout root with name and password inputs,
 * login and forgot-password text areas, a close icon, a guideline, headline and print-subscription
 * texts, and an included progress layout. Inflation through either overload ends in bind, which is
 * also usable on an existing tree. bind resolves twelve ids in a fixed order and quits at the
 * first absent one. It wraps the included progress view in its own binding and only then calls the
 * private constructor, so every field of a returned instance is set.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentLogin2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickAreaForgotPassword;

  @NonNull
  public final TextView clickAreaLogin;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final TextView loginHeadline;

  @NonNull
  public final TextView printAboTitle;

  @NonNull
  public final TextView printAboUnlock;

  /**
   * A nested binding for the included progress layout, built in bind from the view under
   * progress_layout, instead of a plain View.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final TextView textView1;

  private FragmentLogin2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickAreaForgotPassword, @NonNull TextView clickAreaLogin,
      @NonNull EditText inputName, @NonNull EditText inputPassword, @NonNull ImageView loginClose,
      @NonNull Guideline loginGuideline, @NonNull TextView loginHeadline,
      @NonNull TextView printAboTitle, @NonNull TextView printAboUnlock,
      @NonNull IncludeProgressBinding progressLayout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.clickAreaForgotPassword = clickAreaForgotPassword;
    this.clickAreaLogin = clickAreaLogin;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.loginClose = loginClose;
    this.loginGuideline = loginGuideline;
    this.loginHeadline = loginHeadline;
    this.printAboTitle = printAboTitle;
    this.printAboUnlock = printAboUnlock;
    this.progressLayout = progressLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets parent supply only the layout params. The addView below then
    // attaches once, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id currently being looked up, so after a break it identifies the
      // missing view. If the views up to print_abo_title are present but print_abo_unlock is not,
      // the message names print_abo_unlock and the remaining lookups are skipped.
      id = R.id.click_area_forgot_password;
      TextView clickAreaForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaForgotPassword == null) {
        break missingId;
      }

      id = R.id.click_area_login;
      TextView clickAreaLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaLogin == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.login_close;
      ImageView loginClose = ViewBindings.findChildViewById(rootView, id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.login_guideline;
      Guideline loginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideline == null) {
        break missingId;
      }

      id = R.id.login_headline;
      TextView loginHeadline = ViewBindings.findChildViewById(rootView, id);
      if (loginHeadline == null) {
        break missingId;
      }

      id = R.id.print_abo_title;
      TextView printAboTitle = ViewBindings.findChildViewById(rootView, id);
      if (printAboTitle == null) {
        break missingId;
      }

      id = R.id.print_abo_unlock;
      TextView printAboUnlock = ViewBindings.findChildViewById(rootView, id);
      if (printAboUnlock == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The included layout is found and null-checked as a plain View first, so its absence is
      // reported under progress_layout like any other missing child.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The nested binding is created before textView1 is checked. If textView1 turns out to be
      // missing, this binding is dropped along with the rest.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all twelve lookups succeed. A differently typed
      // root causes a ClassCastException here rather than the missing-view error.
      return new FragmentLogin2NewBinding((ConstraintLayout) rootView, clickAreaForgotPassword,
          clickAreaLogin, inputName, inputPassword, loginClose, loginGuideline, loginHeadline,
          printAboTitle, printAboUnlock, binding_progressLayout, textView1);
    }
    // Only a break reaches this point. getResourceName maps the remembered id to its resource name
    // so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
