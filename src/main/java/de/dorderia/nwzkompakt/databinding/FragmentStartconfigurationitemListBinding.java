/*
 * Binds the start-configuration list screen: two ImageViews, closestartconfig and done, plus a
 * RecyclerView under a LinearLayout root. inflate builds
 * R.layout.fragment_startconfigurationitem_list and delegates to bind. bind finds each child by id
 * and fails with a NullPointerException that names the first id it could not find. Filling the
 * RecyclerView and handling clicks on the two images is left to the code holding the binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentStartconfigurationitemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closestartconfig;

  @NonNull
  public final ImageView done;

  /**
   * Only the RecyclerView is exposed. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentStartconfigurationitemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closestartconfig, @NonNull ImageView done, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.closestartconfig = closestartconfig;
    this.done = done;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartconfigurationitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartconfigurationitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is added to
    // it separately below, so a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_startconfigurationitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartconfigurationitemListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order closestartconfig, done, list. If two are missing, the message names
    // the earlier one, because the first break ends the search.
    missingId: {
      id = R.id.closestartconfig;
      ImageView closestartconfig = ViewBindings.findChildViewById(rootView, id);
      if (closestartconfig == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting to LinearLayout happens after every lookup, so a wrong root type shows up as
      // ClassCastException and not as a missing-view error.
      return new FragmentStartconfigurationitemListBinding((LinearLayout) rootView,
          closestartconfig, done, list);
    }
    // id here is the last one assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
