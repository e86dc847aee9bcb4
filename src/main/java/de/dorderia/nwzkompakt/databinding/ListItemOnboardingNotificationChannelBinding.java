/*
 * Binds the onboarding notification channel row. The RelativeLayout root also serves as
 * listItemOnboardingNotificationChannelLayout, and the row holds a bottom line view, a
 * CustomTextView title and a SwitchCompat toggle. Both inflate overloads create the view from the
 * layout and then rely on bind. bind resolves the three children in order and stops at the first
 * missing one with a NullPointerException carrying its resource name. After construction the
 * binding only hands out the references it was given.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemOnboardingNotificationChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points at the root view itself rather than at a child, so it is available whenever the root is
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout listItemOnboardingNotificationChannelLayout;

  @NonNull
  public final View onboardingNotificationBottomline;

  @NonNull
  public final CustomTextView onboardingNotificationChannelTitle;

  /**
   * findChildViewById returns whatever type the assignment asks for. The layout must therefore
   * declare SwitchCompat or a subclass for this id, or a ClassCastException surfaces in bind at
   * that assignment.
   */
  @NonNull
  public final SwitchCompat onboardingNotificationChannelToggle;

  private ListItemOnboardingNotificationChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listItemOnboardingNotificationChannelLayout,
      @NonNull View onboardingNotificationBottomline,
      @NonNull CustomTextView onboardingNotificationChannelTitle,
      @NonNull SwitchCompat onboardingNotificationChannelToggle) {
    this.rootView = rootView;
    this.listItemOnboardingNotificationChannelLayout = listItemOnboardingNotificationChannelLayout;
    this.onboardingNotificationBottomline = onboardingNotificationBottomline;
    this.onboardingNotificationChannelTitle = onboardingNotificationChannelTitle;
    this.onboardingNotificationChannelToggle = onboardingNotificationChannelToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingNotificationChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller must add getRoot to a container itself. With true,
   * parent must be non-null or addView fails.
   */
  @NonNull
  public static ListItemOnboardingNotificationChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_onboarding_notification_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingNotificationChannelBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here, ahead of every child lookup.
    RelativeLayout listItemOnboardingNotificationChannelLayout = (RelativeLayout) rootView;

    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.onboarding_notification_bottomline;
      View onboardingNotificationBottomline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationBottomline == null) {
        break missingId;
      }

      id = R.id.onboarding_notification_channel_title;
      CustomTextView onboardingNotificationChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationChannelTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_notification_channel_toggle;
      SwitchCompat onboardingNotificationChannelToggle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationChannelToggle == null) {
        break missingId;
      }

      return new ListItemOnboardingNotificationChannelBinding((RelativeLayout) rootView,
          listItemOnboardingNotificationChannelLayout, onboardingNotificationBottomline,
          onboardingNotificationChannelTitle, onboardingNotificationChannelToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
