/*
 * Binds the push settings row, a LinearLayout holding a title TextView and a ToggleButton. Either
 * inflate overload builds the view and calls bind, which resolves push_title and then push_toggle
 * and throws a NullPointerException naming the first one absent.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushTitle;

  @NonNull
  public final ToggleButton pushToggle;

  private ListItemPushSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView pushTitle,
      @NonNull ToggleButton pushToggle) {
    this.rootView = rootView;
    this.pushTitle = pushTitle;
    this.pushToggle = pushToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static ListItemPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPushSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      // Reached only when the title was found, so a row missing both views reports push_title
      // alone.
      id = R.id.push_toggle;
      ToggleButton pushToggle = ViewBindings.findChildViewById(rootView, id);
      if (pushToggle == null) {
        break missingId;
      }

      // The root cast is last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only after both children are found.
      return new ListItemPushSettingsBinding((LinearLayout) rootView, pushTitle, pushToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
