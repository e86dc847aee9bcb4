/*
 * Holds the card, image and title views of one bottomnav_options_list_item row, under a
 * FrameLayout root. inflate creates a row and calls bind. bind finds the three children by id and
 * throws if any is absent. The three-argument inflate lets a caller pass the parent for layout
 * params while leaving the row detached.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.dorderia.nwzkompakt.R;

public final class BottomnavOptionsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id beneath the root; it is a separate view from rootView.
   */
  @NonNull
  public final MaterialCardView bottomnavCardView;

  @NonNull
  public final ImageView bottomnavOptionsItemImage;

  @NonNull
  public final TextView bottomnavOptionsItemTitle;

  private BottomnavOptionsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView bottomnavCardView, @NonNull ImageView bottomnavOptionsItemImage,
      @NonNull TextView bottomnavOptionsItemTitle) {
    this.rootView = rootView;
    this.bottomnavCardView = bottomnavCardView;
    this.bottomnavOptionsItemImage = bottomnavOptionsItemImage;
    this.bottomnavOptionsItemTitle = bottomnavOptionsItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomnavOptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomnavOptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row the parent's layout params without
    // adding it; true adds it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomnav_options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomnavOptionsListItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The order is card, image, title. For example, a row with no card and no title reports only
      // bottomnav_card_view.
      id = R.id.bottomnav_card_view;
      MaterialCardView bottomnavCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavCardView == null) {
        break missingId;
      }

      id = R.id.bottomnav_options_item_image;
      ImageView bottomnavOptionsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavOptionsItemImage == null) {
        break missingId;
      }

      id = R.id.bottomnav_options_item_title;
      TextView bottomnavOptionsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavOptionsItemTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, after all three lookups have succeeded.
      return new BottomnavOptionsListItemBinding((FrameLayout) rootView, bottomnavCardView,
          bottomnavOptionsItemImage, bottomnavOptionsItemTitle);
    }
    // Resolves whichever id ended the block into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
