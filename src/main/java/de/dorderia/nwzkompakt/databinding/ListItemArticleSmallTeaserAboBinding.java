/*
 * Holds typed references for the subscription variant of the small article teaser. The root
 * RelativeLayout contains a mini teaser, a location block, an overlay frame and a plus-article
 * holder. bind finds each child by id in that order, and three of them are wrapped in their own
 * nested bindings. Either inflate overload ends in bind, and bind either returns a binding with
 * every field set or throws on the first missing id.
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

public final class ListItemArticleSmallTeaserAboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root layout, which bind uses as the card container.
   */
  @NonNull
  public final RelativeLayout articleCard;

  /**
   * Unlike the plain small teaser binding, this one holds the subscription variant of the mini
   * teaser binding.
   */
  @NonNull
  public final IncludeItemMiniteaserAboBinding articleCardItemMiniteaser;

  @NonNull
  public final IncludeItemLocationBinding includeItemLocation;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Nested binding for the plus-article holder. It is present only in this variant, and bind
   * requires it just like the other children.
   */
  @NonNull
  public final IncludeItemPlusBinding plusarticleholder;

  private ListItemArticleSmallTeaserAboBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCard,
      @NonNull IncludeItemMiniteaserAboBinding articleCardItemMiniteaser,
      @NonNull IncludeItemLocationBinding includeItemLocation, @NonNull FrameLayout overlay,
      @NonNull IncludeItemPlusBinding plusarticleholder) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.articleCardItemMiniteaser = articleCardItemMiniteaser;
    this.includeItemLocation = includeItemLocation;
    this.overlay = overlay;
    this.plusarticleholder = plusarticleholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleSmallTeaserAboBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item with no parent layout params. Callers that add it to a container
    // later may need to set params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleSmallTeaserAboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is requested, so the view is added exactly
    // once by the addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.list_item_article_small_teaser_abo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleSmallTeaserAboBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      RelativeLayout articleCard = (RelativeLayout) rootView;

      // Lookup order is mini teaser, location, overlay, plus holder. When several are missing, the
      // first in this order is reported.
      id = R.id.articleCardItemMiniteaser;
      View articleCardItemMiniteaser = ViewBindings.findChildViewById(rootView, id);
      if (articleCardItemMiniteaser == null) {
        break missingId;
      }
      // Nested bind runs before the next lookup, so a fault inside the mini teaser layout surfaces
      // from that call before later ids are checked.
      IncludeItemMiniteaserAboBinding binding_articleCardItemMiniteaser = IncludeItemMiniteaserAboBinding.bind(articleCardItemMiniteaser);

      id = R.id.includeItemLocation;
      View includeItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (includeItemLocation == null) {
        break missingId;
      }
      IncludeItemLocationBinding binding_includeItemLocation = IncludeItemLocationBinding.bind(includeItemLocation);

      id = R.id.overlay;
      // Typed as FrameLayout, so a child with this id of another view type fails with
      // ClassCastException rather than being treated as missing.
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.plusarticleholder;
      View plusarticleholder = ViewBindings.findChildViewById(rootView, id);
      if (plusarticleholder == null) {
        break missingId;
      }
      IncludeItemPlusBinding binding_plusarticleholder = IncludeItemPlusBinding.bind(plusarticleholder);

      return new ListItemArticleSmallTeaserAboBinding((RelativeLayout) rootView, articleCard,
          binding_articleCardItemMiniteaser, binding_includeItemLocation, overlay,
          binding_plusarticleholder);
    }
    // For example, a layout lacking only plusarticleholder passes the first three checks. It
    // leaves the block with id set to R.id.plusarticleholder, which is resolved to its resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
