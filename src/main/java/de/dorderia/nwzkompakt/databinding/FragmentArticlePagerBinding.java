/*
 * Wraps the fragment_article_pager layout: a RelativeLayout root holding one
 * ArticlePagerViewGroup, exposed as articleViewpager. Both inflate overloads inflate the layout
 * and delegate to bind, which is also the entry point for a view inflated elsewhere. bind returns
 * a binding only when the pager child exists and otherwise throws a NullPointerException naming
 * its id.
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

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticlePagerViewGroup;

public final class FragmentArticlePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArticlePagerViewGroup articleViewpager;

  private FragmentArticlePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticlePagerViewGroup articleViewpager) {
    this.rootView = rootView;
    this.articleViewpager = articleViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticlePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_article_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_viewpager;
      ArticlePagerViewGroup articleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (articleViewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentArticlePagerBinding((RelativeLayout) rootView, articleViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
