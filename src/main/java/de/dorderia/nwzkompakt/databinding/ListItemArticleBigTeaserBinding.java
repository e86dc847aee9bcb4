/*
 * Wraps the view tree of the big article teaser list item so callers reach its parts through typed
 * fields instead of repeated id lookups. Both inflate overloads build the tree and pass it to
 * bind. bind casts the root, finds the nested main card and the top line by id, wraps the card in
 * its own binding and returns a new instance. If a required child is missing, bind throws instead
 * of returning a partial binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemArticleBigTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout articleCard;

  /**
   * Binding for the included card layout, built by bind from the child view found under
   * articleCardMain.
   */
  @NonNull
  public final IncludeItemMaincardBinding articleCardMain;

  @NonNull
  public final View topline;

  private ListItemArticleBigTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCard, @NonNull IncludeItemMaincardBinding articleCardMain,
      @NonNull View topline) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.articleCardMain = articleCardMain;
    this.topline = topline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleBigTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleBigTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so parent only supplies
    // layout params here. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.list_item_article_big_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleBigTeaserBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout articleCard = (LinearLayout) rootView;

      id = R.id.articleCardMain;
      View articleCardMain = ViewBindings.findChildViewById(rootView, id);
      if (articleCardMain == null) {
        break missingId;
      }
      IncludeItemMaincardBinding binding_articleCardMain = IncludeItemMaincardBinding.bind(articleCardMain);

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      return new ListItemArticleBigTeaserBinding((LinearLayout) rootView, articleCard,
          binding_articleCardMain, topline);
    }
    // If both articleCardMain and topline are missing, id still holds articleCardMain when the
    // block is left, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
