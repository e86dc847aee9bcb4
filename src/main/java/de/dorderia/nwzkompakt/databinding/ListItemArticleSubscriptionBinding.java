/*
 * Binds the list item used to show one subscription entry: a LinearLayout root holding an icon, a
 * name text and a selection-state image. inflate builds the layout and passes it to bind. bind
 * looks up the three children in order and uses the root itself for subscriptionItemRootview. It
 * returns a binding only when every required child is found, otherwise it throws naming the first
 * missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemArticleSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id imageView4, so the field keeps the layout's generic id name.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView ressortname;

  /**
   * Same object as rootView and getRoot(), because bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout subscriptionItemRootview;

  /**
   * Separate image from imageView4, found by its own id after the name text.
   */
  @NonNull
  public final ImageView userSelectionState;

  private ListItemArticleSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView4, @NonNull TextView ressortname,
      @NonNull LinearLayout subscriptionItemRootview, @NonNull ImageView userSelectionState) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.ressortname = ressortname;
    this.subscriptionItemRootview = subscriptionItemRootview;
    this.userSelectionState = userSelectionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.list_item_article_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView4;
      // The generic lookup casts to ImageView on assignment, so a child of another type with this
      // id throws ClassCastException instead of counting as missing.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ressortname;
      TextView ressortname = ViewBindings.findChildViewById(rootView, id);
      if (ressortname == null) {
        break missingId;
      }

      // Cast between lookups. A root that is not a LinearLayout fails here only after imageView4
      // and ressortname were found.
      LinearLayout subscriptionItemRootview = (LinearLayout) rootView;

      id = R.id.userSelectionState;
      ImageView userSelectionState = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionState == null) {
        break missingId;
      }

      return new ListItemArticleSubscriptionBinding((LinearLayout) rootView, imageView4, ressortname,
          subscriptionItemRootview, userSelectionState);
    }
    // For a layout missing both ressortname and userSelectionState, id still holds ressortname
    // when the block is left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
