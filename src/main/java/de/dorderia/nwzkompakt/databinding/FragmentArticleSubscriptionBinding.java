/*
 * Gives typed access to fragment_article_subscription, a RelativeLayout root whose only bound
 * child is a FrameLayout exposed as fragmentArticleSubscriptionChildContainer. The inflate methods
 * build the hierarchy and pass it to bind. bind requires that FrameLayout to be present; otherwise
 * it throws a NullPointerException carrying the id's resource name.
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

public final class FragmentArticleSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentArticleSubscriptionChildContainer;

  private FragmentArticleSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentArticleSubscriptionChildContainer) {
    this.rootView = rootView;
    this.fragmentArticleSubscriptionChildContainer = fragmentArticleSubscriptionChildContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The root is added to it
    // below only if attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for a failed lookup, and id is set before the search so
    // the error path can report it.
    missingId: {
      id = R.id.fragment_article_subscription_child_container;
      FrameLayout fragmentArticleSubscriptionChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticleSubscriptionChildContainer == null) {
        break missingId;
      }

      return new FragmentArticleSubscriptionBinding((RelativeLayout) rootView,
          fragmentArticleSubscriptionChildContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
