/*
 * Holds the ConstraintLayout root of a layout plus four required children: a LinearLayout, two
 * CustomTextView instances and a Guideline. inflate creates the tree and calls bind. bind resolves
 * each id in order and throws with the first missing id's name; otherwise it builds the object, so
 * every field refers to a view found in that tree.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class FragmentMytopicsLoggedoffBinding implements ViewBinding {
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  public final LinearLayout bottomBody;

  public final CustomTextView clickAreaLogin;

  public final CustomTextView clickAreaRegister;

  /**
   * Required like the other fields, so bind fails if the layout has no view with this id.
   */
  public final Guideline epaperGuideline;

  private FragmentMytopicsLoggedoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull CustomTextView clickAreaLogin,
      @NonNull CustomTextView clickAreaRegister, @NonNull Guideline epaperGuideline) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.clickAreaLogin = clickAreaLogin;
    this.clickAreaRegister = clickAreaRegister;
    this.epaperGuideline = epaperGuideline;
  }

  @NonNull
  public static FragmentMytopicsLoggedoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytopicsLoggedoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment follows through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mytopics_loggedoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytopicsLoggedoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if click_area_register is absent, bottom_body and click_area_login are found
    // first. id is then set to R.id.click_area_register, and the break carries that id to the
    // throw below.
    missingId: {
      id = R.id.bottom_body;
      LinearLayout bottomBody = ViewBindings.findChildViewById(rootView, id);
      if (bottomBody == null) {
        break missingId;
      }

      id = R.id.click_area_login;
      // The lookup result is cast to CustomTextView on assignment, so a view with this id of
      // another class causes ClassCastException rather than the missing-view error.
      CustomTextView clickAreaLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaLogin == null) {
        break missingId;
      }

      id = R.id.click_area_register;
      CustomTextView clickAreaRegister = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaRegister == null) {
        break missingId;
      }

      id = R.id.epaper_guideline;
      Guideline epaperGuideline = ViewBindings.findChildViewById(rootView, id);
      if (epaperGuideline == null) {
        break missingId;
      }

      // Reached only when all four views were found. rootView must actually be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentMytopicsLoggedoffBinding((ConstraintLayout) rootView, bottomBody,
          clickAreaLogin, clickAreaRegister, epaperGuideline);
    }
    // Builds the message from the last id assigned, which is the first one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
