/*
 * Binds the website screen. Its RelativeLayout root holds two included layouts, an action bar and
 * a progress layout, plus an error container. inflate builds R.layout.fragment_website and
 * delegates to bind. bind finds the action bar, the error container and the progress layout in
 * that order and wraps each included one in its own binding class. The first child it cannot find
 * ends binding with a NullPointerException naming that id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentWebsiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included action bar as an IncludeArticleFakeActionbarBinding, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final IncludeArticleFakeActionbarBinding articleFakeActionbar;

  /**
   * The error container is only exposed. This class never changes its visibility or content.
   */
  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final IncludeProgressBinding progressLayout;

  private FragmentWebsiteBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeArticleFakeActionbarBinding articleFakeActionbar,
      @NonNull RelativeLayout errorContainer, @NonNull IncludeProgressBinding progressLayout) {
    this.rootView = rootView;
    this.articleFakeActionbar = articleFakeActionbar;
    this.errorContainer = errorContainer;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, with the root's layout params not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView. attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with id set to that child's id. For example,
    // if error_container is missing, the action bar is already wrapped, id stays
    // R.id.error_container, and the message names it.
    missingId: {
      id = R.id.article_fake_actionbar;
      View articleFakeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFakeActionbar == null) {
        break missingId;
      }
      // Wrapped only once the View is known to be non-null. Anything thrown inside
      // IncludeArticleFakeActionbarBinding.bind propagates directly and skips the missingId
      // message.
      IncludeArticleFakeActionbarBinding binding_articleFakeActionbar = IncludeArticleFakeActionbarBinding.bind(articleFakeActionbar);

      id = R.id.error_container;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Same pattern as the action bar: null check first, then the wrapper binding is built for
      // the included progress layout.
      IncludeProgressBinding binding_progressLayout = IncludeProgressBinding.bind(progressLayout);

      // Both include fields receive wrapper bindings, not raw Views. The root cast to
      // RelativeLayout happens only here.
      return new FragmentWebsiteBinding((RelativeLayout) rootView, binding_articleFakeActionbar,
          errorContainer, binding_progressLayout);
    }
    // Reports the id whose lookup returned null, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
