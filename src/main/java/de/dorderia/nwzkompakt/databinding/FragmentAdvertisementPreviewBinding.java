/*
 * Binds the views of the fragment_advertisement_preview layout to typed final fields, so callers
 * reach each child without their own lookups. A caller either calls inflate, which inflates the
 * layout and passes its root to bind, or calls bind on a view that already holds this layout. bind
 * resolves all 25 child IDs in a fixed order and only then builds the object through the private
 * constructor, so a binding exists only when every view was found. The layout's top view must be a
 * FrameLayout, which getRoot returns.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.dorderia.nwzkompakt.R;

/**
 * Instances are immutable: every field is final and set once, and the only way to get one is
 * through inflate or bind.
 */
public final class FragmentAdvertisementPreviewBinding implements ViewBinding {
  /**
   * The top view handed to bind, kept private and reached through getRoot; all public views below
   * were found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field holds the child found under the ID of the same name; since bind stops
   * before construction when any lookup returns null, none of them is null on a built binding.
   */
  @NonNull
  public final TextView aboInfo;

  @NonNull
  public final ImageView aboInfoGreenCheckmark;

  @NonNull
  public final TextView adCategory;

  @NonNull
  public final TextView adContactAddress;

  @NonNull
  public final TextView adContactEmail;

  @NonNull
  public final TextView adContactSubtitle;

  @NonNull
  public final TextView adContactTitle;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RelativeLayout backButtonContainer;

  @NonNull
  public final ImageView backButtonOverlay;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView headlineFrame;

  @NonNull
  public final ImageView previewLeft;

  @NonNull
  public final ImageView previewRight;

  /**
   * If the layout puts a view of another class under this ID, the typed assignment in bind fails
   * with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ViewPager previewViewpager;

  @NonNull
  public final FrameLayout previewViewpagerContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RelativeLayout submitButtonContainer;

  @NonNull
  public final ImageView submitButtonOverlay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after all lookups succeed, can create a binding; arguments follow
   * the same alphabetical ID order as the lookups.
   */
  private FragmentAdvertisementPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aboInfo, @NonNull ImageView aboInfoGreenCheckmark,
      @NonNull TextView adCategory, @NonNull TextView adContactAddress,
      @NonNull TextView adContactEmail, @NonNull TextView adContactSubtitle,
      @NonNull TextView adContactTitle, @NonNull TextView adDescription,
      @NonNull TextView adPrice, @NonNull TextView adTitle, @NonNull TextView backButton,
      @NonNull RelativeLayout backButtonContainer, @NonNull ImageView backButtonOverlay,
      @NonNull ScrollView content, @NonNull ImageView headlineFrame,
      @NonNull ImageView previewLeft, @NonNull ImageView previewRight,
      @NonNull ViewPager previewViewpager, @NonNull FrameLayout previewViewpagerContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView submitButton,
      @NonNull RelativeLayout submitButtonContainer, @NonNull ImageView submitButtonOverlay,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.aboInfo = aboInfo;
    this.aboInfoGreenCheckmark = aboInfoGreenCheckmark;
    this.adCategory = adCategory;
    this.adContactAddress = adContactAddress;
    this.adContactEmail = adContactEmail;
    this.adContactSubtitle = adContactSubtitle;
    this.adContactTitle = adContactTitle;
    this.adDescription = adDescription;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.backButtonOverlay = backButtonOverlay;
    this.content = content;
    this.headlineFrame = headlineFrame;
    this.previewLeft = previewLeft;
    this.previewRight = previewRight;
    this.previewViewpager = previewViewpager;
    this.previewViewpagerContainer = previewViewpagerContainer;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.submitButtonOverlay = submitButtonOverlay;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the same FrameLayout on each call; when inflate ran with attachToParent false, this is
   * the view the caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisementPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisementPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout parameters for that
    // parent, and attaching happens separately on the next line; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_advertisement_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding this layout, whether inflated here or by a caller; rootView must be
   * a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentAdvertisementPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, so control only
    // reaches the code after the block when a view is missing.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed; lookups
      // run alphabetically, so with adPrice and title both absent, adPrice is reported.
      id = R.id.aboInfo;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      TextView aboInfo = ViewBindings.findChildViewById(rootView, id);
      if (aboInfo == null) {
        break missingId;
      }

      id = R.id.aboInfoGreenCheckmark;
      ImageView aboInfoGreenCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (aboInfoGreenCheckmark == null) {
        break missingId;
      }

      id = R.id.adCategory;
      TextView adCategory = ViewBindings.findChildViewById(rootView, id);
      if (adCategory == null) {
        break missingId;
      }

      id = R.id.adContactAddress;
      TextView adContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (adContactAddress == null) {
        break missingId;
      }

      id = R.id.adContactEmail;
      TextView adContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (adContactEmail == null) {
        break missingId;
      }

      id = R.id.adContactSubtitle;
      TextView adContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adContactSubtitle == null) {
        break missingId;
      }

      id = R.id.adContactTitle;
      TextView adContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (adContactTitle == null) {
        break missingId;
      }

      id = R.id.adDescription;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backButtonContainer;
      RelativeLayout backButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (backButtonContainer == null) {
        break missingId;
      }

      id = R.id.backButtonOverlay;
      ImageView backButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backButtonOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headlineFrame;
      ImageView headlineFrame = ViewBindings.findChildViewById(rootView, id);
      if (headlineFrame == null) {
        break missingId;
      }

      id = R.id.previewLeft;
      ImageView previewLeft = ViewBindings.findChildViewById(rootView, id);
      if (previewLeft == null) {
        break missingId;
      }

      id = R.id.previewRight;
      ImageView previewRight = ViewBindings.findChildViewById(rootView, id);
      if (previewRight == null) {
        break missingId;
      }

      id = R.id.previewViewpager;
      ViewPager previewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (previewViewpager == null) {
        break missingId;
      }

      id = R.id.previewViewpagerContainer;
      FrameLayout previewViewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewViewpagerContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      RelativeLayout submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.submitButtonOverlay;
      ImageView submitButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonOverlay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned views, so on this path the missing-view
      // exception is never thrown.
      return new FragmentAdvertisementPreviewBinding((FrameLayout) rootView, aboInfo,
          aboInfoGreenCheckmark, adCategory, adContactAddress, adContactEmail, adContactSubtitle,
          adContactTitle, adDescription, adPrice, adTitle, backButton, backButtonContainer,
          backButtonOverlay, content, headlineFrame, previewLeft, previewRight, previewViewpager,
          previewViewpagerContainer, progressBar, submitButton, submitButtonContainer,
          submitButtonOverlay, subtitle, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; an ID
    // unknown to these resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
