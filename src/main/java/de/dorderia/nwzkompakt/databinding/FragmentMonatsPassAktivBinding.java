/*
 * Wraps one inflated layout whose root is a ScrollView and keeps direct references to ten of its
 * child views, so callers reach them without repeated id lookups. Callers get an instance through
 * inflate, which inflates the layout resource and passes its root to bind, or they call bind
 * directly on a view tree they already hold. bind looks up each child by id in a fixed order. It
 * either builds the object from all ten views or throws with the name of the first id it could not
 * find, so an instance never holds a null view.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentMonatsPassAktivBinding implements ViewBinding {
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Set from the View handed to bind and cast there, so a layout whose root is not a ScrollView
   * fails inside bind with a ClassCastException.
   */
  private final ScrollView rootView;

  public final TextView monthPassActiveAppName;

  public final Button monthPassActiveBackButton;

  public final TextView monthPassActiveHead;

  public final TextView monthPassActiveText1;

  public final TextView monthPassActiveText2;

  public final TextView monthPassActiveText3;

  public final TextView monthPassStatus1;

  public final TextView monthPassStatus2;

  public final RelativeLayout monthPassStatusContainer;

  public final ImageView monthPassStatusIcon;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes in.
   */
  private FragmentMonatsPassAktivBinding(@NonNull ScrollView rootView,
      @NonNull TextView monthPassActiveAppName, @NonNull Button monthPassActiveBackButton,
      @NonNull TextView monthPassActiveHead, @NonNull TextView monthPassActiveText1,
      @NonNull TextView monthPassActiveText2, @NonNull TextView monthPassActiveText3,
      @NonNull TextView monthPassStatus1, @NonNull TextView monthPassStatus2,
      @NonNull RelativeLayout monthPassStatusContainer, @NonNull ImageView monthPassStatusIcon) {
    this.rootView = rootView;
    this.monthPassActiveAppName = monthPassActiveAppName;
    this.monthPassActiveBackButton = monthPassActiveBackButton;
    this.monthPassActiveHead = monthPassActiveHead;
    this.monthPassActiveText1 = monthPassActiveText1;
    this.monthPassActiveText2 = monthPassActiveText2;
    this.monthPassActiveText3 = monthPassActiveText3;
    this.monthPassStatus1 = monthPassStatus1;
    this.monthPassStatus2 = monthPassStatus2;
    this.monthPassStatusContainer = monthPassStatusContainer;
    this.monthPassStatusIcon = monthPassStatusIcon;
  }

  @NonNull
  public static FragmentMonatsPassAktivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonatsPassAktivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monats_pass_aktiv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonatsPassAktivBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the id that failed.
    // For example, if monthPassActiveHead is absent, the first two lookups succeed, id becomes
    // R.id.monthPassActiveHead, and the third check breaks out carrying that value.
    missingId: {
      id = R.id.monthPassActiveAppName;
      TextView monthPassActiveAppName = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveAppName == null) {
        break missingId;
      }

      id = R.id.monthPassActiveBackButton;
      Button monthPassActiveBackButton = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveBackButton == null) {
        break missingId;
      }

      id = R.id.monthPassActiveHead;
      TextView monthPassActiveHead = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveHead == null) {
        break missingId;
      }

      id = R.id.monthPassActiveText1;
      TextView monthPassActiveText1 = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveText1 == null) {
        break missingId;
      }

      id = R.id.monthPassActiveText2;
      TextView monthPassActiveText2 = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveText2 == null) {
        break missingId;
      }

      id = R.id.monthPassActiveText3;
      TextView monthPassActiveText3 = ViewBindings.findChildViewById(rootView, id);
      if (monthPassActiveText3 == null) {
        break missingId;
      }

      id = R.id.monthPassStatus1;
      TextView monthPassStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (monthPassStatus1 == null) {
        break missingId;
      }

      id = R.id.monthPassStatus2;
      TextView monthPassStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (monthPassStatus2 == null) {
        break missingId;
      }

      id = R.id.monthPassStatusContainer;
      RelativeLayout monthPassStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthPassStatusContainer == null) {
        break missingId;
      }

      id = R.id.monthPassStatusIcon;
      ImageView monthPassStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthPassStatusIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The cast of rootView is
      // unchecked and fails if the layout root is a different type.
      return new FragmentMonatsPassAktivBinding((ScrollView) rootView, monthPassActiveAppName,
          monthPassActiveBackButton, monthPassActiveHead, monthPassActiveText1,
          monthPassActiveText2, monthPassActiveText3, monthPassStatus1, monthPassStatus2,
          monthPassStatusContainer, monthPassStatusIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required child break at bind time, rather than
    // later when the null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
