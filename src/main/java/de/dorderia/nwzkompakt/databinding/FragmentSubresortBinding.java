/*
 * Binds the subresort screen. Its RelativeLayout root holds a back ImageView, an included progress
 * layout, a FrameLayout container, and a header RelativeLayout with a title TextView. inflate
 * builds R.layout.fragment_subresort and delegates to bind. bind looks up the five children in
 * order and wraps the progress layout in its own IncludeProgressBinding before continuing. If any
 * lookup returns null, bind throws a NullPointerException naming that id, and no instance is
 * created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentSubresortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickAreaBackSubressort;

  /**
   * Holds the included progress layout as an IncludeProgressBinding, so its inner views are
   * reached through that object and not through this class.
   */
  @NonNull
  public final IncludeProgressBinding progressLayout;

  @NonNull
  public final FrameLayout subresortFragmentContainer;

  /**
   * subresortHeader and subresortHeaderTitle are each found by their own id under the root.
   * Neither is looked up through the other.
   */
  @NonNull
  public final RelativeLayout subresortHeader;

  @NonNull
  public final TextView subresortHeaderTitle;

  private FragmentSubresortBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickAreaBackSubressort, @NonNull IncludeProgressBinding progressLayout,
      @NonNull FrameLayout subresortFragmentContainer, @NonNull RelativeLayout subresortHeader,
      @NonNull TextView subresortHeaderTitle) {
    this.rootView = rootView;
    this.clickAreaBackSubressort = clickAreaBackSubressort;
    this.progressLayout = progressLayout;
    this.subresortFragmentContainer = subresortFragmentContainer;
    this.subresortHeader = subresortHeader;
    this.subresortHeaderTitle = subresortHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubresortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubresortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps root the layout's
    // own view. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_subresort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubresortBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the failing id out of the lookups. For example, if
    // subresort_header is absent, the first three lookups pass, id is left at
    // R.id.subresort_header, and the message ends with that resource's name.
    missingId: {
      id = R.id.click_area_back_subressort;
      ImageView clickAreaBackSubressort = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaBackSubressort == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Found as a plain View, then wrapped by IncludeProgressBinding.bind only after the null
      // check. An exception thrown inside that call propagates directly and skips the missingId
      // message below.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      id = R.id.subresort_fragment_container;
      FrameLayout subresortFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subresortFragmentContainer == null) {
        break missingId;
      }

      id = R.id.subresort_header;
      RelativeLayout subresortHeader = ViewBindings.findChildViewById(rootView, id);
      if (subresortHeader == null) {
        break missingId;
      }

      id = R.id.subresort_header_title;
      TextView subresortHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subresortHeaderTitle == null) {
        break missingId;
      }

      // The progress field receives the wrapped binding, not the raw View found above. The root
      // cast to RelativeLayout happens only here, after all lookups.
      return new FragmentSubresortBinding((RelativeLayout) rootView, clickAreaBackSubressort,
          binding_progressLayout, subresortFragmentContainer, subresortHeader, subresortHeaderTitle);
    }
    // Names the id that was left in id when the block was exited early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
