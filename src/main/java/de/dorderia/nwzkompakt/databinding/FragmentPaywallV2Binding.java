/*
 * Holds typed references to the views of the paywall layout, so callers reach them through fields
 * instead of repeated lookups. An instance comes from one of the two inflate methods, which load
 * R.layout.fragment_paywall_v2 and pass the root to bind, or from bind called directly on an
 * already inflated root. bind looks up the required ids one after another in a fixed order. It
 * either builds the binding from all of them or throws, so a constructed instance never holds a
 * null view. The references are final and set once at construction; the class keeps no other
 * state.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

/**
 * The constructor is private, so every instance comes out of bind. Each public field holds the
 * view found for one layout id.
 */
public final class FragmentPaywallV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the root to ScrollView, so a root of another
   * view class fails with ClassCastException inside bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final RelativeLayout paywallContentContainer;

  @NonNull
  public final TextView paywallDetailedInfo;

  @NonNull
  public final TextView paywallFreeWeek;

  @NonNull
  public final TextView paywallHeader;

  @NonNull
  public final LinearLayout paywallListFeatures;

  @NonNull
  public final TextView paywallLogin;

  @NonNull
  public final LinearLayout paywallLoginContainer;

  @NonNull
  public final TextView paywallPeriod;

  @NonNull
  public final TextView paywallPrice;

  @NonNull
  public final TextView paywallPrivacy;

  @NonNull
  public final LinearLayout paywallPrivacyContainer;

  @NonNull
  public final TextView paywallPurchaseBtn;

  @NonNull
  public final RelativeLayout paywallSubscriptionBox;

  @NonNull
  public final RelativeLayout paywallSubscriptionBoxLine1;

  @NonNull
  public final RelativeLayout paywallSubscriptionBoxLine2;

  @NonNull
  public final TextView paywallTextMonthly;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is the same object as rootView. bind takes it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout subscriptionBoxRoot;

  @NonNull
  public final TextView textAlreadySubscribed;

  @NonNull
  public final TextView textValidity;

  /**
   * Only stores references. All checks run in bind before this call, which is why every parameter
   * can be non-null.
   */
  private FragmentPaywallV2Binding(@NonNull ScrollView rootView, @NonNull ImageView buttonClose,
      @NonNull RelativeLayout paywallContentContainer, @NonNull TextView paywallDetailedInfo,
      @NonNull TextView paywallFreeWeek, @NonNull TextView paywallHeader,
      @NonNull LinearLayout paywallListFeatures, @NonNull TextView paywallLogin,
      @NonNull LinearLayout paywallLoginContainer, @NonNull TextView paywallPeriod,
      @NonNull TextView paywallPrice, @NonNull TextView paywallPrivacy,
      @NonNull LinearLayout paywallPrivacyContainer, @NonNull TextView paywallPurchaseBtn,
      @NonNull RelativeLayout paywallSubscriptionBox,
      @NonNull RelativeLayout paywallSubscriptionBoxLine1,
      @NonNull RelativeLayout paywallSubscriptionBoxLine2, @NonNull TextView paywallTextMonthly,
      @NonNull RelativeLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout subscriptionBoxRoot, @NonNull TextView textAlreadySubscribed,
      @NonNull TextView textValidity) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.paywallContentContainer = paywallContentContainer;
    this.paywallDetailedInfo = paywallDetailedInfo;
    this.paywallFreeWeek = paywallFreeWeek;
    this.paywallHeader = paywallHeader;
    this.paywallListFeatures = paywallListFeatures;
    this.paywallLogin = paywallLogin;
    this.paywallLoginContainer = paywallLoginContainer;
    this.paywallPeriod = paywallPeriod;
    this.paywallPrice = paywallPrice;
    this.paywallPrivacy = paywallPrivacy;
    this.paywallPrivacyContainer = paywallPrivacyContainer;
    this.paywallPurchaseBtn = paywallPurchaseBtn;
    this.paywallSubscriptionBox = paywallSubscriptionBox;
    this.paywallSubscriptionBoxLine1 = paywallSubscriptionBoxLine1;
    this.paywallSubscriptionBoxLine2 = paywallSubscriptionBoxLine2;
    this.paywallTextMonthly = paywallTextMonthly;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.subscriptionBoxRoot = subscriptionBoxRoot;
    this.textAlreadySubscribed = textAlreadySubscribed;
    this.textValidity = textValidity;
  }

  /**
   * The covariant return gives callers the ScrollView type without a cast, while the ViewBinding
   * contract itself only promises a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes have nothing to apply to. The caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentPaywallV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so that the root gets layout params built from it; attaching
   * is done here instead. When attachToParent is true, parent must be non-null, because addView is
   * called on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentPaywallV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root itself rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_paywall_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown while the
    // root already sits in parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. Ids are searched among the root's descendants in
   * the order below, and the first absent one ends the search, even when several are missing.
   */
  @NonNull
  public static FragmentPaywallV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that was
    // not found.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Example: if buttonClose is found but this lookup returns null, the break leaves id at
      // R.id.paywall_content_container, and that name ends up in the exception message.
      id = R.id.paywall_content_container;
      RelativeLayout paywallContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallContentContainer == null) {
        break missingId;
      }

      id = R.id.paywallDetailedInfo;
      TextView paywallDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (paywallDetailedInfo == null) {
        break missingId;
      }

      id = R.id.paywallFreeWeek;
      TextView paywallFreeWeek = ViewBindings.findChildViewById(rootView, id);
      if (paywallFreeWeek == null) {
        break missingId;
      }

      id = R.id.paywallHeader;
      TextView paywallHeader = ViewBindings.findChildViewById(rootView, id);
      if (paywallHeader == null) {
        break missingId;
      }

      id = R.id.paywallListFeatures;
      LinearLayout paywallListFeatures = ViewBindings.findChildViewById(rootView, id);
      if (paywallListFeatures == null) {
        break missingId;
      }

      id = R.id.paywallLogin;
      TextView paywallLogin = ViewBindings.findChildViewById(rootView, id);
      if (paywallLogin == null) {
        break missingId;
      }

      id = R.id.paywallLoginContainer;
      LinearLayout paywallLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallLoginContainer == null) {
        break missingId;
      }

      id = R.id.paywall_period;
      TextView paywallPeriod = ViewBindings.findChildViewById(rootView, id);
      if (paywallPeriod == null) {
        break missingId;
      }

      id = R.id.paywall_price;
      TextView paywallPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallPrice == null) {
        break missingId;
      }

      id = R.id.paywallPrivacy;
      TextView paywallPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (paywallPrivacy == null) {
        break missingId;
      }

      id = R.id.paywallPrivacyContainer;
      LinearLayout paywallPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.paywallPurchaseBtn;
      TextView paywallPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (paywallPurchaseBtn == null) {
        break missingId;
      }

      id = R.id.paywallSubscriptionBox;
      RelativeLayout paywallSubscriptionBox = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubscriptionBox == null) {
        break missingId;
      }

      id = R.id.paywall_subscription_box_line1;
      RelativeLayout paywallSubscriptionBoxLine1 = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubscriptionBoxLine1 == null) {
        break missingId;
      }

      id = R.id.paywall_subscription_box_line2;
      RelativeLayout paywallSubscriptionBoxLine2 = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubscriptionBoxLine2 == null) {
        break missingId;
      }

      id = R.id.paywall_textMonthly;
      TextView paywallTextMonthly = ViewBindings.findChildViewById(rootView, id);
      if (paywallTextMonthly == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up. The cast runs before the remaining
      // three lookups, so a root that is not a ScrollView throws ClassCastException here, whatever
      // the later ids would yield.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.subscriptionBox_root;
      RelativeLayout subscriptionBoxRoot = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBoxRoot == null) {
        break missingId;
      }

      id = R.id.textAlreadySubscribed;
      TextView textAlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (textAlreadySubscribed == null) {
        break missingId;
      }

      id = R.id.textValidity;
      TextView textValidity = ViewBindings.findChildViewById(rootView, id);
      if (textValidity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, which gives
      // the same object already held as scrollView.
      return new FragmentPaywallV2Binding((ScrollView) rootView, buttonClose,
          paywallContentContainer, paywallDetailedInfo, paywallFreeWeek, paywallHeader,
          paywallListFeatures, paywallLogin, paywallLoginContainer, paywallPeriod, paywallPrice,
          paywallPrivacy, paywallPrivacyContainer, paywallPurchaseBtn, paywallSubscriptionBox,
          paywallSubscriptionBoxLine1, paywallSubscriptionBoxLine2, paywallTextMonthly, rootLayout,
          scrollView, subscriptionBoxRoot, textAlreadySubscribed, textValidity);
    }
    // id holds the last value assigned before the break. getResourceName turns it into the
    // package:type/entry form and throws Resources.NotFoundException for an id the root's
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as an unchecked NullPointerException whose message ends with the
    // resource name, for example one ending in id/buttonClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
