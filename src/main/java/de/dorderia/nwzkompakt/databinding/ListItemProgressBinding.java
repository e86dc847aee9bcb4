/*
 * Binds the progress list row, a LinearLayout with no required children, so binding cannot fail on
 * a missing id. The container field and the root are the same view, obtained by casting whatever
 * inflate or the caller passes to bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class ListItemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleCardProgressBarContainer;

  private ListItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCardProgressBarContainer) {
    this.rootView = rootView;
    this.articleCardProgressBarContainer = articleCardProgressBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgressBinding bind(@NonNull View rootView) {
    // A cast of null would not throw and would build a binding holding null. This guard instead
    // turns a null view into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout articleCardProgressBarContainer = (LinearLayout) rootView;

    return new ListItemProgressBinding((LinearLayout) rootView, articleCardProgressBarContainer);
  }
}
