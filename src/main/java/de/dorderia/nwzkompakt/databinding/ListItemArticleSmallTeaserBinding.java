/*
 * Provides typed access to the small article teaser list item: a RelativeLayout root with a mini
 * teaser, a location block and an overlay frame. inflate builds the layout and delegates to bind.
 * bind resolves the children in a fixed order, wraps the two included layouts in nested bindings,
 * and throws naming the first missing id. The root itself also serves as articleCard.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemArticleSmallTeaserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout articleCard;

  /**
   * Nested binding for the mini teaser, built from the child view with id
   * articleCardItemMiniteaser.
   */
  @NonNull
  public final IncludeItemMiniteaserBinding articleCardItemMiniteaser;

  @NonNull
  public final IncludeItemLocationBinding includeItemLocation;

  /**
   * Direct child reference rather than a nested binding, since the overlay is looked up as a plain
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout overlay;

  private ListItemArticleSmallTeaserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCard,
      @NonNull IncludeItemMiniteaserBinding articleCardItemMiniteaser,
      @NonNull IncludeItemLocationBinding includeItemLocation, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.articleCardItemMiniteaser = articleCardItemMiniteaser;
    this.includeItemLocation = includeItemLocation;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleSmallTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleSmallTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. The view is added afterwards if
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_article_small_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleSmallTeaserBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root must be a RelativeLayout, otherwise this cast throws before any child lookup.
      RelativeLayout articleCard = (RelativeLayout) rootView;

      id = R.id.articleCardItemMiniteaser;
      View articleCardItemMiniteaser = ViewBindings.findChildViewById(rootView, id);
      if (articleCardItemMiniteaser == null) {
        break missingId;
      }
      IncludeItemMiniteaserBinding binding_articleCardItemMiniteaser = IncludeItemMiniteaserBinding.bind(articleCardItemMiniteaser);

      id = R.id.includeItemLocation;
      View includeItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (includeItemLocation == null) {
        break missingId;
      }
      IncludeItemLocationBinding binding_includeItemLocation = IncludeItemLocationBinding.bind(includeItemLocation);

      // Checked last, so if it and an earlier child are both missing, the earlier id is the one
      // reported.
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ListItemArticleSmallTeaserBinding((RelativeLayout) rootView, articleCard,
          binding_articleCardItemMiniteaser, binding_includeItemLocation, overlay);
    }
    // Only the first missing id is named. Later children are never looked up once the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
