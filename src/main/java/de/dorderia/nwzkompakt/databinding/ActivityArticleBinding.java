/*
 * Wraps the activity_article layout so callers get typed references to its views instead of
 * looking them up by hand. Either inflate variant builds the view tree and hands its root to bind.
 * bind checks each required child by id, wraps the nested fake action bar in its own binding, and
 * passes everything to the private constructor, which is the only place the final fields are set.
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

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  /**
   * Binding for the included action-bar layout, built by IncludeArticleFakeActionbarBinding.bind
   * from the child view whose id is article_fake_actionbar.
   */
  @NonNull
  public final IncludeArticleFakeActionbarBinding articleFakeActionbar;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityArticleBinding(@NonNull LinearLayout rootView,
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
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the inflater returns the layout's own root rather than
    // the parent, while the parent can still supply layout parameters; attaching happens
    // afterwards only when asked, and bind always receives that root.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id naming exactly that view for the error below.
    missingId: {
      // The root itself is the activityRoot field, so it is cast rather than looked up; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.article_fake_actionbar;
      View articleFakeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFakeActionbar == null) {
        break missingId;
      }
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

      return new ActivityArticleBinding((LinearLayout) rootView, activityRoot,
          binding_articleFakeActionbar, fullScreenContainer, mainContainer);
    }
    // Reached only through a break, and getResourceName turns the stored id into its resource
    // name; if main_container is absent, for example, the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
