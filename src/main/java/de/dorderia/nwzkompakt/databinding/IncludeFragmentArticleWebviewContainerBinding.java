/*
 * Binds the include_fragment_article_webview_container layout, whose root is a SwipeRefreshLayout
 * holding a WebView. inflate creates the views and passes the root to bind. bind casts the root,
 * finds the WebView by ID, and throws a NullPointerException naming the ID if the WebView is
 * absent. The root appears twice in the binding, as rootView and as swipeRefreshLayout.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class IncludeFragmentArticleWebviewContainerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is always the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webview;

  private IncludeFragmentArticleWebviewContainerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentArticleWebviewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The inflater never attaches, so the
   * addView call below is the one place the root joins parent.
   */
  @NonNull
  public static IncludeFragmentArticleWebviewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_article_webview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentArticleWebviewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the WebView lookup, so a wrongly typed root throws
      // ClassCastException even if the WebView is present.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }

      return new IncludeFragmentArticleWebviewContainerBinding((SwipeRefreshLayout) rootView,
          swipeRefreshLayout, webview);
    }
    // Only reached when the webview lookup failed, which is the only break in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
