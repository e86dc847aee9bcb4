/*
 * Binds the register benefit row: a LinearLayout root, also exposed as
 * listItemRegisterBenefitRoot, with one TextView for the benefit text. inflate creates the view
 * from the layout and passes it to bind. bind casts the root first, then requires
 * list_item_register_benefit_text and throws a NullPointerException with its resource name when it
 * is missing.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemRegisterBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, filled by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout listItemRegisterBenefitRoot;

  @NonNull
  public final TextView listItemRegisterBenefitText;

  private ListItemRegisterBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemRegisterBenefitRoot,
      @NonNull TextView listItemRegisterBenefitText) {
    this.rootView = rootView;
    this.listItemRegisterBenefitRoot = listItemRegisterBenefitRoot;
    this.listItemRegisterBenefitText = listItemRegisterBenefitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegisterBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. The view joins parent only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ListItemRegisterBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_register_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegisterBenefitBinding bind(@NonNull View rootView) {
    // Casting before the lookup makes a wrong root type fail with ClassCastException even if the
    // text view is also missing.
    LinearLayout listItemRegisterBenefitRoot = (LinearLayout) rootView;

    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.list_item_register_benefit_text;
      TextView listItemRegisterBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (listItemRegisterBenefitText == null) {
        break missingId;
      }

      return new ListItemRegisterBenefitBinding((LinearLayout) rootView,
          listItemRegisterBenefitRoot, listItemRegisterBenefitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
