/*
 * Binds the include_item_maincard_textholder_layout_relaunch layout, a ConstraintLayout root with
 * a TextView, a LinearLayout, an ImageView and two CustomTextView fields, all under IDs ending in
 * _relaunch. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind casts the root, then looks up five children by ID in a fixed order, and creates the binding
 * only when every one is present. The first absent one is reported by full resource name in a
 * NullPointerException. The root is stored both as rootView and as
 * includeItemMaincardTextholderRelaunchRoot.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class IncludeItemMaincardTextholderLayoutRelaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout includeItemMaincardTextholderRelaunchRoot;

  @NonNull
  public final TextView labelRelaunch;

  @NonNull
  public final LinearLayout labelsContainerRelaunch;

  @NonNull
  public final ImageView plusarticleholderRelaunch;

  @NonNull
  public final CustomTextView titleRelaunch;

  @NonNull
  public final CustomTextView topicRelaunch;

  private IncludeItemMaincardTextholderLayoutRelaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout includeItemMaincardTextholderRelaunchRoot,
      @NonNull TextView labelRelaunch, @NonNull LinearLayout labelsContainerRelaunch,
      @NonNull ImageView plusarticleholderRelaunch, @NonNull CustomTextView titleRelaunch,
      @NonNull CustomTextView topicRelaunch) {
    this.rootView = rootView;
    this.includeItemMaincardTextholderRelaunchRoot = includeItemMaincardTextholderRelaunchRoot;
    this.labelRelaunch = labelRelaunch;
    this.labelsContainerRelaunch = labelsContainerRelaunch;
    this.plusarticleholderRelaunch = plusarticleholderRelaunch;
    this.titleRelaunch = titleRelaunch;
    this.topicRelaunch = topicRelaunch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemMaincardTextholderLayoutRelaunchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, since addView is called on it.
   * Inflation itself never attaches, so a null parent is fine when attaching is not asked for.
   */
  @NonNull
  public static IncludeItemMaincardTextholderLayoutRelaunchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_item_maincard_textholder_layout_relaunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemMaincardTextholderLayoutRelaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // looked up.
      ConstraintLayout includeItemMaincardTextholderRelaunchRoot = (ConstraintLayout) rootView;

      // Five lookups follow, in the order label_relaunch, labels_container_relaunch,
      // plusarticleholder_relaunch, title_relaunch, topic_relaunch. For example, if both
      // title_relaunch and topic_relaunch are missing, only title_relaunch appears in the message.
      TextView labelRelaunch = ViewBindings.findChildViewById(rootView, R.id.label_relaunch);
      if (labelRelaunch == null) {
        id = R.id.label_relaunch;
        break missingId;
      }

      LinearLayout labelsContainerRelaunch = ViewBindings.findChildViewById(rootView, R.id.labels_container_relaunch);
      if (labelsContainerRelaunch == null) {
        id = R.id.labels_container_relaunch;
        break missingId;
      }

      ImageView plusarticleholderRelaunch = ViewBindings.findChildViewById(rootView, R.id.plusarticleholder_relaunch);
      if (plusarticleholderRelaunch == null) {
        id = R.id.plusarticleholder_relaunch;
        break missingId;
      }

      CustomTextView titleRelaunch = ViewBindings.findChildViewById(rootView, R.id.title_relaunch);
      if (titleRelaunch == null) {
        id = R.id.title_relaunch;
        break missingId;
      }

      CustomTextView topicRelaunch = ViewBindings.findChildViewById(rootView, R.id.topic_relaunch);
      if (topicRelaunch == null) {
        id = R.id.topic_relaunch;
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new IncludeItemMaincardTextholderLayoutRelaunchBinding((ConstraintLayout) rootView,
          includeItemMaincardTextholderRelaunchRoot, labelRelaunch, labelsContainerRelaunch,
          plusarticleholderRelaunch, titleRelaunch, topicRelaunch);
    }
    // Runs only after a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
