/*
 * Holds references to the six required views of a layout rooted in a ConstraintLayout: a
 * LinearLayout, four TextViews and an ImageView. inflate inflates the layout and delegates to
 * bind. bind looks up the ids in field order and stops at the first absent one, throwing with its
 * name. Otherwise it passes all six views to the private constructor, so every public field is
 * non-null once an instance exists.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentMonatsPassInactiveBinding implements ViewBinding {
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private final ConstraintLayout rootView;

  public final LinearLayout bottomBody;

  public final TextView infotext;

  /**
   * Typed as TextView. Because findChildViewById's result is cast on assignment, a view with this
   * id that is not a TextView makes bind throw ClassCastException.
   */
  public final TextView monthPassButtonBuy;

  public final ImageView monthPassClose;

  public final TextView monthPassDatenschutzerklaerung;

  public final TextView monthPassRestore;

  /**
   * Private. bind is its only caller and passes only views it has already null-checked.
   */
  private FragmentMonatsPassInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull TextView infotext,
      @NonNull TextView monthPassButtonBuy, @NonNull ImageView monthPassClose,
      @NonNull TextView monthPassDatenschutzerklaerung, @NonNull TextView monthPassRestore) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.infotext = infotext;
    this.monthPassButtonBuy = monthPassButtonBuy;
    this.monthPassClose = monthPassClose;
    this.monthPassDatenschutzerklaerung = monthPassDatenschutzerklaerung;
    this.monthPassRestore = monthPassRestore;
  }

  @NonNull
  public static FragmentMonatsPassInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonatsPassInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added to parent
    // afterwards, then bound the same way as a detached root.
    View root = inflater.inflate(R.layout.fragment_monats_pass_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonatsPassInactiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order: bottom_body, infotext, month_pass_button_buy, month_pass_close,
    // month_pass_datenschutzerklaerung, month_pass_restore. If both infotext and
    // month_pass_restore are missing, only infotext is reported, because the break happens at the
    // first failure.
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

      id = R.id.month_pass_button_buy;
      TextView monthPassButtonBuy = ViewBindings.findChildViewById(rootView, id);
      if (monthPassButtonBuy == null) {
        break missingId;
      }

      id = R.id.month_pass_close;
      ImageView monthPassClose = ViewBindings.findChildViewById(rootView, id);
      if (monthPassClose == null) {
        break missingId;
      }

      id = R.id.month_pass_datenschutzerklaerung;
      TextView monthPassDatenschutzerklaerung = ViewBindings.findChildViewById(rootView, id);
      if (monthPassDatenschutzerklaerung == null) {
        break missingId;
      }

      id = R.id.month_pass_restore;
      TextView monthPassRestore = ViewBindings.findChildViewById(rootView, id);
      if (monthPassRestore == null) {
        break missingId;
      }

      // Reached only after all six checks pass. The unchecked cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentMonatsPassInactiveBinding((ConstraintLayout) rootView, bottomBody, infotext,
          monthPassButtonBuy, monthPassClose, monthPassDatenschutzerklaerung, monthPassRestore);
    }
    // id still holds the value set just before the failing lookup, and getResourceName renders it
    // as a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
