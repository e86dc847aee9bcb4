/*
 * Binds the topic list screen. A RelativeLayout root holds two ImageViews, clickAreaSubscribe and
 * done, and a RecyclerView named list. inflate builds R.layout.fragment_topic_list and hands the
 * root to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first missing id. The list is exposed as is, and its adapter and the click handling are up
 * to the code holding the binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentTopicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickAreaSubscribe;

  @NonNull
  public final ImageView done;

  /**
   * The RecyclerView under R.id.list. This class only stores the reference.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentTopicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickAreaSubscribe, @NonNull ImageView done,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.clickAreaSubscribe = clickAreaSubscribe;
    this.done = done;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent below and not by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that was not found. With both done and list missing,
    // only done is reported, because the search stops at the first gap.
    missingId: {
      id = R.id.click_area_subscribe;
      ImageView clickAreaSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaSubscribe == null) {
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

      // The RelativeLayout cast happens only after every lookup, so a root of the wrong type
      // throws ClassCastException and not a missing-view error.
      return new FragmentTopicListBinding((RelativeLayout) rootView, clickAreaSubscribe, done,
          list);
    }
    // Turns the failing id into its resource name for the exception text. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
