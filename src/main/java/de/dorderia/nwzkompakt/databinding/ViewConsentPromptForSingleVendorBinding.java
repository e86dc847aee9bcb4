/*
 * Binds the single-vendor consent prompt layout. inflate creates it from its resource, and bind
 * looks up the agree button, the more-info text, the subtitle and the title by ID in that order.
 * Every view is required. The first one not found makes bind throw a NullPointerException with its
 * resource name, so a returned binding never holds a null field.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ViewConsentPromptForSingleVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton consenPromptAgreeBtn;

  @NonNull
  public final TextView consenPromptMoreInfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewConsentPromptForSingleVendorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton consenPromptAgreeBtn, @NonNull TextView consenPromptMoreInfo,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consenPromptAgreeBtn = consenPromptAgreeBtn;
    this.consenPromptMoreInfo = consenPromptMoreInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsentPromptForSingleVendorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsentPromptForSingleVendorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so the returned view is always the layout root. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_consent_prompt_for_single_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsentPromptForSingleVendorBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups search the whole tree under rootView, so these views may sit at any depth inside
      // the root.
      id = R.id.consen_prompt_agree_btn;
      AppCompatButton consenPromptAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (consenPromptAgreeBtn == null) {
        break missingId;
      }

      id = R.id.consen_prompt_more_info;
      TextView consenPromptMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (consenPromptMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewConsentPromptForSingleVendorBinding((LinearLayout) rootView,
          consenPromptAgreeBtn, consenPromptMoreInfo, tvSubtitle, tvTitle);
    }
    // Only a break reaches this point; id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
