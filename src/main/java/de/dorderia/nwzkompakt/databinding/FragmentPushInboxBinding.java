/*
 * Gives typed access to the views of the push inbox screen through the inflate methods for
 * R.layout.fragment_push_inbox or through bind on an existing root. bind looks up each id in turn
 * and wraps the included progress layout in its own IncludeProgressBinding. It returns a binding
 * only when every lookup succeeds; otherwise it throws with the first missing id. The root must be
 * a FrameLayout, because bind casts it when it builds the result.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentPushInboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView pushBackArrow;

  @NonNull
  public final RelativeLayout pushHeaderContainer;

  @NonNull
  public final View pushHeaderContainerHeaderSeparator;

  @NonNull
  public final ImageView pushHeaderSettings;

  @NonNull
  public final TextView pushHeaderText;

  @NonNull
  public final TextView pushInboxDeleteAllBtn;

  @NonNull
  public final TextView pushInboxNoPushesText;

  /**
   * A nested binding rather than a View: the included layout's root and children are reached
   * through this object.
   */
  @NonNull
  public final IncludeProgressBinding pushInboxProgressLayout;

  @NonNull
  public final RecyclerView pushInboxRecyclerView;

  /**
   * Only stores references; bind has already checked each one before calling this.
   */
  private FragmentPushInboxBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull ImageView pushBackArrow,
      @NonNull RelativeLayout pushHeaderContainer,
      @NonNull View pushHeaderContainerHeaderSeparator, @NonNull ImageView pushHeaderSettings,
      @NonNull TextView pushHeaderText, @NonNull TextView pushInboxDeleteAllBtn,
      @NonNull TextView pushInboxNoPushesText,
      @NonNull IncludeProgressBinding pushInboxProgressLayout,
      @NonNull RecyclerView pushInboxRecyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.pushBackArrow = pushBackArrow;
    this.pushHeaderContainer = pushHeaderContainer;
    this.pushHeaderContainerHeaderSeparator = pushHeaderContainerHeaderSeparator;
    this.pushHeaderSettings = pushHeaderSettings;
    this.pushHeaderText = pushHeaderText;
    this.pushInboxDeleteAllBtn = pushInboxDeleteAllBtn;
    this.pushInboxNoPushesText = pushInboxNoPushesText;
    this.pushInboxProgressLayout = pushInboxProgressLayout;
    this.pushInboxRecyclerView = pushInboxRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentPushInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind needs.
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_push_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushInboxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.push_back_arrow;
      ImageView pushBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (pushBackArrow == null) {
        break missingId;
      }

      id = R.id.push_header_container;
      RelativeLayout pushHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushHeaderContainer == null) {
        break missingId;
      }

      id = R.id.push_header_container_header_separator;
      // Typed as plain View, so a view of any class with this id passes the lookup.
      View pushHeaderContainerHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pushHeaderContainerHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.push_header_settings;
      ImageView pushHeaderSettings = ViewBindings.findChildViewById(rootView, id);
      if (pushHeaderSettings == null) {
        break missingId;
      }

      id = R.id.push_header_text;
      TextView pushHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pushHeaderText == null) {
        break missingId;
      }

      id = R.id.push_inbox_delete_all_btn;
      TextView pushInboxDeleteAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushInboxDeleteAllBtn == null) {
        break missingId;
      }

      id = R.id.push_inbox_no_pushes_text;
      TextView pushInboxNoPushesText = ViewBindings.findChildViewById(rootView, id);
      if (pushInboxNoPushesText == null) {
        break missingId;
      }

      id = R.id.push_inbox_progress_layout;
      // The include is first found as a plain View, so a missing include is reported with its own
      // id here, before the nested bind runs.
      View pushInboxProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushInboxProgressLayout == null) {
        break missingId;
      }
      // The nested binding is built at once from the included root, so its own lookups run before
      // the recycler view below is checked.
      IncludeProgressBinding binding_pushInboxProgressLayout = IncludeProgressBinding.bind(pushInboxProgressLayout);

      id = R.id.push_inbox_recycler_view;
      RecyclerView pushInboxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pushInboxRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a FrameLayout throws
      // ClassCastException here instead of a missing-view error.
      return new FragmentPushInboxBinding((FrameLayout) rootView, contentView, pushBackArrow,
          pushHeaderContainer, pushHeaderContainerHeaderSeparator, pushHeaderSettings,
          pushHeaderText, pushInboxDeleteAllBtn, pushInboxNoPushesText,
          binding_pushInboxProgressLayout, pushInboxRecyclerView);
    }
    // Example: if push_inbox_no_pushes_text is absent, id still holds
    // R.id.push_inbox_no_pushes_text when the loop exits, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
