/*
 * Gives typed access to the breaking-news list item, whose root holds a nested breaking-news card
 * and a top line. inflate builds the layout and delegates to bind. bind checks the required
 * children in a fixed order, binds the included card through its own binding class, and throws as
 * soon as one child is missing. The root layout doubles as articleCard, so a caller gets the
 * container, the card's inner views and the separator from one object.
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

public final class ListItemArticleBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, not a separate child, so changes to it affect getRoot() as well.
   */
  @NonNull
  public final LinearLayout articleCard;

  /**
   * Nested binding whose own fields expose the breaking-news card's inner views.
   */
  @NonNull
  public final IncludeItemBreakingNewsBinding articleCardMain;

  @NonNull
  public final View topline;

  private ListItemArticleBreakingNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCard,
      @NonNull IncludeItemBreakingNewsBinding articleCardMain, @NonNull View topline) {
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
  public static ListItemArticleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: the result is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_article_breaking_news, parent, false);
    // The inflater never attaches the view, so adding it here happens exactly once. With
    // attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleBreakingNewsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child is
      // looked up.
      LinearLayout articleCard = (LinearLayout) rootView;

      id = R.id.articleCardMain;
      View articleCardMain = ViewBindings.findChildViewById(rootView, id);
      if (articleCardMain == null) {
        break missingId;
      }
      IncludeItemBreakingNewsBinding binding_articleCardMain = IncludeItemBreakingNewsBinding.bind(articleCardMain);

      id = R.id.topline;
      View topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      return new ListItemArticleBreakingNewsBinding((LinearLayout) rootView, articleCard,
          binding_articleCardMain, topline);
    }
    // The id is resolved to its resource name only on failure, so the message names a layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
