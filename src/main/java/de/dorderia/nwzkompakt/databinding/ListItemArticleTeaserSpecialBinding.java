/*
 * Gives typed access to the special teaser list item, whose RelativeLayout root contains a card
 * with an image view from the Fresco library, a title and a topic text. inflate builds the layout
 * and delegates to bind. bind casts the root, then finds card, image, title and topic in that
 * order. It stops and throws at the first id it cannot find, so a returned binding has every field
 * non-null.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;

public final class ListItemArticleTeaserSpecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root layout, since bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout articleCard;

  @NonNull
  public final CardView cardRoot;

  /**
   * Fresco's SimpleDraweeView, found under the id teaser_special_image. Field names are camel-case
   * forms of the underscored ids.
   */
  @NonNull
  public final SimpleDraweeView teaserSpecialImage;

  @NonNull
  public final TextView teaserSpecialTitle;

  @NonNull
  public final TextView teaserSpecialTopic;

  private ListItemArticleTeaserSpecialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCard, @NonNull CardView cardRoot,
      @NonNull SimpleDraweeView teaserSpecialImage, @NonNull TextView teaserSpecialTitle,
      @NonNull TextView teaserSpecialTopic) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.cardRoot = cardRoot;
    this.teaserSpecialImage = teaserSpecialImage;
    this.teaserSpecialTitle = teaserSpecialTitle;
    this.teaserSpecialTopic = teaserSpecialTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleTeaserSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the result stays unattached and lacks parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleTeaserSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the explicit addView below is the only attach. It
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_article_teaser_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleTeaserSpecialBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // ClassCastException here if the layout's root is not a RelativeLayout.
      RelativeLayout articleCard = (RelativeLayout) rootView;

      id = R.id.cardRoot;
      // The card is looked up by id like the other children, unlike articleCard, which is the
      // root.
      CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.teaser_special_image;
      SimpleDraweeView teaserSpecialImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserSpecialImage == null) {
        break missingId;
      }

      id = R.id.teaser_special_title;
      TextView teaserSpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserSpecialTitle == null) {
        break missingId;
      }

      id = R.id.teaser_special_topic;
      TextView teaserSpecialTopic = ViewBindings.findChildViewById(rootView, id);
      if (teaserSpecialTopic == null) {
        break missingId;
      }

      return new ListItemArticleTeaserSpecialBinding((RelativeLayout) rootView, articleCard, cardRoot,
          teaserSpecialImage, teaserSpecialTitle, teaserSpecialTopic);
    }
    // For example, if only teaser_special_topic is missing, the first three lookups succeed and id
    // ends as R.id.teaser_special_topic, whose resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
