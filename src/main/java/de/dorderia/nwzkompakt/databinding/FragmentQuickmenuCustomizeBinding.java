/*
 * Gives typed access to the quick menu customize screen: two image buttons, two texts and an
 * EpoxyRecyclerView under a ConstraintLayout root. inflate loads
 * R.layout.fragment_quickmenu_customize and passes the root to bind. bind resolves the five ids in
 * order and either builds the binding or throws, naming the first missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import de.dorderia.nwzkompakt.R;

public final class FragmentQuickmenuCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonSave;

  /**
   * Declared as EpoxyRecyclerView, so the view under R.id.recyclerview must be that class or a
   * subclass. Because findChildViewById returns a generic type, a view of the wrong class fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerview;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragmentQuickmenuCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView buttonSave,
      @NonNull EpoxyRecyclerView recyclerview, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSave = buttonSave;
    this.recyclerview = recyclerview;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickmenuCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static FragmentQuickmenuCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of parent, which is
    // what bind requires.
    View root = inflater.inflate(R.layout.fragment_quickmenu_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickmenuCustomizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_save;
      ImageView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      EpoxyRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new FragmentQuickmenuCustomizeBinding((ConstraintLayout) rootView, buttonClose,
          buttonSave, recyclerview, text, title);
    }
    // Example: if button_save is absent, id is left at R.id.button_save, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
