/*
 * Binds the fragment_login1_new layout: a ConstraintLayout root holding login inputs, tappable
 * text areas, a close icon, a guideline, a registration block and an included progress layout. The
 * two inflate overloads feed their inflated tree into bind, and bind can also be called on an
 * existing tree. bind walks thirteen ids in a fixed order and stops at the first one that is
 * absent. The included progress view is wrapped in its own IncludeProgressBinding before the
 * constructor receives it. A returned binding therefore always has all thirteen fields set.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentLogin1NewBinding implements ViewBinding {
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

  /**
   * Holds a binding for the included progress layout rather than the raw view. Its views are
   * reached through that binding, and bind builds it from the view found under progress_layout.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final RelativeLayout registerContainer;

  @NonNull
  public final View registerLine;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so that instances come only from bind, which checks every argument first.
   */
  private FragmentLogin1NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickAreaForgotPassword, @NonNull TextView clickAreaLogin,
      @NonNull EditText inputName, @NonNull EditText inputPassword, @NonNull ImageView loginClose,
      @NonNull Guideline loginGuideline, @NonNull TextView loginHeadline,
      @NonNull IncludeProgressBinding progressLayout, @NonNull TextView registerBtn,
      @NonNull RelativeLayout registerContainer, @NonNull View registerLine,
      @NonNull TextView registerTitle, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.clickAreaForgotPassword = clickAreaForgotPassword;
    this.clickAreaLogin = clickAreaLogin;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.loginClose = loginClose;
    this.loginGuideline = loginGuideline;
    this.loginHeadline = loginHeadline;
    this.progressLayout = progressLayout;
    this.registerBtn = registerBtn;
    this.registerContainer = registerContainer;
    this.registerLine = registerLine;
    this.registerTitle = registerTitle;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin1NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree while still letting parent set its layout
    // params. Attachment is done explicitly below, which dereferences parent, so a null parent
    // must come with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_login1_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin1NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids are resolved in declaration order, each assigned to id before its lookup, so a
      // break leaves id at the first missing view. For example, if both click areas and input_name
      // are present but input_password is absent, the exception names input_password and no later
      // id is checked.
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

      id = R.id.progress_layout;
      // The include is located and null-checked like any other view, so a missing include is
      // reported under progress_layout's name before it is wrapped.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // This wrapping happens in the middle of the lookups, so it runs only if the first eight
      // views exist. If a later lookup fails, the nested binding that was built is simply
      // discarded.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_container;
      RelativeLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      id = R.id.register_line;
      View registerLine = ViewBindings.findChildViewById(rootView, id);
      if (registerLine == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen children have been found. A
      // tree with another root type fails here with ClassCastException.
      return new FragmentLogin1NewBinding((ConstraintLayout) rootView, clickAreaForgotPassword,
          clickAreaLogin, inputName, inputPassword, loginClose, loginGuideline, loginHeadline,
          binding_progressLayout, registerBtn, registerContainer, registerLine, registerTitle,
          textView1);
    }
    // Reached only through a break. getResourceName turns the remembered numeric id into its
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
