package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxRecyclerView;

public final class FragmentMaerkteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout articleFakeActionbar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ParallaxRecyclerView maerkteRecyclerview;

  /**
   * Private; reached only from bind, after every argument has been checked for null.
   */
  private FragmentMaerkteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleFakeActionbar, @NonNull TextView headerTitle,
      @NonNull ParallaxRecyclerView maerkteRecyclerview) {
    this.rootView = rootView;
    this.articleFakeActionbar = articleFakeActionbar;
    this.headerTitle = headerTitle;
    this.maerkteRecyclerview = maerkteRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaerkteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaerkteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind, while parent
    // still supplies its layout params. Attaching, if requested, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_maerkte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaerkteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id names; if article_fake_actionbar and header_title
      // were both missing, only article_fake_actionbar would be reported.
      id = R.id.article_fake_actionbar;
      RelativeLayout articleFakeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFakeActionbar == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.maerkte_recyclerview;
      ParallaxRecyclerView maerkteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (maerkteRecyclerview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups, so a root of another class fails
      // with ClassCastException instead of the missing-view message.
      return new FragmentMaerkteBinding((RelativeLayout) rootView, articleFakeActionbar,
          headerTitle, maerkteRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
