/*
 * Binds the 11 views of the fragment_advertisement_quota layout to final fields. inflate inflates
 * the layout, optionally attaches it, and hands the root to bind; bind finds each child by ID in
 * alphabetical order and builds the binding only if none is missing, otherwise it throws with the
 * name of the first absent ID. The root must be a FrameLayout.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

/**
 * Only bind can construct an instance, so a binding always carries a full set of views.
 */
public final class FragmentAdvertisementQuotaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the child with the ID of its name, set once in bind and non-null
   * afterwards; a view of a different class under an ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView or;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quotaSubmitButton1;

  @NonNull
  public final RelativeLayout quotaSubmitButton1Layout;

  @NonNull
  public final ImageView quotaSubmitButton1Overlay;

  @NonNull
  public final TextView quotaSubmitButton2;

  @NonNull
  public final RelativeLayout quotaSubmitButton2Layout;

  @NonNull
  public final ImageView quotaSubmitButton2Overlay;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind calls it after all eleven lookups succeed, passing views in lookup order.
   */
  private FragmentAdvertisementQuotaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView or, @NonNull ProgressBar progressBar,
      @NonNull TextView quotaSubmitButton1, @NonNull RelativeLayout quotaSubmitButton1Layout,
      @NonNull ImageView quotaSubmitButton1Overlay, @NonNull TextView quotaSubmitButton2,
      @NonNull RelativeLayout quotaSubmitButton2Layout,
      @NonNull ImageView quotaSubmitButton2Overlay, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.or = or;
    this.progressBar = progressBar;
    this.quotaSubmitButton1 = quotaSubmitButton1;
    this.quotaSubmitButton1Layout = quotaSubmitButton1Layout;
    this.quotaSubmitButton1Overlay = quotaSubmitButton1Overlay;
    this.quotaSubmitButton2 = quotaSubmitButton2;
    this.quotaSubmitButton2Layout = quotaSubmitButton2Layout;
    this.quotaSubmitButton2Overlay = quotaSubmitButton2Overlay;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the FrameLayout given to bind; callers that inflated without attaching add this view
   * to their container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisementQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisementQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the attach flag stays false here and
    // addView below does the attaching when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_advertisement_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisementQuotaBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Any null lookup breaks to just past this block; only a complete set reaches the return
    // inside it.
    missingId: {
      // Assigning id before each lookup keeps the failing ID available after a break; if both or
      // and textView3 were absent, or is checked first and named.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton1;
      TextView quotaSubmitButton1 = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton1 == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton1Layout;
      RelativeLayout quotaSubmitButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton1Layout == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton1Overlay;
      ImageView quotaSubmitButton1Overlay = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton1Overlay == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton2;
      TextView quotaSubmitButton2 = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton2 == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton2Layout;
      RelativeLayout quotaSubmitButton2Layout = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton2Layout == null) {
        break missingId;
      }

      id = R.id.quotaSubmitButton2Overlay;
      ImageView quotaSubmitButton2Overlay = ViewBindings.findChildViewById(rootView, id);
      if (quotaSubmitButton2Overlay == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so binding a view of another root type fails at this
      // point even when all children are present.
      return new FragmentAdvertisementQuotaBinding((FrameLayout) rootView, imageView, or,
          progressBar, quotaSubmitButton1, quotaSubmitButton1Layout, quotaSubmitButton1Overlay,
          quotaSubmitButton2, quotaSubmitButton2Layout, quotaSubmitButton2Overlay, textView2,
          textView3);
    }
    // The ID is converted to its resource name only on failure, keeping the success path free of
    // resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
