/*
 * Gives typed access to the views of the first onboarding layout, whose ConstraintLayout root
 * holds a bottom LinearLayout, an info text and two text views. inflate creates the tree from
 * R.layout.fragment_onboarding_1 and passes its root to bind. bind finds the four children by id
 * in a fixed order and throws a NullPointerException naming the first one absent. Otherwise it
 * returns a binding built through the private constructor.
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

public final class FragmentOnboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final TextView infotext;

  @NonNull
  public final TextView onboarding1Button;

  @NonNull
  public final TextView onboarding1Subbutton;

  private FragmentOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull TextView infotext,
      @NonNull TextView onboarding1Button, @NonNull TextView onboarding1Subbutton) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.infotext = infotext;
    this.onboarding1Button = onboarding1Button;
    this.onboarding1Subbutton = onboarding1Subbutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching turned off, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done separately, so the
    // view handed to bind is always the layout's root.
    View root = inflater.inflate(R.layout.fragment_onboarding_1, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block skips the return and reaches the throw below, with id still set to
    // the view that was not found.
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

      id = R.id.onboarding_1_button;
      TextView onboarding1Button = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1Button == null) {
        break missingId;
      }

      id = R.id.onboarding_1_subbutton;
      TextView onboarding1Subbutton = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1Subbutton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // here even when all children were found.
      return new FragmentOnboarding1Binding((ConstraintLayout) rootView, bottomBody, infotext,
          onboarding1Button, onboarding1Subbutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
