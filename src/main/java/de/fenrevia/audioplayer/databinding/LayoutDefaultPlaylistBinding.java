/*
 * Binds the views of the default playlist layout to typed fields so callers can reach them without
 * repeated id lookups. Instances come only from bind, either directly for an existing view or
 * through inflate, which builds the layout first. The private constructor just stores the
 * references bind finds. bind looks up each required child by id and stops at the first one that
 * is absent, so a binding that is returned has every field set. The root must be a
 * ConstraintLayout; it is exposed both through getRoot and as playlistView.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import de.fenrevia.audioplayer.R;

public final class LayoutDefaultPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group canelAndSavePlayListButtons;

  @NonNull
  public final ImageView playlistCloseBtn;

  @NonNull
  public final ConstraintLayout playlistEditButton;

  @NonNull
  public final ConstraintLayout playlistEditCancelButton;

  @NonNull
  public final TextView playlistEditCancelTitle;

  @NonNull
  public final ConstraintLayout playlistEditDoneButton;

  @NonNull
  public final TextView playlistEditDoneTitle;

  @NonNull
  public final TextView playlistEditTitle;

  @NonNull
  public final ConstraintLayout playlistFooter;

  @NonNull
  public final ConstraintLayout playlistHeader;

  @NonNull
  public final TextView playlistHeaderTitle;

  @NonNull
  public final EpoxyRecyclerView playlistRecyclerview;

  @NonNull
  public final ConstraintLayout playlistView;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument reaches it as null.
   */
  private LayoutDefaultPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group canelAndSavePlayListButtons, @NonNull ImageView playlistCloseBtn,
      @NonNull ConstraintLayout playlistEditButton,
      @NonNull ConstraintLayout playlistEditCancelButton, @NonNull TextView playlistEditCancelTitle,
      @NonNull ConstraintLayout playlistEditDoneButton, @NonNull TextView playlistEditDoneTitle,
      @NonNull TextView playlistEditTitle, @NonNull ConstraintLayout playlistFooter,
      @NonNull ConstraintLayout playlistHeader, @NonNull TextView playlistHeaderTitle,
      @NonNull EpoxyRecyclerView playlistRecyclerview,
      @NonNull ConstraintLayout playlistView) {
    this.rootView = rootView;
    this.canelAndSavePlayListButtons = canelAndSavePlayListButtons;
    this.playlistCloseBtn = playlistCloseBtn;
    this.playlistEditButton = playlistEditButton;
    this.playlistEditCancelButton = playlistEditCancelButton;
    this.playlistEditCancelTitle = playlistEditCancelTitle;
    this.playlistEditDoneButton = playlistEditDoneButton;
    this.playlistEditDoneTitle = playlistEditDoneTitle;
    this.playlistEditTitle = playlistEditTitle;
    this.playlistFooter = playlistFooter;
    this.playlistHeader = playlistHeader;
    this.playlistHeaderTitle = playlistHeaderTitle;
    this.playlistRecyclerview = playlistRecyclerview;
    this.playlistView = playlistView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, or the one inflate created.
    return rootView;
  }

  @NonNull
  public static LayoutDefaultPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_* attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so inflate returns the layout's own root rather
    // than the parent, and attaching is done by hand. When attachToParent is true, parent must not
    // be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_default_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout built from this resource should hold every id bind checks, so on this path bind
    // returns normally.
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent, the first one in
      // this order is the one reported.
      id = R.id.canelAndSavePlayListButtons;
      // findChildViewById searches the root's descendants, not the root itself, so each id must
      // belong to a view nested inside the root.
      Group canelAndSavePlayListButtons = ViewBindings.findChildViewById(rootView, id);
      if (canelAndSavePlayListButtons == null) {
        break missingId;
      }

      id = R.id.playlist_close_btn;
      ImageView playlistCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playlistCloseBtn == null) {
        break missingId;
      }

      id = R.id.playlist_edit_button;
      ConstraintLayout playlistEditButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditButton == null) {
        break missingId;
      }

      id = R.id.playlist_edit_cancel_button;
      ConstraintLayout playlistEditCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditCancelButton == null) {
        break missingId;
      }

      id = R.id.playlist_edit_cancel_title;
      TextView playlistEditCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditCancelTitle == null) {
        break missingId;
      }

      id = R.id.playlist_edit_done_button;
      ConstraintLayout playlistEditDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditDoneButton == null) {
        break missingId;
      }

      id = R.id.playlist_edit_done_title;
      TextView playlistEditDoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditDoneTitle == null) {
        break missingId;
      }

      id = R.id.playlist_edit_title;
      TextView playlistEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistEditTitle == null) {
        break missingId;
      }

      id = R.id.playlist_footer;
      ConstraintLayout playlistFooter = ViewBindings.findChildViewById(rootView, id);
      if (playlistFooter == null) {
        break missingId;
      }

      id = R.id.playlist_header;
      ConstraintLayout playlistHeader = ViewBindings.findChildViewById(rootView, id);
      if (playlistHeader == null) {
        break missingId;
      }

      id = R.id.playlist_header_title;
      TextView playlistHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistHeaderTitle == null) {
        break missingId;
      }

      id = R.id.playlist_recyclerview;
      EpoxyRecyclerView playlistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error below.
      ConstraintLayout playlistView = (ConstraintLayout) rootView;

      return new LayoutDefaultPlaylistBinding((ConstraintLayout) rootView,
          canelAndSavePlayListButtons, playlistCloseBtn, playlistEditButton,
          playlistEditCancelButton, playlistEditCancelTitle, playlistEditDoneButton,
          playlistEditDoneTitle, playlistEditTitle, playlistFooter, playlistHeader,
          playlistHeaderTitle, playlistRecyclerview, playlistView);
    }
    // This is reached only by a break, with id holding the failed lookup. If the close button is
    // absent, for example, id is R.id.playlist_close_btn and getResourceName yields a name such as
    // package:id/playlist_close_btn, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
