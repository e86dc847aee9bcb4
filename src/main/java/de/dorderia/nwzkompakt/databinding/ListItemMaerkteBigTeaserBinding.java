/*
 * Binds a big teaser row with a LinearLayout root to its image, the FrameLayout around it, a title
 * and a subtitle. inflate creates the views from the layout and passes the root to bind. bind
 * finds the four children in a fixed order and, at the first one missing, throws an exception
 * naming that id. The root is not exposed as a public field here, only through getRoot.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;

public final class ListItemMaerkteBigTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SimpleDraweeView from the Fresco library, not a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView articleImage;

  @NonNull
  public final FrameLayout cardarticleImage;

  @NonNull
  public final TextView maerkteSubtitle;

  @NonNull
  public final TextView maerkteTitle;

  private ListItemMaerkteBigTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView articleImage, @NonNull FrameLayout cardarticleImage,
      @NonNull TextView maerkteSubtitle, @NonNull TextView maerkteTitle) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.cardarticleImage = cardarticleImage;
    this.maerkteSubtitle = maerkteSubtitle;
    this.maerkteTitle = maerkteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMaerkteBigTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMaerkteBigTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_maerkte_big_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMaerkteBigTeaserBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. For
    // example, if only maerkte_subtitle is absent, the message names that id.
    missingId: {
      id = R.id.articleImage;
      SimpleDraweeView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.cardarticleImage;
      FrameLayout cardarticleImage = ViewBindings.findChildViewById(rootView, id);
      if (cardarticleImage == null) {
        break missingId;
      }

      id = R.id.maerkte_subtitle;
      TextView maerkteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (maerkteSubtitle == null) {
        break missingId;
      }

      id = R.id.maerkte_title;
      TextView maerkteTitle = ViewBindings.findChildViewById(rootView, id);
      if (maerkteTitle == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a wrong root type shows up only when every
      // child was found.
      return new ListItemMaerkteBigTeaserBinding((LinearLayout) rootView, articleImage,
          cardarticleImage, maerkteSubtitle, maerkteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
