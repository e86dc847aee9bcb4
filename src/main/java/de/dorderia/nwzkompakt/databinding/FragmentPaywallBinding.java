/*
 * Gives typed access to the paywall layout. The ConstraintLayout root holds a bottom LinearLayout,
 * a FrameLayout container, a close image and text views for the title, the info text, and the buy,
 * login, register, forget-pass and oder-text entries. inflate creates the tree from
 * R.layout.fragment_paywall, and bind resolves all ten children by id in the order they are
 * declared. bind throws a NullPointerException naming the first missing child, so only a complete
 * set reaches the private constructor.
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

public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final TextView infotext;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Looked up by R.id.paywall_buton_login, so the layout id must keep that exact spelling or bind
   * throws.
   */
  @NonNull
  public final TextView paywallButonLogin;

  @NonNull
  public final TextView paywallButtonBuy;

  /**
   * The close control is an ImageView rather than a TextView like the other actions, so text
   * methods are not available on it.
   */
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

  /**
   * Private, so every instance comes from bind with all ten references non-null.
   */
  private FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view passed to bind is the layout's own root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the failed view. If
    // only paywall_title were missing, the nine earlier lookups succeed and the message names
    // paywall_title.
    missingId: {
      id = R.id.bottom_body;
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

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, bottomBody, infotext,
          mainContainer, paywallButonLogin, paywallButtonBuy, paywallButtonClose,
          paywallButtonRegister, paywallForgetPass, paywallOderText, paywallTitle);
    }
    // getResourceName converts the failing id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
