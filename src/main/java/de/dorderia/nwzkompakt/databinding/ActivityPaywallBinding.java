/*
 * Typed view binding for the activity_paywall layout, a ConstraintLayout root. The root holds a
 * title, an info text, buy, login, register and forgotten-password texts, a close image and two
 * containers. inflate produces the view tree, and bind resolves all ten required children by id in
 * a fixed order, stopping at the first one that is missing. The private constructor then stores
 * the children in final fields that callers read directly.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ActivityPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final TextView infotext;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * The field name keeps the spelling of its layout id paywall_buton_login, which is the id bind
   * looks up.
   */
  @NonNull
  public final TextView paywallButonLogin;

  @NonNull
  public final TextView paywallButtonBuy;

  @NonNull
  public final ImageView paywallButtonClose;

  @NonNull
  public final TextView paywallButtonRegister;

  @NonNull
  public final TextView paywallForgetPass;

  @NonNull
  public final TextView paywallOderText;

  @NonNull
  public final TextView paywallTitle;

  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull TextView infotext,
      @NonNull FrameLayout mainContainer, @NonNull TextView paywallButonLogin,
      @NonNull TextView paywallButtonBuy, @NonNull ImageView paywallButtonClose,
      @NonNull TextView paywallButtonRegister, @NonNull TextView paywallForgetPass,
      @NonNull TextView paywallOderText, @NonNull TextView paywallTitle) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.infotext = infotext;
    this.mainContainer = mainContainer;
    this.paywallButonLogin = paywallButonLogin;
    this.paywallButtonBuy = paywallButtonBuy;
    this.paywallButtonClose = paywallButtonClose;
    this.paywallButtonRegister = paywallButtonRegister;
    this.paywallForgetPass = paywallForgetPass;
    this.paywallOderText = paywallOderText;
    this.paywallTitle = paywallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its ConstraintLayout root; when
    // attachToParent is true, it is added to parent only after inflation, and bind runs on the
    // root either way.
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one assigns id first, so the first missing view breaks
    // out with id still holding its identifier; a layout missing both infotext and paywall_title
    // reports only infotext.
    missingId: {
      id = R.id.bottom_body;
      // findChildViewById is generic, so a child with the right id but a different widget class
      // fails with ClassCastException at this assignment rather than returning null.
      LinearLayout bottomBody = ViewBindings.findChildViewById(rootView, id);
      if (bottomBody == null) {
        break missingId;
      }

      id = R.id.infotext;
      TextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.paywall_buton_login;
      TextView paywallButonLogin = ViewBindings.findChildViewById(rootView, id);
      if (paywallButonLogin == null) {
        break missingId;
      }

      id = R.id.paywall_button_buy;
      TextView paywallButtonBuy = ViewBindings.findChildViewById(rootView, id);
      if (paywallButtonBuy == null) {
        break missingId;
      }

      id = R.id.paywall_button_close;
      ImageView paywallButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (paywallButtonClose == null) {
        break missingId;
      }

      id = R.id.paywall_button_register;
      TextView paywallButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (paywallButtonRegister == null) {
        break missingId;
      }

      id = R.id.paywall_forget_pass;
      TextView paywallForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (paywallForgetPass == null) {
        break missingId;
      }

      id = R.id.paywall_oder_text;
      TextView paywallOderText = ViewBindings.findChildViewById(rootView, id);
      if (paywallOderText == null) {
        break missingId;
      }

      id = R.id.paywall_title;
      TextView paywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (paywallTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast to ConstraintLayout without a
      // check, which throws ClassCastException if the layout's root is another type.
      return new ActivityPaywallBinding((ConstraintLayout) rootView, bottomBody, infotext,
          mainContainer, paywallButonLogin, paywallButtonBuy, paywallButtonClose,
          paywallButtonRegister, paywallForgetPass, paywallOderText, paywallTitle);
    }
    // The NullPointerException carries the resource name of the missing id, which getResourceName
    // resolves from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
