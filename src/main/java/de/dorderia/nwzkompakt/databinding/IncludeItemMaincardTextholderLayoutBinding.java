/*
 * Binds the include_item_maincard_textholder_layout layout, a ConstraintLayout root with an
 * ImageView and three CustomTextView children under the IDs time, title and topic. bind casts the
 * root, then finds the four children by ID in order. The first missing one ends the lookup with a
 * NullPointerException naming its ID. The root is stored twice, as rootView and as
 * includeItemMaincardTextholderRoot. inflate only creates the views before passing them to bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class IncludeItemMaincardTextholderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout includeItemMaincardTextholderRoot;

  @NonNull
  public final ImageView plusarticleholder;

  @NonNull
  public final CustomTextView time;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView topic;

  private IncludeItemMaincardTextholderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout includeItemMaincardTextholderRoot,
      @NonNull ImageView plusarticleholder, @NonNull CustomTextView time,
      @NonNull CustomTextView title, @NonNull CustomTextView topic) {
    this.rootView = rootView;
    this.includeItemMaincardTextholderRoot = includeItemMaincardTextholderRoot;
    this.plusarticleholder = plusarticleholder;
    this.time = time;
    this.title = title;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemMaincardTextholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemMaincardTextholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.include_item_maincard_textholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemMaincardTextholderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout includeItemMaincardTextholderRoot = (ConstraintLayout) rootView;

      // Checks run in the order plusarticleholder, time, title, topic. With time and topic both
      // absent, the message names time.
      ImageView plusarticleholder = ViewBindings.findChildViewById(rootView, R.id.plusarticleholder);
      if (plusarticleholder == null) {
        id = R.id.plusarticleholder;
        break missingId;
      }

      CustomTextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      CustomTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      CustomTextView topic = ViewBindings.findChildViewById(rootView, R.id.topic);
      if (topic == null) {
        id = R.id.topic;
        break missingId;
      }

      return new IncludeItemMaincardTextholderLayoutBinding((ConstraintLayout) rootView,
          includeItemMaincardTextholderRoot, plusarticleholder, time, title, topic);
    }
    // id holds the ID from whichever check broke out, and getResourceName turns it into the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
