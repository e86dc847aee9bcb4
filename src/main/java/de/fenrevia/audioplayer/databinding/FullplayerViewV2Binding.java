/*
 * Binds the views of a full-screen player layout whose root is a ConstraintLayout: image buttons,
 * title and header texts, a seek bar, two time texts, a speed text, a thumbnail inside a
 * MaterialCardView, and a nested controls layout. Callers either use inflate, which builds the
 * layout detached, adds it to the parent on request and then calls bind, or call bind directly on
 * an already inflated root. bind looks up fifteen children by id in a fixed order and returns the
 * binding only when every one is found. Otherwise it raises a NullPointerException carrying the
 * name of the first missing id. The root serves as both rootView and containerView.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.fenrevia.audioplayer.R;

public final class FullplayerViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayerPlay;

  @NonNull
  public final TextView audioPlayerSubTitle;

  @NonNull
  public final TextView audioPlayerTitle;

  @NonNull
  public final ImageView cast;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView menuButton;

  /**
   * Typed as SeekBar, so the view with this id must be a SeekBar or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final TextView speedControl;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Typed as MaterialCardView, so the layout must use that class or a subclass here; a plain
   * CardView would fail the cast in bind.
   */
  @NonNull
  public final MaterialCardView thumbnailImageContainer;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timePassed;

  private FullplayerViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayerPlay, @NonNull TextView audioPlayerSubTitle,
      @NonNull TextView audioPlayerTitle, @NonNull ImageView cast,
      @NonNull ConstraintLayout containerView, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageView forwardButton, @NonNull TextView headerTitle,
      @NonNull ImageView menuButton, @NonNull SeekBar progressSeekBar,
      @NonNull ImageView rewindButton, @NonNull TextView speedControl,
      @NonNull ImageView thumbnailImage, @NonNull MaterialCardView thumbnailImageContainer,
      @NonNull TextView timeLeft, @NonNull TextView timePassed) {
    this.rootView = rootView;
    this.audioPlayerPlay = audioPlayerPlay;
    this.audioPlayerSubTitle = audioPlayerSubTitle;
    this.audioPlayerTitle = audioPlayerTitle;
    this.cast = cast;
    this.containerView = containerView;
    this.controlsLayout = controlsLayout;
    this.forwardButton = forwardButton;
    this.headerTitle = headerTitle;
    this.menuButton = menuButton;
    this.progressSeekBar = progressSeekBar;
    this.rewindButton = rewindButton;
    this.speedControl = speedControl;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailImageContainer = thumbnailImageContainer;
    this.timeLeft = timeLeft;
    this.timePassed = timePassed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullplayerViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullplayerViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation because inflating with attach true would return
    // the parent, while bind needs the player layout's own root.
    View root = inflater.inflate(R.layout.fullplayer_view_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullplayerViewV2Binding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so the error path below reports exactly the view that
      // failed.
      id = R.id.audioPlayerPlay;
      ImageView audioPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlay == null) {
        break missingId;
      }

      id = R.id.audioPlayerSubTitle;
      TextView audioPlayerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSubTitle == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitle;
      TextView audioPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitle == null) {
        break missingId;
      }

      id = R.id.cast;
      ImageView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById only looks below rootView;
      // the cast runs after the first four lookups, so a root of the wrong type fails only once
      // those views are found.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.controlsLayout;
      // controlsLayout is itself a descendant of the root; views nested inside it are still found
      // by the later lookups, since the search covers every depth below rootView.
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The ids in this layout mix camel case and underscores, as with menu_button,
      // progress_seek_bar, speed_control, time_left and time_passed; any id renamed in the layout
      // must match the R.id name used here.
      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.speed_control;
      TextView speedControl = ViewBindings.findChildViewById(rootView, id);
      if (speedControl == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImageContainer;
      MaterialCardView thumbnailImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageContainer == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_passed;
      TextView timePassed = ViewBindings.findChildViewById(rootView, id);
      if (timePassed == null) {
        break missingId;
      }

      // All fifteen lookups succeeded, so every public field is non-null for the life of the
      // binding.
      return new FullplayerViewV2Binding((ConstraintLayout) rootView, audioPlayerPlay,
          audioPlayerSubTitle, audioPlayerTitle, cast, containerView, controlsLayout, forwardButton,
          headerTitle, menuButton, progressSeekBar, rewindButton, speedControl, thumbnailImage,
          thumbnailImageContainer, timeLeft, timePassed);
    }
    // Example: with no time_passed view, fourteen lookups succeed and id still holds
    // R.id.time_passed, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
