/*
 * Binds fragment_article_parent: a LinearLayout root with an included fake action bar and two
 * FrameLayouts, mainContainer and fullScreenContainer. Instances come from inflate, which
 * delegates to bind, or from calling bind directly. bind resolves the include and then both
 * containers in that order, and throws a NullPointerException naming the first missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentArticleParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final IncludeArticleFakeActionbarBinding articleFakeActionbar;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final FrameLayout mainContainer;

  private FragmentArticleParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot,
      @NonNull IncludeArticleFakeActionbarBinding articleFakeActionbar,
      @NonNull FrameLayout fullScreenContainer, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.articleFakeActionbar = articleFakeActionbar;
    this.fullScreenContainer = fullScreenContainer;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the cast root before any lookup, so it needs no null check. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.article_fake_actionbar;
      View articleFakeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFakeActionbar == null) {
        break missingId;
      }
      // The include is located as a plain View by its include id and wrapped by
      // IncludeArticleFakeActionbarBinding.bind before the container lookups run.
      IncludeArticleFakeActionbarBinding binding_articleFakeActionbar = IncludeArticleFakeActionbarBinding.bind(articleFakeActionbar);

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new FragmentArticleParentBinding((LinearLayout) rootView, activityRoot,
          binding_articleFakeActionbar, fullScreenContainer, mainContainer);
    }
    // id still holds the value set just before the failed lookup, so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
