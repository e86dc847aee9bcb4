/*
 * Binds a layout rooted in a RelativeLayout with three required children: two LinearLayouts and a
 * CustomTextView. inflate inflates the layout and calls bind. bind looks the ids up in order and
 * builds the object only if all are found; otherwise it throws with the first missing id's name.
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

public final class FragmentNoConnectivityBinding implements ViewBinding {
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  public final LinearLayout bottomBody;

  /**
   * The lookup in bind casts its result to CustomTextView, so a view of another class under
   * click_area_retry fails with ClassCastException.
   */
  public final CustomTextView clickAreaRetry;

  public final LinearLayout topBody;

  private FragmentNoConnectivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBody, @NonNull CustomTextView clickAreaRetry,
      @NonNull LinearLayout topBody) {
    this.rootView = rootView;
    this.bottomBody = bottomBody;
    this.clickAreaRetry = clickAreaRetry;
    this.topBody = topBody;
  }

  @NonNull
  public static FragmentNoConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the same bind path serves both attached and detached roots.
    View root = inflater.inflate(R.layout.fragment_no_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoConnectivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // top_body is checked last, so a layout lacking both bottom_body and top_body reports
    // bottom_body, the first failure in this order.
    missingId: {
      id = R.id.bottom_body;
      LinearLayout bottomBody = ViewBindings.findChildViewById(rootView, id);
      if (bottomBody == null) {
        break missingId;
      }

      id = R.id.click_area_retry;
      CustomTextView clickAreaRetry = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaRetry == null) {
        break missingId;
      }

      id = R.id.top_body;
      LinearLayout topBody = ViewBindings.findChildViewById(rootView, id);
      if (topBody == null) {
        break missingId;
      }

      // Reached only after all three views were found. rootView must be a RelativeLayout for the
      // cast.
      return new FragmentNoConnectivityBinding((RelativeLayout) rootView, bottomBody,
          clickAreaRetry, topBody);
    }
    // Uses the id of the failing lookup to name the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
