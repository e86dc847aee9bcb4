package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.FadingFloatingImageView;

public final class FragmentMoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout moinSwipeRefreshLayout;

  @NonNull
  public final FadingFloatingImageView pushSettingsButton;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentMoinBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout moinSwipeRefreshLayout,
      @NonNull FadingFloatingImageView pushSettingsButton, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.moinSwipeRefreshLayout = moinSwipeRefreshLayout;
    this.pushSettingsButton = pushSettingsButton;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root even when parent
    // is given. parent then only supplies layout params, and a true attachToParent requires it to
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_moin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // id is declared outside the labelled block so that after a break it names the lookup that
    // failed, for example R.id.recyclerview when only the list is missing.
    missingId: {
      id = R.id.moin_swipe_refresh_layout;
      SwipeRefreshLayout moinSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (moinSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.push_settings_button;
      FadingFloatingImageView pushSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting the root only after all three lookups means a root of another class throws
      // ClassCastException, not the missing-view error.
      return new FragmentMoinBinding((RelativeLayout) rootView, moinSwipeRefreshLayout,
          pushSettingsButton, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
