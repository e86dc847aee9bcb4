/*
 * Binds the onboarding screen layout's root ConstraintLayout and three child views to typed
 * fields. The inflate overloads build the view tree from the layout resource, optionally add it to
 * a parent, then hand it to bind. bind looks up each child by id and builds the binding only when
 * all three are found; otherwise it throws with the missing view's resource name.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentOnboarding0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final TextView infotext;

  @NonNull
  public final CustomTextView onboarding0Button;

  private FragmentOnboarding0Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull TextView infotext,
      @NonNull CustomTextView onboarding0Button) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.infotext = infotext;
    this.onboarding0Button = onboarding0Button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding0Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root rather than the
    // parent, which bind needs; attaching is done by hand after.
    View root = inflater.inflate(R.layout.fragment_onboarding_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding0Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the missing view, which skips
    // the return and reaches the throw.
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

      id = R.id.onboarding_0_button;
      CustomTextView onboarding0Button = ViewBindings.findChildViewById(rootView, id);
      if (onboarding0Button == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentOnboarding0Binding((ConstraintLayout) rootView, bottomBody, infotext,
          onboarding0Button);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing infotext gives a
    // name ending in id/infotext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
