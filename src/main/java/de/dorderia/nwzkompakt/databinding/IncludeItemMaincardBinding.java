/*
 * Binds the include_item_maincard layout: a LinearLayout root holding a CardView with an image, an
 * overlay, a play button, a label area and an embedded location block. bind looks up nine children
 * by ID in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * The locationholder view is not kept as a plain view. It is wrapped by
 * IncludeItemLocationBinding.bind, so this binding exposes a nested binding whose own location
 * TextView is checked at the same time. inflate creates the layout and routes its root through
 * bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class IncludeItemMaincardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView articleImage;

  @NonNull
  public final RelativeLayout articleImageContainer;

  /**
   * This is typed as a plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View articleImageOverlay;

  @NonNull
  public final FrameLayout cardarticleImage;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout labelsContainer;

  /**
   * Nested binding for the included location view. Its root is the view found under the
   * locationholder ID, so that view must be a RelativeLayout that contains a location TextView.
   */
  @NonNull
  public final IncludeItemLocationBinding locationholder;

  @NonNull
  public final ImageView playButton;

  private IncludeItemMaincardBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView articleImage, @NonNull RelativeLayout articleImageContainer,
      @NonNull View articleImageOverlay, @NonNull FrameLayout cardarticleImage,
      @NonNull CardView cardview, @NonNull TextView label, @NonNull LinearLayout labelsContainer,
      @NonNull IncludeItemLocationBinding locationholder, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articleImageContainer = articleImageContainer;
    this.articleImageOverlay = articleImageOverlay;
    this.cardarticleImage = cardarticleImage;
    this.cardview = cardview;
    this.label = label;
    this.labelsContainer = labelsContainer;
    this.locationholder = locationholder;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemMaincardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; a true attachToParent requires a non-null parent because addView
   * is called on it.
   */
  @NonNull
  public static IncludeItemMaincardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_item_maincard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemMaincardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup below searches beneath rootView. The first null sets id and leaves the block,
      // so at most one missing ID is ever reported.
      SimpleDraweeView articleImage = ViewBindings.findChildViewById(rootView, R.id.articleImage);
      if (articleImage == null) {
        id = R.id.articleImage;
        break missingId;
      }

      RelativeLayout articleImageContainer = ViewBindings.findChildViewById(rootView, R.id.articleImage_container);
      if (articleImageContainer == null) {
        id = R.id.articleImage_container;
        break missingId;
      }

      View articleImageOverlay = ViewBindings.findChildViewById(rootView, R.id.articleImage_overlay);
      if (articleImageOverlay == null) {
        id = R.id.articleImage_overlay;
        break missingId;
      }

      FrameLayout cardarticleImage = ViewBindings.findChildViewById(rootView, R.id.cardarticleImage);
      if (cardarticleImage == null) {
        id = R.id.cardarticleImage;
        break missingId;
      }

      CardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        id = R.id.cardview;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, R.id.labels_container);
      if (labelsContainer == null) {
        id = R.id.labels_container;
        break missingId;
      }

      // The view is first found as a plain View, so the null check can report locationholder by
      // this layout's ID before the nested bind runs.
      View locationholder = ViewBindings.findChildViewById(rootView, R.id.locationholder);
      if (locationholder == null) {
        id = R.id.locationholder;
        break missingId;
      }
      // A failure inside this nested bind throws straight from IncludeItemLocationBinding, naming
      // location rather than locationholder. It also happens before playButton is checked, so a
      // missing play button is then not reported.
      IncludeItemLocationBinding binding_locationholder = IncludeItemLocationBinding.bind(locationholder);

      ImageView playButton = ViewBindings.findChildViewById(rootView, R.id.playButton);
      if (playButton == null) {
        id = R.id.playButton;
        break missingId;
      }

      // The root is cast to LinearLayout only here. A different root type throws
      // ClassCastException after all lookups pass.
      return new IncludeItemMaincardBinding((LinearLayout) rootView, articleImage,
          articleImageContainer, articleImageOverlay, cardarticleImage, cardview, label,
          labelsContainer, binding_locationholder, playButton);
    }
    // Runs only after a break, with id set by whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
