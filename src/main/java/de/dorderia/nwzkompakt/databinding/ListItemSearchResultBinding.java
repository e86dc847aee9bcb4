/*
 * Binds the search result row: a RelativeLayout root, also exposed as searchResultItem, a right
 * column container, a Fresco SimpleDraweeView image, and CustomTextView title and topic views.
 * inflate builds the view from the layout and hands it to bind. bind looks up each child in order
 * and throws a NullPointerException naming the first missing id, so an instance exists only when
 * all four children are present.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rightColumn;

  @NonNull
  public final SimpleDraweeView searchImage;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout searchResultItem;

  @NonNull
  public final CustomTextView searchTitle;

  @NonNull
  public final CustomTextView searchTopic;

  private ListItemSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rightColumn, @NonNull SimpleDraweeView searchImage,
      @NonNull RelativeLayout searchResultItem, @NonNull CustomTextView searchTitle,
      @NonNull CustomTextView searchTopic) {
    this.rootView = rootView;
    this.rightColumn = rightColumn;
    this.searchImage = searchImage;
    this.searchResultItem = searchResultItem;
    this.searchTitle = searchTitle;
    this.searchTopic = searchTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with right_column present but search_image missing, bind stops at the second lookup
   * and the message names search_image; title and topic are never checked.
   */
  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.right_column;
      RelativeLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.search_image;
      SimpleDraweeView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a RelativeLayout is caught only after
      // right_column and search_image are found, and before the title and topic checks.
      RelativeLayout searchResultItem = (RelativeLayout) rootView;

      id = R.id.search_title;
      CustomTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_topic;
      CustomTextView searchTopic = ViewBindings.findChildViewById(rootView, id);
      if (searchTopic == null) {
        break missingId;
      }

      return new ListItemSearchResultBinding((RelativeLayout) rootView, rightColumn, searchImage,
          searchResultItem, searchTitle, searchTopic);
    }
    // The resource name is resolved only on failure, so the successful path makes no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
