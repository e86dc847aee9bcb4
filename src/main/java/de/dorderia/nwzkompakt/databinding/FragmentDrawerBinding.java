/*
 * Binds fragment_drawer: a RelativeLayout root with two RecyclerViews and a TabHost made of a
 * TabWidget and a FrameLayout for tab content. The tab views use the platform ids
 * android.R.id.tabhost, tabs and tabcontent, which TabHost.setup() looks for. The recycler views
 * use ids from the app's own R class. inflate delegates to bind, which checks all five views in
 * order and throws a NullPointerException naming the first missing one.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ressortsRecyclerView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private FragmentDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ressortsRecyclerView, @NonNull RecyclerView settingsRecyclerView,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.ressortsRecyclerView = ressortsRecyclerView;
    this.settingsRecyclerView = settingsRecyclerView;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the addView below does it only when asked, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ressortsRecyclerView;
      RecyclerView ressortsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ressortsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settingsRecyclerView;
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      // A platform id rather than an app id, so on failure getResourceName reports it under the
      // android package, for example android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // All five views are non-null here. The root cast assumes a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new FragmentDrawerBinding((RelativeLayout) rootView, ressortsRecyclerView,
          settingsRecyclerView, tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
