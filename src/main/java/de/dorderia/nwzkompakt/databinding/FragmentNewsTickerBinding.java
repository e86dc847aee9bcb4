/*
 * Binds a layout rooted in a RelativeLayout that holds a RecyclerView and a SwipeRefreshLayout.
 * inflate inflates the layout and forwards the root to bind. bind requires both ids to be present
 * and otherwise throws with the missing id's resource name.
 */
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

public final class FragmentNewsTickerBinding implements ViewBinding {
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private final RelativeLayout rootView;

  public final RecyclerView newstickerRecyclerview;

  public final SwipeRefreshLayout newstickerSwipeRefreshLayout;

  private FragmentNewsTickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView newstickerRecyclerview,
      @NonNull SwipeRefreshLayout newstickerSwipeRefreshLayout) {
    this.rootView = rootView;
    this.newstickerRecyclerview = newstickerRecyclerview;
    this.newstickerSwipeRefreshLayout = newstickerSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentNewsTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added to parent only when attachToParent is
    // true, and is bound either way.
    View root = inflater.inflate(R.layout.fragment_news_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the RecyclerView is found but newsticker_swipe_refresh_layout is not, id is reassigned
    // before the second lookup, so the message names the refresh layout.
    missingId: {
      id = R.id.newsticker_recyclerview;
      RecyclerView newstickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (newstickerRecyclerview == null) {
        break missingId;
      }

      id = R.id.newsticker_swipe_refresh_layout;
      // Both views are searched under rootView independently. bind checks only that each exists,
      // not how the two are nested in the layout.
      SwipeRefreshLayout newstickerSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (newstickerSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The unchecked cast requires a RelativeLayout root.
      return new FragmentNewsTickerBinding((RelativeLayout) rootView, newstickerRecyclerview,
          newstickerSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
