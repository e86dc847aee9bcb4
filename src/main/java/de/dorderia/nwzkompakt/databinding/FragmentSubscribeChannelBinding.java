/*
 * Binds the subscribe-channel screen. A RelativeLayout root holds two ImageViews,
 * clickAreaSubscribe and done, an included progress layout and a RecyclerView. inflate builds
 * R.layout.fragment_subscribe_channel and passes the root to bind. bind resolves the children in
 * that order and wraps the progress layout in an IncludeProgressBinding. The first child it cannot
 * find stops binding with a NullPointerException naming that id.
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

public final class FragmentSubscribeChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickAreaSubscribe;

  @NonNull
  public final ImageView done;

  /**
   * Exposed as the included layout's own binding, not as a View. Callers reach the progress views
   * through this object.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  /**
   * This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private FragmentSubscribeChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickAreaSubscribe, @NonNull ImageView done,
      @NonNull IncludeProgressBinding progressLayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.clickAreaSubscribe = clickAreaSubscribe;
    this.done = done;
    this.progressLayout = progressLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does that when asked, and
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_subscribe_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still pointing at the missing view. For example, with
    // done absent, id stays R.id.done and the message names it.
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

      id = R.id.progress_layout;
      // The progress view is checked for null before IncludeProgressBinding.bind is called. A
      // failure inside that call propagates as is and skips the message below.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The cast to RelativeLayout can still throw
      // ClassCastException for a root of another type.
      return new FragmentSubscribeChannelBinding((RelativeLayout) rootView, clickAreaSubscribe,
          done, binding_progressLayout, recyclerview);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
