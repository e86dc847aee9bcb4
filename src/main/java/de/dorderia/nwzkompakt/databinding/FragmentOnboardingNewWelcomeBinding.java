/*
 * Gives typed access to the welcome onboarding layout, whose RelativeLayout root holds a scroll
 * view for the description, an info text, a header, an image, a button and a logo image. inflate
 * builds the tree from R.layout.fragment_onboarding_new_welcome and passes it to bind, which looks
 * up each child by id. Five children are required, and the first one missing aborts with a
 * NullPointerException naming it. The logo is looked up without a check and may be null in the
 * result, so callers must test logo before using it.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentOnboardingNewWelcomeBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings here, this root is a RelativeLayout,
   * and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView descContainer;

  @NonNull
  public final TextView infotext;

  /**
   * The only field that can be null; bind guarantees every other view reference.
   */
  @Nullable
  public final ImageView logo;

  @NonNull
  public final CustomTextView onboarding0Button;

  @NonNull
  public final TextView onboardingWelcomeHeader;

  @NonNull
  public final ImageView onboardingWelcomeImage;

  /**
   * Private, so instances come only from bind; the constructor accepts a null logo without
   * complaint.
   */
  private FragmentOnboardingNewWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView descContainer, @NonNull TextView infotext, @Nullable ImageView logo,
      @NonNull CustomTextView onboarding0Button, @NonNull TextView onboardingWelcomeHeader,
      @NonNull ImageView onboardingWelcomeImage) {
    this.rootView = rootView;
    this.descContainer = descContainer;
    this.infotext = infotext;
    this.logo = logo;
    this.onboarding0Button = onboarding0Button;
    this.onboardingWelcomeHeader = onboardingWelcomeHeader;
    this.onboardingWelcomeImage = onboardingWelcomeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNewWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's root; a non-null parent
    // still contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_onboarding_new_welcome, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNewWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the return to the throw below, reporting whichever id was assigned last.
    missingId: {
      id = R.id.desc_container;
      ScrollView descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.infotext;
      TextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      // The logo is optional and may be absent from this layout variant.
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);

      // The logo lookup never assigns id, so if a later view is missing, id names that view and
      // never the logo.
      id = R.id.onboarding_0_button;
      CustomTextView onboarding0Button = ViewBindings.findChildViewById(rootView, id);
      if (onboarding0Button == null) {
        break missingId;
      }

      id = R.id.onboarding_welcome_header;
      TextView onboardingWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingWelcomeHeader == null) {
        break missingId;
      }

      id = R.id.onboarding_welcome_image;
      ImageView onboardingWelcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingWelcomeImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and logo is passed on as found, possibly null.
      return new FragmentOnboardingNewWelcomeBinding((RelativeLayout) rootView, descContainer,
          infotext, logo, onboarding0Button, onboardingWelcomeHeader, onboardingWelcomeImage);
    }
    // The message uses the resource name of the first missing required view, for example the
    // header's entry name if only onboarding_welcome_header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
