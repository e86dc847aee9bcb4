/*
 * Wraps the views of the fragment_regwall layout in typed final fields. inflate inflates the
 * layout, optionally adds the root to a parent, and then calls bind. bind looks up six child views
 * by id in a fixed order and constructs the binding only when all six were found. Otherwise it
 * throws, naming the first missing id. The root must be a RelativeLayout, because bind casts it.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentRegwallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBody;

  @NonNull
  public final CustomTextView clickAreaLogin;

  @NonNull
  public final CustomTextView clickAreaRegister;

  @NonNull
  public final CustomTextView regwallHeadline2;

  @NonNull
  public final CustomTextView regwallHeadline3;

  @NonNull
  public final LinearLayout topBody;

  /**
   * Private, so every instance comes from bind with all six references already null-checked.
   */
  private FragmentRegwallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull CustomTextView clickAreaLogin,
      @NonNull CustomTextView clickAreaRegister, @NonNull CustomTextView regwallHeadline2,
      @NonNull CustomTextView regwallHeadline3, @NonNull LinearLayout topBody) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.clickAreaLogin = clickAreaLogin;
    this.clickAreaRegister = clickAreaRegister;
    this.regwallHeadline2 = regwallHeadline2;
    this.regwallHeadline3 = regwallHeadline3;
    this.topBody = topBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params while
    // inflate still returns the layout root, which bind searches. Attaching happens just below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_regwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegwallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: when click_area_register is missing, bottom_body and click_area_login are found, id
    // is set to R.id.click_area_register, the lookup returns null and control leaves the block, so
    // the message names that id.
    missingId: {
      id = R.id.bottom_body;
      LinearLayout bottomBody = ViewBindings.findChildViewById(rootView, id);
      if (bottomBody == null) {
        break missingId;
      }

      id = R.id.click_area_login;
      // The lookup's generic result is cast to CustomTextView here. A view of another class under
      // that id throws ClassCastException instead of being treated as missing.
      CustomTextView clickAreaLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaLogin == null) {
        break missingId;
      }

      id = R.id.click_area_register;
      CustomTextView clickAreaRegister = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaRegister == null) {
        break missingId;
      }

      id = R.id.regwall_headline_2;
      CustomTextView regwallHeadline2 = ViewBindings.findChildViewById(rootView, id);
      if (regwallHeadline2 == null) {
        break missingId;
      }

      id = R.id.regwall_headline_3;
      CustomTextView regwallHeadline3 = ViewBindings.findChildViewById(rootView, id);
      if (regwallHeadline3 == null) {
        break missingId;
      }

      id = R.id.top_body;
      LinearLayout topBody = ViewBindings.findChildViewById(rootView, id);
      if (topBody == null) {
        break missingId;
      }

      return new FragmentRegwallBinding((RelativeLayout) rootView, bottomBody, clickAreaLogin,
          clickAreaRegister, regwallHeadline2, regwallHeadline3, topBody);
    }
    // The numeric id is turned into its resource name for the message, and nothing is returned on
    // this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
