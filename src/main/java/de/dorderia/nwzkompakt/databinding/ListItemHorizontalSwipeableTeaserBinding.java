/*
 * Binds a card-style teaser layout with a LinearLayout root to its eleven child views, plus the
 * root itself. inflate creates the views from the layout and passes the root to bind. bind looks
 * each child up by id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's name. The fields expose an event block (container, title, topic, date and location)
 * and an item block (image, plus image, text container, title, topic and topic container), and all
 * of them must be present in the layout.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;

public final class ListItemHorizontalSwipeableTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, exposed under its layout id.
   */
  @NonNull
  public final LinearLayout articleCard;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout horizontalSwipeableEventContainer;

  @NonNull
  public final TextView horizontalSwipeableEventDateAndLocation;

  @NonNull
  public final TextView horizontalSwipeableEventTitle;

  @NonNull
  public final TextView horizontalSwipeableEventTopic;

  /**
   * A SimpleDraweeView from the Fresco image library rather than a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView horizontalSwipeableItemImage;

  @NonNull
  public final ImageView horizontalSwipeableItemPlusImage;

  @NonNull
  public final RelativeLayout horizontalSwipeableItemTextContainer;

  @NonNull
  public final TextView horizontalSwipeableItemTitle;

  @NonNull
  public final TextView horizontalSwipeableItemTopic;

  @NonNull
  public final LinearLayout horizontalSwipeableItemTopicContainer;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields are
   * null.
   */
  private ListItemHorizontalSwipeableTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCard, @NonNull CardView cardview,
      @NonNull RelativeLayout horizontalSwipeableEventContainer,
      @NonNull TextView horizontalSwipeableEventDateAndLocation,
      @NonNull TextView horizontalSwipeableEventTitle,
      @NonNull TextView horizontalSwipeableEventTopic,
      @NonNull SimpleDraweeView horizontalSwipeableItemImage,
      @NonNull ImageView horizontalSwipeableItemPlusImage,
      @NonNull RelativeLayout horizontalSwipeableItemTextContainer,
      @NonNull TextView horizontalSwipeableItemTitle, @NonNull TextView horizontalSwipeableItemTopic,
      @NonNull LinearLayout horizontalSwipeableItemTopicContainer) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.cardview = cardview;
    this.horizontalSwipeableEventContainer = horizontalSwipeableEventContainer;
    this.horizontalSwipeableEventDateAndLocation = horizontalSwipeableEventDateAndLocation;
    this.horizontalSwipeableEventTitle = horizontalSwipeableEventTitle;
    this.horizontalSwipeableEventTopic = horizontalSwipeableEventTopic;
    this.horizontalSwipeableItemImage = horizontalSwipeableItemImage;
    this.horizontalSwipeableItemPlusImage = horizontalSwipeableItemPlusImage;
    this.horizontalSwipeableItemTextContainer = horizontalSwipeableItemTextContainer;
    this.horizontalSwipeableItemTitle = horizontalSwipeableItemTitle;
    this.horizontalSwipeableItemTopic = horizontalSwipeableItemTopic;
    this.horizontalSwipeableItemTopicContainer = horizontalSwipeableItemTopicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalSwipeableTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalSwipeableTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_horizontal_swipeable_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalSwipeableTeaserBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // break missingId exits to the error path below, and id then holds the id of the lookup that
    // just failed.
    missingId: {
      // The root must be a LinearLayout. Any other type fails here with ClassCastException, before
      // any lookup runs.
      LinearLayout articleCard = (LinearLayout) rootView;
      // Lookups run in this order, so if several views are missing only the first is reported. For
      // example, with cardview present but the event container missing, id ends as
      // R.id.horizontal_swipeable_event_container and the message names it.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_event_container;
      RelativeLayout horizontalSwipeableEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableEventContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_event_date_and_location;
      TextView horizontalSwipeableEventDateAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableEventDateAndLocation == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_event_title;
      TextView horizontalSwipeableEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableEventTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_event_topic;
      TextView horizontalSwipeableEventTopic = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableEventTopic == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_image;
      // findChildViewById returns the found view typed as the declared variable. A view of another
      // class under this id therefore fails with ClassCastException instead of reaching the break.
      SimpleDraweeView horizontalSwipeableItemImage = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemImage == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_plus_image;
      ImageView horizontalSwipeableItemPlusImage = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemPlusImage == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_text_container;
      RelativeLayout horizontalSwipeableItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemTextContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_title;
      TextView horizontalSwipeableItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_topic;
      TextView horizontalSwipeableItemTopic = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemTopic == null) {
        break missingId;
      }

      id = R.id.horizontal_swipeable_item_topic_container;
      LinearLayout horizontalSwipeableItemTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeableItemTopicContainer == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing articleCard; both refer to the same object.
      return new ListItemHorizontalSwipeableTeaserBinding((LinearLayout) rootView, articleCard,
          cardview, horizontalSwipeableEventContainer, horizontalSwipeableEventDateAndLocation,
          horizontalSwipeableEventTitle, horizontalSwipeableEventTopic, horizontalSwipeableItemImage,
          horizontalSwipeableItemPlusImage, horizontalSwipeableItemTextContainer,
          horizontalSwipeableItemTitle, horizontalSwipeableItemTopic,
          horizontalSwipeableItemTopicContainer);
    }
    // Reached only through a break. The resource name, in the form package:id/name, makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
