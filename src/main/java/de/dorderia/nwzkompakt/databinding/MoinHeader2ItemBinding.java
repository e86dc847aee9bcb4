/*
 * Holds the header2_title TextView of the moin_header2_item layout next to its ConstraintLayout
 * root. inflate builds the layout and calls bind, which finds the title by id. It either returns
 * the binding or throws an exception naming that id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class MoinHeader2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header2Title;

  private MoinHeader2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header2Title) {
    this.rootView = rootView;
    this.header2Title = header2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoinHeader2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoinHeader2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the root is added to it separately when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.moin_header2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoinHeader2ItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup the labelled block has one exit: a missing header2_title breaks to the
    // throw, so the message can only ever name header2_title.
    missingId: {
      id = R.id.header2_title;
      TextView header2Title = ViewBindings.findChildViewById(rootView, id);
      if (header2Title == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type surfaces as
      // ClassCastException only when the title exists.
      return new MoinHeader2ItemBinding((ConstraintLayout) rootView, header2Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
