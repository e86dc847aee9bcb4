/*
 * Holds typed references to the views of the list_item_section_header layout: a ConstraintLayout
 * root with a divider image, a CustomTextView, a header line view and the RelativeLayout around
 * that line. Callers either inflate the layout through inflate, which always ends in bind, or pass
 * an existing root straight to bind. bind looks up each required child by id. It returns a binding
 * holding all of them, or throws naming the first id it could not find.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final CustomTextView itemDismissRessortText;

  @NonNull
  public final View sectionHeaderLine;

  @NonNull
  public final RelativeLayout sectionHeaderLineContainer;

  private ListItemSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divider, @NonNull CustomTextView itemDismissRessortText,
      @NonNull View sectionHeaderLine, @NonNull RelativeLayout sectionHeaderLineContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDismissRessortText = itemDismissRessortText;
    this.sectionHeaderLine = sectionHeaderLine;
    this.sectionHeaderLineContainer = sectionHeaderLineContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params that fit
    // parent. Attaching is then done by hand, only when asked, so the returned root is the
    // inflated view either way.
    View root = inflater.inflate(R.layout.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups run in a fixed order inside this labelled block, and a break skips the return
    // while leaving id at the view that failed. For example, if itemDismissRessortText is absent,
    // divider is found first, id ends as R.id.itemDismissRessortText, and the exception names that
    // resource.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemDismissRessortText;
      CustomTextView itemDismissRessortText = ViewBindings.findChildViewById(rootView, id);
      if (itemDismissRessortText == null) {
        break missingId;
      }

      id = R.id.section_header_line;
      View sectionHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLine == null) {
        break missingId;
      }

      id = R.id.section_header_line_container;
      RelativeLayout sectionHeaderLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLineContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though all four children were found.
      return new ListItemSectionHeaderBinding((ConstraintLayout) rootView, divider,
          itemDismissRessortText, sectionHeaderLine, sectionHeaderLineContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
