/*
 * Gives typed access to the second onboarding layout: a ConstraintLayout root containing a bottom
 * LinearLayout, an info text, a spacer view and two text views. inflate builds the tree from
 * R.layout.fragment_onboarding_2, and bind resolves the five children by id in declaration order.
 * The first missing child aborts with a NullPointerException carrying its resource name, so a
 * binding exists only when all five were found.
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

public final class FragmentOnboarding2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final TextView infotext;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View onboarding2BottomSpacer;

  @NonNull
  public final TextView onboarding2Button;

  @NonNull
  public final TextView onboarding2Datenschutzerklaerung;

  /**
   * Private, so bind is the only way to obtain an instance with every reference filled.
   */
  private FragmentOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull TextView infotext,
      @NonNull View onboarding2BottomSpacer, @NonNull TextView onboarding2Button,
      @NonNull TextView onboarding2Datenschutzerklaerung) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.infotext = infotext;
    this.onboarding2BottomSpacer = onboarding2BottomSpacer;
    this.onboarding2Button = onboarding2Button;
    this.onboarding2Datenschutzerklaerung = onboarding2Datenschutzerklaerung;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The optional attach below keeps the returned root equal to
    // the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_onboarding_2, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break out of this block jumps to the throw after it, and id still holds the id of the
    // lookup that failed.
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

      // The spacer is required like every other view here, so a layout without
      // onboarding_2_bottom_spacer makes bind throw.
      id = R.id.onboarding_2_bottom_spacer;
      View onboarding2BottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (onboarding2BottomSpacer == null) {
        break missingId;
      }

      id = R.id.onboarding_2_button;
      TextView onboarding2Button = ViewBindings.findChildViewById(rootView, id);
      if (onboarding2Button == null) {
        break missingId;
      }

      id = R.id.onboarding_2_datenschutzerklaerung;
      TextView onboarding2Datenschutzerklaerung = ViewBindings.findChildViewById(rootView, id);
      if (onboarding2Datenschutzerklaerung == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // at this point.
      return new FragmentOnboarding2Binding((ConstraintLayout) rootView, bottomBody, infotext,
          onboarding2BottomSpacer, onboarding2Button, onboarding2Datenschutzerklaerung);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
