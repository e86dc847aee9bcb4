/*
 * Binds the splash screen layout. inflate builds the view tree from R.layout.fragment_splashscreen
 * and passes its root to bind. bind looks up the progress bar, the spacer and the emergency
 * container by id and keeps them in final fields. A caller can inflate a new tree or bind a root
 * that already exists. Either way, an instance only exists once all three views were found,
 * because bind throws instead of returning a partial binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentSplashscreenBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so a
   * root of any other type fails with ClassCastException, but only after all three child lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Space spacer;

  /**
   * Frame found under splash_emergency_container. This class only exposes it and adds nothing to
   * it.
   */
  @NonNull
  public final FrameLayout splashEmergencyContainer;

  private FragmentSplashscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull Space spacer,
      @NonNull FrameLayout splashEmergencyContainer) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.spacer = spacer;
    this.splashEmergencyContainer = splashEmergencyContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so root is
    // the layout's own root and not the parent. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the message below names that exact view. id must be assigned before each lookup
    // for this to hold.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.splash_emergency_container;
      FrameLayout splashEmergencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashEmergencyContainer == null) {
        break missingId;
      }

      // Reached only when progressbar, spacer and splash_emergency_container were all found.
      return new FragmentSplashscreenBinding((RelativeLayout) rootView, progressbar, spacer,
          splashEmergencyContainer);
    }
    // getResourceName turns the int id into its package:type/name form. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
