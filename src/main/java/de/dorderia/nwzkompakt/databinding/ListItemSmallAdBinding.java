/*
 * Holds typed references to the views of the list_item_small_ad layout: a RelativeLayout root, an
 * adholder layout, two LinearLayout containers and a WebView. inflate creates the layout and
 * passes its root to bind. bind resolves each child by id and throws if one is absent; otherwise
 * it wraps the children with the root in a binding whose fields are all final.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemSmallAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adholder;

  @NonNull
  public final LinearLayout defaultAdContainer;

  /**
   * Same object as the root view; bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout studyplusAdContainer;

  @NonNull
  public final WebView studyplusAdWebview;

  private ListItemSmallAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adholder, @NonNull LinearLayout defaultAdContainer,
      @NonNull RelativeLayout item, @NonNull LinearLayout studyplusAdContainer,
      @NonNull WebView studyplusAdWebview) {
    this.rootView = rootView;
    this.adholder = adholder;
    this.defaultAdContainer = defaultAdContainer;
    this.item = item;
    this.studyplusAdContainer = studyplusAdContainer;
    this.studyplusAdWebview = studyplusAdWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSmallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_small_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSmallAdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Children are checked in the order adholder, default_ad_container, studyplus_ad_container,
    // studyplus_ad_webview, and only the first one missing is reported.
    missingId: {
      id = R.id.adholder;
      RelativeLayout adholder = ViewBindings.findChildViewById(rootView, id);
      if (adholder == null) {
        break missingId;
      }

      id = R.id.default_ad_container;
      LinearLayout defaultAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultAdContainer == null) {
        break missingId;
      }

      // The root is taken as the item view without a lookup. If the root is not a RelativeLayout,
      // this cast throws ClassCastException before the last two children are checked.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.studyplus_ad_container;
      LinearLayout studyplusAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyplusAdContainer == null) {
        break missingId;
      }

      id = R.id.studyplus_ad_webview;
      WebView studyplusAdWebview = ViewBindings.findChildViewById(rootView, id);
      if (studyplusAdWebview == null) {
        break missingId;
      }

      return new ListItemSmallAdBinding((RelativeLayout) rootView, adholder, defaultAdContainer,
          item, studyplusAdContainer, studyplusAdWebview);
    }
    // Reached only through a break, so id still holds the failed lookup: with no
    // studyplus_ad_webview in the layout, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
