/*
 * Binds the "show more" list item: a LinearLayout root holding one CustomTextView. inflate builds
 * the layout and passes it to bind. bind looks up the single text view and throws if it is absent,
 * so a returned binding always has both fields set.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemArticleShowmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id, so the field name keeps the layout's spelling of that id.
   */
  @NonNull
  public final CustomTextView itemShowmemoreText;

  private ListItemArticleShowmoreBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView itemShowmemoreText) {
    this.rootView = rootView;
    this.itemShowmemoreText = itemShowmemoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to, so callers can use it without a further
    // cast.
    return rootView;
  }

  @NonNull
  public static ListItemArticleShowmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params without adding the
    // view. Adding is done below only when requested.
    View root = inflater.inflate(R.layout.list_item_article_showmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleShowmoreBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemShowmemoreText;
      // findChildViewById is generic, so a child with this id that is not a CustomTextView fails
      // with ClassCastException on assignment instead of returning null.
      CustomTextView itemShowmemoreText = ViewBindings.findChildViewById(rootView, id);
      if (itemShowmemoreText == null) {
        break missingId;
      }

      // The root is cast only once the child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ListItemArticleShowmoreBinding((LinearLayout) rootView, itemShowmemoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
