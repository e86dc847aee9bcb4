/*
 * Binds the 11 views of the fragment_advertisement_upload_ok layout to final fields. Callers
 * obtain it through inflate, which inflates, optionally attaches and then binds, or through bind
 * on an existing view. bind checks each ID in alphabetical order and creates the binding only
 * after all succeed, otherwise throwing with the first missing ID's name; the root must be a
 * FrameLayout.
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
 * Since the constructor is private and only bind calls it, no instance exists with a missing view.
 */
public final class FragmentAdvertisementUploadOkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the child whose ID matches its name; assigned once by bind and never null
   * afterwards.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView okSubmitButton1;

  @NonNull
  public final RelativeLayout okSubmitButton1Layout;

  @NonNull
  public final ImageView okSubmitButton1Overlay;

  @NonNull
  public final TextView okSubmitButton2;

  @NonNull
  public final RelativeLayout okSubmitButton2Layout;

  @NonNull
  public final ImageView okSubmitButton2Overlay;

  @NonNull
  public final TextView or;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Takes the root plus eleven views in lookup order and only stores them.
   */
  private FragmentAdvertisementUploadOkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView okSubmitButton1,
      @NonNull RelativeLayout okSubmitButton1Layout, @NonNull ImageView okSubmitButton1Overlay,
      @NonNull TextView okSubmitButton2, @NonNull RelativeLayout okSubmitButton2Layout,
      @NonNull ImageView okSubmitButton2Overlay, @NonNull TextView or,
      @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.okSubmitButton1 = okSubmitButton1;
    this.okSubmitButton1Layout = okSubmitButton1Layout;
    this.okSubmitButton1Overlay = okSubmitButton1Overlay;
    this.okSubmitButton2 = okSubmitButton2;
    this.okSubmitButton2Layout = okSubmitButton2Layout;
    this.okSubmitButton2Overlay = okSubmitButton2Overlay;
    this.or = or;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Gives back the FrameLayout bind received, the view a caller adds to a container after
   * inflating without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisementUploadOkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisementUploadOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation even when attachToParent is true; the parent only supplies
    // layout parameters, and a non-null parent is needed for the addView branch.
    View root = inflater.inflate(R.layout.fragment_advertisement_upload_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisementUploadOkBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // The block ends in the return; any break from a null lookup leaves it and runs the throwing
    // code after it instead.
    missingId: {
      // Setting id before every lookup leaves the failing ID in place after a break; with
      // okSubmitButton2 and progressBar both missing, okSubmitButton2 comes first and is named.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okSubmitButton1;
      TextView okSubmitButton1 = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton1 == null) {
        break missingId;
      }

      id = R.id.okSubmitButton1Layout;
      RelativeLayout okSubmitButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton1Layout == null) {
        break missingId;
      }

      id = R.id.okSubmitButton1Overlay;
      ImageView okSubmitButton1Overlay = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton1Overlay == null) {
        break missingId;
      }

      id = R.id.okSubmitButton2;
      TextView okSubmitButton2 = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton2 == null) {
        break missingId;
      }

      id = R.id.okSubmitButton2Layout;
      RelativeLayout okSubmitButton2Layout = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton2Layout == null) {
        break missingId;
      }

      id = R.id.okSubmitButton2Overlay;
      ImageView okSubmitButton2Overlay = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton2Overlay == null) {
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

      // The FrameLayout cast fails with ClassCastException if bind was given a root of another
      // type.
      return new FragmentAdvertisementUploadOkBinding((FrameLayout) rootView, imageView,
          okSubmitButton1, okSubmitButton1Layout, okSubmitButton1Overlay, okSubmitButton2,
          okSubmitButton2Layout, okSubmitButton2Overlay, or, progressBar, textView2, textView3);
    }
    // getResourceName turns id into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
