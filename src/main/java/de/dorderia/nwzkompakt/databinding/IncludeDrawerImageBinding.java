/*
 * Binds the include_drawer_image layout, whose root is itself the ImageView. The binding therefore
 * has no children to look up and cannot report a missing view. Both stored references point to
 * that same ImageView.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class IncludeDrawerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView drawerImg;

  private IncludeDrawerImageBinding(@NonNull ImageView rootView, @NonNull ImageView drawerImg) {
    this.rootView = rootView;
    this.drawerImg = drawerImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDrawerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDrawerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_drawer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawerImageBinding bind(@NonNull View rootView) {
    // bind has no child lookup that could fail, so it checks the root explicitly and throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    ImageView drawerImg = (ImageView) rootView;

    return new IncludeDrawerImageBinding((ImageView) rootView, drawerImg);
  }
}
