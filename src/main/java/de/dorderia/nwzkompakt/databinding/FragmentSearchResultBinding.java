/*
 * Gives typed access to the views of the fragment_search_result layout: header texts, a back
 * button, a RecyclerView and an included progress layout. inflate inflates the layout, optionally
 * attaches it to a parent, and then calls bind. bind looks up each child by id in order, wraps the
 * include in IncludeProgressBinding, and constructs the binding only when all lookups succeeded.
 * Otherwise it throws, naming the first missing id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerSearchTerm;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageButton searchBackButton;

  @NonNull
  public final TextView searchHeader;

  /**
   * Holds the binding of the include found under R.id.search_progress, not the View itself, so the
   * include's inner views are reached through it.
   */
  @NonNull
  public final IncludeProgressBinding searchProgress;

  @NonNull
  public final TextView searchresultSubheader;

  /**
   * Private, so each instance comes from bind with every reference already null-checked.
   */
  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerSearchTerm, @NonNull RecyclerView recyclerview,
      @NonNull ImageButton searchBackButton, @NonNull TextView searchHeader,
      @NonNull IncludeProgressBinding searchProgress, @NonNull TextView searchresultSubheader) {
    this.rootView = rootView;
    this.headerSearchTerm = headerSearchTerm;
    this.recyclerview = recyclerview;
    this.searchBackButton = searchBackButton;
    this.searchHeader = searchHeader;
    this.searchProgress = searchProgress;
    this.searchresultSubheader = searchresultSubheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. A given parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: if search_header is missing, header_search_term, recyclerview and
    // search_back_button are found first, id holds R.id.search_header when the block is left, and
    // the exception names it.
    missingId: {
      id = R.id.header_search_term;
      TextView headerSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchTerm == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_back_button;
      ImageButton searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      id = R.id.search_header;
      TextView searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_progress;
      View searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }
      // Binding the include before the last lookup means an exception from
      // IncludeProgressBinding.bind ends this method before searchresult_subheader is checked.
      IncludeProgressBinding binding_searchProgress = IncludeProgressBinding.bind(searchProgress);

      id = R.id.searchresult_subheader;
      TextView searchresultSubheader = ViewBindings.findChildViewById(rootView, id);
      if (searchresultSubheader == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast expects the layout's root to be a
      // RelativeLayout.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, headerSearchTerm,
          recyclerview, searchBackButton, searchHeader, binding_searchProgress,
          searchresultSubheader);
    }
    // The resource name replaces the numeric id in the message, and nothing is returned on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
