/*
 * Binds the seven views of the fragment_advertisement_upload_error layout to final fields. inflate
 * produces the view and passes it to bind, which looks up each ID alphabetically and returns a
 * binding only if all are present; the first missing ID is named in a thrown NullPointerException.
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
 * Immutable holder; instances come only from bind, so every field is set.
 */
public final class FragmentAdvertisementUploadErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorSubmitButton1;

  @NonNull
  public final RelativeLayout errorSubmitButton1Layout;

  @NonNull
  public final ImageView imageView;

  /**
   * Like the other view fields, set once from the lookup under the matching ID and never null on a
   * built binding.
   */
  @NonNull
  public final ImageView okSubmitButton1Overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentAdvertisementUploadErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView errorSubmitButton1, @NonNull RelativeLayout errorSubmitButton1Layout,
      @NonNull ImageView imageView, @NonNull ImageView okSubmitButton1Overlay,
      @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.errorSubmitButton1 = errorSubmitButton1;
    this.errorSubmitButton1Layout = errorSubmitButton1Layout;
    this.imageView = imageView;
    this.okSubmitButton1Overlay = okSubmitButton1Overlay;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the FrameLayout root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisementUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisementUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches during inflation; the
    // attachToParent branch adds the view itself and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_advertisement_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisementUploadErrorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // A null lookup breaks here, skipping the constructor call and falling through to the error
    // code below.
    missingId: {
      // id tracks the lookup in progress; if errorSubmitButton1Layout and textView2 were both
      // absent, the break happens at errorSubmitButton1Layout and that name is reported.
      id = R.id.errorSubmitButton1;
      // findChildViewById searches below rootView only and yields null when no child has the ID.
      TextView errorSubmitButton1 = ViewBindings.findChildViewById(rootView, id);
      if (errorSubmitButton1 == null) {
        break missingId;
      }

      id = R.id.errorSubmitButton1Layout;
      RelativeLayout errorSubmitButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (errorSubmitButton1Layout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okSubmitButton1Overlay;
      ImageView okSubmitButton1Overlay = ViewBindings.findChildViewById(rootView, id);
      if (okSubmitButton1Overlay == null) {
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

      // Casting to FrameLayout means a root of another type throws ClassCastException even with
      // all seven children found.
      return new FragmentAdvertisementUploadErrorBinding((FrameLayout) rootView, errorSubmitButton1,
          errorSubmitButton1Layout, imageView, okSubmitButton1Overlay, progressBar, textView2,
          textView3);
    }
    // Only reached after a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
