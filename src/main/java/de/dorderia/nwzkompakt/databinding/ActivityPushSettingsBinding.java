/*
 * Collects the close button, done button and list of the activity_push_settings layout under its
 * LinearLayout root. inflate produces the view tree and hands it to bind. bind finds each child by
 * id in the order close, done, list, and builds the holder only when all three are present. The
 * holder keeps the views it was given and does not inflate anything again.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ActivityPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushClose;

  @NonNull
  public final ImageView pushDone;

  /**
   * A RecyclerView found by id. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView pushList;

  private ActivityPushSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushClose, @NonNull ImageView pushDone, @NonNull RecyclerView pushList) {
    this.rootView = rootView;
    this.pushClose = pushClose;
    this.pushDone = pushDone;
    this.pushList = pushList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when attachToParent is true; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in the order close, done, list. The first absent view ends the block, so later
      // ones are not looked up.
      id = R.id.push_close;
      ImageView pushClose = ViewBindings.findChildViewById(rootView, id);
      if (pushClose == null) {
        break missingId;
      }

      id = R.id.push_done;
      ImageView pushDone = ViewBindings.findChildViewById(rootView, id);
      if (pushDone == null) {
        break missingId;
      }

      id = R.id.push_list;
      RecyclerView pushList = ViewBindings.findChildViewById(rootView, id);
      if (pushList == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed.
      return new ActivityPushSettingsBinding((LinearLayout) rootView, pushClose, pushDone,
          pushList);
    }
    // If push_done is absent but push_close is present, id still holds push_done here, and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
