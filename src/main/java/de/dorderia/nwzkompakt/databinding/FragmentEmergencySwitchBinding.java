/*
 * Wraps the view tree of the fragment_emergency_switch layout and exposes its RelativeLayout root,
 * one Button and one TextView as final fields. Both inflate overloads end in bind, and bind can
 * also be called on a tree that already exists. bind finds every required child before the private
 * constructor runs, so an instance never holds a missing view.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentEmergencySwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emergencyButton;

  @NonNull
  public final TextView emergencyTextview;

  private FragmentEmergencySwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button emergencyButton, @NonNull TextView emergencyTextview) {
    this.rootView = rootView;
    this.emergencyButton = emergencyButton;
    this.emergencyTextview = emergencyTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies its
    // layout params. Attaching is done below, so it happens exactly once, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emergency_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencySwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if the button exists but the text view does not, the exception names
      // emergency_textview.
      id = R.id.emergency_button;
      Button emergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyButton == null) {
        break missingId;
      }

      id = R.id.emergency_textview;
      TextView emergencyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTextview == null) {
        break missingId;
      }

      return new FragmentEmergencySwitchBinding((RelativeLayout) rootView, emergencyButton,
          emergencyTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
