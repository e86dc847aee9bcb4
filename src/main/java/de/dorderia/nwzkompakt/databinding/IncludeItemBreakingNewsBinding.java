/*
 * Binds the include_item_breaking_news layout: a LinearLayout root with three CustomTextView
 * children, header, title and topic. bind finds each one by ID in that order and builds the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * one not found. inflate creates the layout from resources and then calls bind.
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

public final class IncludeItemBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView topic;

  private IncludeItemBreakingNewsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView header, @NonNull CustomTextView title, @NonNull CustomTextView topic) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.topic = topic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_item_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemBreakingNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error. If header and topic are both missing, the message
      // names header.
      CustomTextView header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      CustomTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      CustomTextView topic = ViewBindings.findChildViewById(rootView, R.id.topic);
      if (topic == null) {
        id = R.id.topic;
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new IncludeItemBreakingNewsBinding((LinearLayout) rootView, header, title, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
