/*
 * Binds a start-configuration section header, a LinearLayout root holding a single ressortname
 * TextView. inflate builds R.layout.fragment_startconfigurationsectionheaderitem and passes the
 * root to bind. bind returns a binding only if that TextView is found.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentStartconfigurationsectionheaderitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the ressortname field name with the item bindings, but each binding resolves
   * R.id.ressortname only inside its own root.
   */
  @NonNull
  public final TextView ressortname;

  private FragmentStartconfigurationsectionheaderitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ressortname) {
    this.rootView = rootView;
    this.ressortname = ressortname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartconfigurationsectionheaderitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartconfigurationsectionheaderitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below and not by the inflater, so root stays the header's own
    // view.
    View root = inflater.inflate(R.layout.fragment_startconfigurationsectionheaderitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartconfigurationsectionheaderitemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.ressortname when the block is left early.
    missingId: {
      id = R.id.ressortname;
      TextView ressortname = ViewBindings.findChildViewById(rootView, id);
      if (ressortname == null) {
        break missingId;
      }

      return new FragmentStartconfigurationsectionheaderitemBinding((LinearLayout) rootView,
          ressortname);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    // getResourceName itself throws Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
