/*
 * Gives typed access to every view in the layout_default layout, each looked up once by id and
 * kept in final fields. Callers either inflate the layout through one of the inflate methods,
 * which then call bind, or call bind on a view tree they already have; bind resolves each view in
 * a fixed order and hands them all to the private constructor. The nested sheet is wrapped in its
 * own HomeBottomSheetBinding, so its views are reached through that object. If any required view
 * is absent, bind throws with that view's resource name and no binding is created.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import de.fenrevia.audioplayer.R;

public final class LayoutDefaultBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object that containerView
   * refers to, because bind casts the root itself for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audioPlayerActionsLayout;

  @NonNull
  public final TextView audioPlayerBigSpeedButton;

  @NonNull
  public final ImageView audioPlayerClose;

  @NonNull
  public final RelativeLayout audioPlayerCloseContainer;

  @NonNull
  public final ConstraintLayout audioPlayerCollapseControll;

  @NonNull
  public final ImageView audioPlayerCollapseControllIcon;

  @NonNull
  public final TextView audioPlayerCurrentTime;

  @NonNull
  public final LinearLayout audioPlayerDurationLayout;

  @NonNull
  public final ImageView audioPlayerForwardBig;

  @NonNull
  public final ImageView audioPlayerImage;

  @NonNull
  public final ImageView audioPlayerImageBig;

  @NonNull
  public final LinearLayout audioPlayerLabelsBigLayout;

  @NonNull
  public final ImageView audioPlayerMenu;

  @NonNull
  public final ImageView audioPlayerPlay;

  @NonNull
  public final ImageView audioPlayerPlayBig;

  @NonNull
  public final RelativeLayout audioPlayerPlayContainer;

  @NonNull
  public final ImageView audioPlayerRewindBig;

  @NonNull
  public final ImageView audioPlayerSkipNext;

  @NonNull
  public final ImageView audioPlayerSkipPrevious;

  @NonNull
  public final Slider audioPlayerSlider;

  @NonNull
  public final TextView audioPlayerSubTitle;

  @NonNull
  public final TextView audioPlayerSuperTitleBig;

  @NonNull
  public final TextView audioPlayerTimeLeft;

  @NonNull
  public final TextView audioPlayerTitle;

  @NonNull
  public final TextView audioPlayerTitleBig;

  @NonNull
  public final ConstraintLayout bigAudioPlayerScreen;

  /**
   * Declared as plain View, so only View methods are available without a cast by the caller.
   */
  @NonNull
  public final View bottomspaceMiniplayer;

  @NonNull
  public final ConstraintLayout changeVolumeContainer;

  @NonNull
  public final View clickArea;

  /**
   * Not looked up by id: bind casts the root view itself, so this and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final RelativeLayout fullPlayerContainerView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar loadingProgressFullPlayer;

  @NonNull
  public final RelativeLayout miniPlayerContainerView;

  @NonNull
  public final ConstraintLayout playerMainView;

  /**
   * Found by the id named root beneath the top view; it is a ConstraintLayout inside the tree and
   * not the object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rootContent;

  /**
   * Holds a binding object rather than a View: bind wraps the view with id sheet_layout in
   * HomeBottomSheetBinding, so the sheet's own views are reached through this field.
   */
  @NonNull
  public final HomeBottomSheetBinding sheetLayout;

  @NonNull
  public final ImageView volumeFullIcon;

  @NonNull
  public final ImageView volumeMuteIcon;

  @NonNull
  public final Slider volumeSlider;

  /**
   * Private, so instances come only from bind, which has already checked every view passed here
   * for null; the argument order must match the call in bind exactly, since several neighbours
   * share a type and a swap would still compile.
   */
  private LayoutDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioPlayerActionsLayout,
      @NonNull TextView audioPlayerBigSpeedButton, @NonNull ImageView audioPlayerClose,
      @NonNull RelativeLayout audioPlayerCloseContainer,
      @NonNull ConstraintLayout audioPlayerCollapseControll,
      @NonNull ImageView audioPlayerCollapseControllIcon, @NonNull TextView audioPlayerCurrentTime,
      @NonNull LinearLayout audioPlayerDurationLayout, @NonNull ImageView audioPlayerForwardBig,
      @NonNull ImageView audioPlayerImage, @NonNull ImageView audioPlayerImageBig,
      @NonNull LinearLayout audioPlayerLabelsBigLayout, @NonNull ImageView audioPlayerMenu,
      @NonNull ImageView audioPlayerPlay, @NonNull ImageView audioPlayerPlayBig,
      @NonNull RelativeLayout audioPlayerPlayContainer, @NonNull ImageView audioPlayerRewindBig,
      @NonNull ImageView audioPlayerSkipNext, @NonNull ImageView audioPlayerSkipPrevious,
      @NonNull Slider audioPlayerSlider, @NonNull TextView audioPlayerSubTitle,
      @NonNull TextView audioPlayerSuperTitleBig, @NonNull TextView audioPlayerTimeLeft,
      @NonNull TextView audioPlayerTitle, @NonNull TextView audioPlayerTitleBig,
      @NonNull ConstraintLayout bigAudioPlayerScreen, @NonNull View bottomspaceMiniplayer,
      @NonNull ConstraintLayout changeVolumeContainer, @NonNull View clickArea,
      @NonNull RelativeLayout containerView, @NonNull TextView cpTitle,
      @NonNull RelativeLayout fullPlayerContainerView, @NonNull ProgressBar loadingProgress,
      @NonNull ProgressBar loadingProgressFullPlayer,
      @NonNull RelativeLayout miniPlayerContainerView, @NonNull ConstraintLayout playerMainView,
      @NonNull ConstraintLayout root, @NonNull LinearLayout rootContent,
      @NonNull HomeBottomSheetBinding sheetLayout, @NonNull ImageView volumeFullIcon,
      @NonNull ImageView volumeMuteIcon, @NonNull Slider volumeSlider) {
    this.rootView = rootView;
    this.audioPlayerActionsLayout = audioPlayerActionsLayout;
    this.audioPlayerBigSpeedButton = audioPlayerBigSpeedButton;
    this.audioPlayerClose = audioPlayerClose;
    this.audioPlayerCloseContainer = audioPlayerCloseContainer;
    this.audioPlayerCollapseControll = audioPlayerCollapseControll;
    this.audioPlayerCollapseControllIcon = audioPlayerCollapseControllIcon;
    this.audioPlayerCurrentTime = audioPlayerCurrentTime;
    this.audioPlayerDurationLayout = audioPlayerDurationLayout;
    this.audioPlayerForwardBig = audioPlayerForwardBig;
    this.audioPlayerImage = audioPlayerImage;
    this.audioPlayerImageBig = audioPlayerImageBig;
    this.audioPlayerLabelsBigLayout = audioPlayerLabelsBigLayout;
    this.audioPlayerMenu = audioPlayerMenu;
    this.audioPlayerPlay = audioPlayerPlay;
    this.audioPlayerPlayBig = audioPlayerPlayBig;
    this.audioPlayerPlayContainer = audioPlayerPlayContainer;
    this.audioPlayerRewindBig = audioPlayerRewindBig;
    this.audioPlayerSkipNext = audioPlayerSkipNext;
    this.audioPlayerSkipPrevious = audioPlayerSkipPrevious;
    this.audioPlayerSlider = audioPlayerSlider;
    this.audioPlayerSubTitle = audioPlayerSubTitle;
    this.audioPlayerSuperTitleBig = audioPlayerSuperTitleBig;
    this.audioPlayerTimeLeft = audioPlayerTimeLeft;
    this.audioPlayerTitle = audioPlayerTitle;
    this.audioPlayerTitleBig = audioPlayerTitleBig;
    this.bigAudioPlayerScreen = bigAudioPlayerScreen;
    this.bottomspaceMiniplayer = bottomspaceMiniplayer;
    this.changeVolumeContainer = changeVolumeContainer;
    this.clickArea = clickArea;
    this.containerView = containerView;
    this.cpTitle = cpTitle;
    this.fullPlayerContainerView = fullPlayerContainerView;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFullPlayer = loadingProgressFullPlayer;
    this.miniPlayerContainerView = miniPlayerContainerView;
    this.playerMainView = playerMainView;
    this.root = root;
    this.rootContent = rootContent;
    this.sheetLayout = sheetLayout;
    this.volumeFullIcon = volumeFullIcon;
    this.volumeMuteIcon = volumeMuteIcon;
    this.volumeSlider = volumeSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of the inflated tree, the same instance stored in
    // containerView.
    return rootView;
  }

  @NonNull
  public static LayoutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the layout_
    // attributes on the layout's root view are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with attach set to true, LayoutInflater.inflate returns the parent
    // instead of the layout's own root, and bind needs the layout's root. Attaching is done by
    // hand below instead.
    View root = inflater.inflate(R.layout.layout_default, parent, false);
    // attachToParent true requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the layout's own root whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break out of this labeled block skips the return and falls through to the error at the
    // end, with id still holding the value set just before the failed lookup.
    missingId: {
      id = R.id.audioPlayerActionsLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result
      // type comes from the variable it is assigned to, so a view of the wrong class fails with
      // ClassCastException here instead of taking the missing-id path.
      RelativeLayout audioPlayerActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerActionsLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order; when several views are missing, only the first in this
      // sequence is reported, e.g. with both volumeMuteIcon and volumeSlider absent the error
      // names volumeMuteIcon.
      id = R.id.audioPlayerBigSpeedButton;
      TextView audioPlayerBigSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBigSpeedButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerClose;
      ImageView audioPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerClose == null) {
        break missingId;
      }

      id = R.id.audioPlayerCloseContainer;
      RelativeLayout audioPlayerCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCloseContainer == null) {
        break missingId;
      }

      id = R.id.audioPlayerCollapseControll;
      ConstraintLayout audioPlayerCollapseControll = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCollapseControll == null) {
        break missingId;
      }

      id = R.id.audioPlayerCollapseControllIcon;
      ImageView audioPlayerCollapseControllIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCollapseControllIcon == null) {
        break missingId;
      }

      id = R.id.audioPlayerCurrentTime;
      TextView audioPlayerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCurrentTime == null) {
        break missingId;
      }

      id = R.id.audioPlayerDurationLayout;
      LinearLayout audioPlayerDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerDurationLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayerForwardBig;
      ImageView audioPlayerForwardBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerForwardBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerImage;
      ImageView audioPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerImage == null) {
        break missingId;
      }

      id = R.id.audioPlayerImageBig;
      ImageView audioPlayerImageBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerImageBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerLabelsBigLayout;
      LinearLayout audioPlayerLabelsBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerLabelsBigLayout == null) {
        break missingId;
      }

      id = R.id.audioPlayerMenu;
      ImageView audioPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerMenu == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlay;
      ImageView audioPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlay == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlayBig;
      ImageView audioPlayerPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlayBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerPlayContainer;
      RelativeLayout audioPlayerPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerPlayContainer == null) {
        break missingId;
      }

      id = R.id.audioPlayerRewindBig;
      ImageView audioPlayerRewindBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerRewindBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerSkipNext;
      ImageView audioPlayerSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSkipNext == null) {
        break missingId;
      }

      id = R.id.audioPlayerSkipPrevious;
      ImageView audioPlayerSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSkipPrevious == null) {
        break missingId;
      }

      id = R.id.audioPlayerSlider;
      // Slider comes from the Material Components library, so this view must be that class or a
      // subclass for the assignment to succeed.
      Slider audioPlayerSlider = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSlider == null) {
        break missingId;
      }

      id = R.id.audioPlayerSubTitle;
      TextView audioPlayerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSubTitle == null) {
        break missingId;
      }

      id = R.id.audioPlayerSuperTitleBig;
      TextView audioPlayerSuperTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSuperTitleBig == null) {
        break missingId;
      }

      id = R.id.audioPlayerTimeLeft;
      TextView audioPlayerTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTimeLeft == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitle;
      TextView audioPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitle == null) {
        break missingId;
      }

      id = R.id.audioPlayerTitleBig;
      TextView audioPlayerTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerTitleBig == null) {
        break missingId;
      }

      id = R.id.bigAudioPlayerScreen;
      ConstraintLayout bigAudioPlayerScreen = ViewBindings.findChildViewById(rootView, id);
      if (bigAudioPlayerScreen == null) {
        break missingId;
      }

      id = R.id.bottomspace_miniplayer;
      // Typed as plain View, so any view class with this id passes.
      View bottomspaceMiniplayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomspaceMiniplayer == null) {
        break missingId;
      }

      id = R.id.changeVolumeContainer;
      ConstraintLayout changeVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeContainer == null) {
        break missingId;
      }

      id = R.id.clickArea;
      // Also typed as plain View, so the only check on this id is that a view exists under it.
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // The root cannot be found by searching its own children, so it is cast directly; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout containerView = (RelativeLayout) rootView;

      id = R.id.cpTitle;
      TextView cpTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.fullPlayerContainerView;
      RelativeLayout fullPlayerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerContainerView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_full_player;
      ProgressBar loadingProgressFullPlayer = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressFullPlayer == null) {
        break missingId;
      }

      id = R.id.miniPlayerContainerView;
      RelativeLayout miniPlayerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainerView == null) {
        break missingId;
      }

      id = R.id.playerMainView;
      ConstraintLayout playerMainView = ViewBindings.findChildViewById(rootView, id);
      if (playerMainView == null) {
        break missingId;
      }

      id = R.id.root;
      // The id named root is looked up among the children like any other; it does not refer to
      // rootView, which is covered by containerView.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.root_content;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      // Looked up as a plain View because the sheet is wrapped in its own binding below rather
      // than stored directly.
      View sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }
      // Built as soon as the sheet view is found, before the remaining lookups, so the sheet's
      // binding is created even if a later view such as volumeSlider turns out to be missing.
      HomeBottomSheetBinding binding_sheetLayout = HomeBottomSheetBinding.bind(sheetLayout);

      id = R.id.volumeFullIcon;
      ImageView volumeFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeFullIcon == null) {
        break missingId;
      }

      id = R.id.volumeMuteIcon;
      ImageView volumeMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeMuteIcon == null) {
        break missingId;
      }

      id = R.id.volumeSlider;
      Slider volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded, so no field of the new object is
      // null; rootView is cast again here, which cannot fail because the same cast already passed
      // for containerView.
      return new LayoutDefaultBinding((RelativeLayout) rootView, audioPlayerActionsLayout,
          audioPlayerBigSpeedButton, audioPlayerClose, audioPlayerCloseContainer,
          audioPlayerCollapseControll, audioPlayerCollapseControllIcon, audioPlayerCurrentTime,
          audioPlayerDurationLayout, audioPlayerForwardBig, audioPlayerImage, audioPlayerImageBig,
          audioPlayerLabelsBigLayout, audioPlayerMenu, audioPlayerPlay, audioPlayerPlayBig,
          audioPlayerPlayContainer, audioPlayerRewindBig, audioPlayerSkipNext,
          audioPlayerSkipPrevious, audioPlayerSlider, audioPlayerSubTitle, audioPlayerSuperTitleBig,
          audioPlayerTimeLeft, audioPlayerTitle, audioPlayerTitleBig, bigAudioPlayerScreen,
          bottomspaceMiniplayer, changeVolumeContainer, clickArea, containerView, cpTitle,
          fullPlayerContainerView, loadingProgress, loadingProgressFullPlayer,
          miniPlayerContainerView, playerMainView, root, rootContent, binding_sheetLayout,
          volumeFullIcon, volumeMuteIcon, volumeSlider);
    }
    // Turns the id that caused the break back into its full resource name in package:type/entry
    // form, so a missing volumeSlider is reported with a name ending in :id/volumeSlider rather
    // than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a layout without any one of these views stops the caller with this
    // exception, which carries the name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
