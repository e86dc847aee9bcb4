/*
 * Binds the push inbox list item: a FrameLayout root holding a MaterialCardView, a content
 * container, date and title text views and a Fresco SimpleDraweeView image. inflate builds the
 * view from the layout and hands it to bind. bind looks up the five children in field order and
 * throws a NullPointerException with the resource name of the first one missing. No field is the
 * root itself, so every field needs a successful lookup.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import de.dorderia.nwzkompakt.R;

public final class ListItemPushInboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView pushInboxCardView;

  @NonNull
  public final RelativeLayout pushItemContentContainer;

  @NonNull
  public final TextView pushItemDate;

  @NonNull
  public final SimpleDraweeView pushItemImage;

  @NonNull
  public final TextView pushItemTitle;

  /**
   * Stores the views as given; bind is the only caller, and it passes only references it has
   * checked against null.
   */
  private ListItemPushInboxBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView pushInboxCardView,
      @NonNull RelativeLayout pushItemContentContainer, @NonNull TextView pushItemDate,
      @NonNull SimpleDraweeView pushItemImage, @NonNull TextView pushItemTitle) {
    this.rootView = rootView;
    this.pushInboxCardView = pushInboxCardView;
    this.pushItemContentContainer = pushItemContentContainer;
    this.pushItemDate = pushItemDate;
    this.pushItemImage = pushItemImage;
    this.pushItemTitle = pushItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPushInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with a parent but attachToRoot false lets the parent's type resolve layout
   * parameters, while adding the view is left to the attachToParent check. Passing true with a
   * null parent throws at addView.
   */
  @NonNull
  public static ListItemPushInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_push_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPushInboxBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.push_inbox_card_view;
      MaterialCardView pushInboxCardView = ViewBindings.findChildViewById(rootView, id);
      if (pushInboxCardView == null) {
        break missingId;
      }

      id = R.id.push_item_content_container;
      RelativeLayout pushItemContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushItemContentContainer == null) {
        break missingId;
      }

      id = R.id.push_item_date;
      TextView pushItemDate = ViewBindings.findChildViewById(rootView, id);
      if (pushItemDate == null) {
        break missingId;
      }

      id = R.id.push_item_image;
      SimpleDraweeView pushItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pushItemImage == null) {
        break missingId;
      }

      id = R.id.push_item_title;
      TextView pushItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushItemTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes only at construction, so a root of the wrong type is noticed
      // only when all five children exist.
      return new ListItemPushInboxBinding((FrameLayout) rootView, pushInboxCardView,
          pushItemContentContainer, pushItemDate, pushItemImage, pushItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
