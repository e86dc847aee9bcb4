/*
 * Gives typed, non-null references to every view with a required id in the R.layout.layout_v1
 * layout, including one nested binding for an included section. Callers either call one of the
 * inflate methods, which inflate the layout and then hand the root to bind, or call bind directly
 * on a tree they already inflated. bind looks up each required id in a fixed order, stops at the
 * first one that is absent and throws, so a returned binding never has a null field. The private
 * constructor only stores the references bind found, and getRoot returns the outermost
 * RelativeLayout, which bind also stores as containerView.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import de.fenrevia.audioplayer.R;

/**
 * All view fields are public and final, assigned once by the private constructor, and point at the
 * live views inside the inflated tree. Callers therefore read and change those views directly
 * through the fields, with no getters in between.
 */
public final class LayoutV1Binding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root object here and to containerView, so both always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allEpisodesClickArea;

  @NonNull
  public final ImageView allEpisodesImgView;

  @NonNull
  public final TextView allEpisodesTxtView;

  @NonNull
  public final ConstraintLayout audioPlayerCloseControll;

  @NonNull
  public final ImageView audioPlayerCloseControllIcon;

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
  public final ImageView audioPlayerPlay;

  @NonNull
  public final ImageView audioPlayerPlayBig;

  @NonNull
  public final RelativeLayout audioPlayerPlayContainer;

  @NonNull
  public final ImageView audioPlayerRewindBig;

  @NonNull
  public final Slider audioPlayerSlider;

  @NonNull
  public final View audioPlayerSliderBottom;

  @NonNull
  public final LinearLayout audioPlayerSocialBar;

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
  public final View backgroundOverlay;

  @NonNull
  public final ConstraintLayout bigAudioPlayerScreen;

  @NonNull
  public final View bottomspaceMiniplayer;

  @NonNull
  public final View clickArea;

  /**
   * Unlike the other fields, this one comes from no id lookup: bind casts the root view it was
   * given and stores that.
   */
  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final RelativeLayout fullPlayerContainerView;

  /**
   * Typed as Guideline. If the view carrying this id is of another class, the typed assignment in
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar loadingProgressFullPlayer;

  @NonNull
  public final RelativeLayout miniPlayerContainerView;

  @NonNull
  public final LinearLayout moreBtnClickArea;

  @NonNull
  public final ImageView moreBtnImgView;

  @NonNull
  public final TextView moreBtnTxtView;

  @NonNull
  public final ConstraintLayout playerMainView;

  /**
   * A ConstraintLayout found below the root under R.id.root. It is a different view from the one
   * getRoot returns, despite the name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rootContent;

  /**
   * Wraps the included section in its own binding, whose bind checks that section's children when
   * this binding is created.
   */
  @NonNull
  public final Layout1BottomSheetWebviewBinding sheetLayoutWebview;

  @NonNull
  public final LinearLayout speedClickArea;

  @NonNull
  public final ImageView speedImgView;

  @NonNull
  public final TextView speedTxtView;

  private LayoutV1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allEpisodesClickArea, @NonNull ImageView allEpisodesImgView,
      @NonNull TextView allEpisodesTxtView, @NonNull ConstraintLayout audioPlayerCloseControll,
      @NonNull ImageView audioPlayerCloseControllIcon,
      @NonNull ConstraintLayout audioPlayerCollapseControll,
      @NonNull ImageView audioPlayerCollapseControllIcon, @NonNull TextView audioPlayerCurrentTime,
      @NonNull LinearLayout audioPlayerDurationLayout, @NonNull ImageView audioPlayerForwardBig,
      @NonNull ImageView audioPlayerImage, @NonNull ImageView audioPlayerImageBig,
      @NonNull LinearLayout audioPlayerLabelsBigLayout, @NonNull ImageView audioPlayerPlay,
      @NonNull ImageView audioPlayerPlayBig, @NonNull RelativeLayout audioPlayerPlayContainer,
      @NonNull ImageView audioPlayerRewindBig, @NonNull Slider audioPlayerSlider,
      @NonNull View audioPlayerSliderBottom, @NonNull LinearLayout audioPlayerSocialBar,
      @NonNull TextView audioPlayerSubTitle, @NonNull TextView audioPlayerSuperTitleBig,
      @NonNull TextView audioPlayerTimeLeft, @NonNull TextView audioPlayerTitle,
      @NonNull TextView audioPlayerTitleBig, @NonNull View backgroundOverlay,
      @NonNull ConstraintLayout bigAudioPlayerScreen, @NonNull View bottomspaceMiniplayer,
      @NonNull View clickArea, @NonNull RelativeLayout containerView,
      @NonNull RelativeLayout fullPlayerContainerView, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ProgressBar loadingProgress,
      @NonNull ProgressBar loadingProgressFullPlayer,
      @NonNull RelativeLayout miniPlayerContainerView, @NonNull LinearLayout moreBtnClickArea,
      @NonNull ImageView moreBtnImgView, @NonNull TextView moreBtnTxtView,
      @NonNull ConstraintLayout playerMainView, @NonNull ConstraintLayout root,
      @NonNull LinearLayout rootContent,
      @NonNull Layout1BottomSheetWebviewBinding sheetLayoutWebview,
      @NonNull LinearLayout speedClickArea, @NonNull ImageView speedImgView,
      @NonNull TextView speedTxtView) {
    // Plain reference assignments. Their order has no effect, and no lookup or validation happens
    // here.
    this.rootView = rootView;
    this.allEpisodesClickArea = allEpisodesClickArea;
    this.allEpisodesImgView = allEpisodesImgView;
    this.allEpisodesTxtView = allEpisodesTxtView;
    this.audioPlayerCloseControll = audioPlayerCloseControll;
    this.audioPlayerCloseControllIcon = audioPlayerCloseControllIcon;
    this.audioPlayerCollapseControll = audioPlayerCollapseControll;
    this.audioPlayerCollapseControllIcon = audioPlayerCollapseControllIcon;
    this.audioPlayerCurrentTime = audioPlayerCurrentTime;
    this.audioPlayerDurationLayout = audioPlayerDurationLayout;
    this.audioPlayerForwardBig = audioPlayerForwardBig;
    this.audioPlayerImage = audioPlayerImage;
    this.audioPlayerImageBig = audioPlayerImageBig;
    this.audioPlayerLabelsBigLayout = audioPlayerLabelsBigLayout;
    this.audioPlayerPlay = audioPlayerPlay;
    this.audioPlayerPlayBig = audioPlayerPlayBig;
    this.audioPlayerPlayContainer = audioPlayerPlayContainer;
    this.audioPlayerRewindBig = audioPlayerRewindBig;
    this.audioPlayerSlider = audioPlayerSlider;
    this.audioPlayerSliderBottom = audioPlayerSliderBottom;
    this.audioPlayerSocialBar = audioPlayerSocialBar;
    this.audioPlayerSubTitle = audioPlayerSubTitle;
    this.audioPlayerSuperTitleBig = audioPlayerSuperTitleBig;
    this.audioPlayerTimeLeft = audioPlayerTimeLeft;
    this.audioPlayerTitle = audioPlayerTitle;
    this.audioPlayerTitleBig = audioPlayerTitleBig;
    this.backgroundOverlay = backgroundOverlay;
    this.bigAudioPlayerScreen = bigAudioPlayerScreen;
    this.bottomspaceMiniplayer = bottomspaceMiniplayer;
    this.clickArea = clickArea;
    this.containerView = containerView;
    this.fullPlayerContainerView = fullPlayerContainerView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.loadingProgress = loadingProgress;
    this.loadingProgressFullPlayer = loadingProgressFullPlayer;
    this.miniPlayerContainerView = miniPlayerContainerView;
    this.moreBtnClickArea = moreBtnClickArea;
    this.moreBtnImgView = moreBtnImgView;
    this.moreBtnTxtView = moreBtnTxtView;
    this.playerMainView = playerMainView;
    this.root = root;
    this.rootContent = rootContent;
    this.sheetLayoutWebview = sheetLayoutWebview;
    this.speedClickArea = speedClickArea;
    this.speedImgView = speedImgView;
    this.speedTxtView = speedTxtView;
  }

  /**
   * Satisfies ViewBinding. It returns the view bind received, which is also containerView, not the
   * field named root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root is therefore not in any
   * hierarchy, and the caller must add it somewhere before it is shown.
   */
  @NonNull
  public static LayoutV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the
    // three-argument overload never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters that suit that parent. When
   * attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static LayoutV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the layout's own
    // root rather than the parent. bind needs that root both as the lookup base and as the
    // RelativeLayout it casts.
    View root = inflater.inflate(R.layout.layout_v1, parent, false);
    // Attaching is done by hand after inflation so the returned view stays the layout root. A true
    // flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks a required id; in that case the view has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Validates and wraps an existing tree. rootView must be the RelativeLayout at the top of this
   * layout, and each required id must be found somewhere below it.
   */
  @NonNull
  public static LayoutV1Binding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it still holds the id that was not found, which
    // the error message at the end uses.
    int id;
    // Labeled block. Every failed lookup breaks out of it, skipping the return at its end and
    // landing on the throw, so the throw is reached only through a break.
    missingId: {
      // Example: if all_episodes_click_area is absent, the block exits at this first check. id
      // still holds that id, none of the later lookups run, and the message names this view.
      id = R.id.all_episodes_click_area;
      // findChildViewById is generic and returns null when no view below rootView has this id. A
      // view with the right id but the wrong class is not caught by the null check; it surfaces as
      // a ClassCastException at the typed assignment instead.
      LinearLayout allEpisodesClickArea = ViewBindings.findChildViewById(rootView, id);
      if (allEpisodesClickArea == null) {
        break missingId;
      }

      id = R.id.all_episodes_img_view;
      ImageView allEpisodesImgView = ViewBindings.findChildViewById(rootView, id);
      if (allEpisodesImgView == null) {
        break missingId;
      }

      id = R.id.all_episodes_txt_view;
      TextView allEpisodesTxtView = ViewBindings.findChildViewById(rootView, id);
      if (allEpisodesTxtView == null) {
        break missingId;
      }

      id = R.id.audioPlayerCloseControll;
      ConstraintLayout audioPlayerCloseControll = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCloseControll == null) {
        break missingId;
      }

      id = R.id.audioPlayerCloseControllIcon;
      ImageView audioPlayerCloseControllIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerCloseControllIcon == null) {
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

      id = R.id.audioPlayerSlider;
      Slider audioPlayerSlider = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSlider == null) {
        break missingId;
      }

      id = R.id.audioPlayerSliderBottom;
      View audioPlayerSliderBottom = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSliderBottom == null) {
        break missingId;
      }

      id = R.id.audioPlayerSocialBar;
      LinearLayout audioPlayerSocialBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerSocialBar == null) {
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

      // The View-typed lookups, such as this one, accept any view class, so only a missing id can
      // fail them.
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bigAudioPlayerScreen;
      ConstraintLayout bigAudioPlayerScreen = ViewBindings.findChildViewById(rootView, id);
      if (bigAudioPlayerScreen == null) {
        break missingId;
      }

      id = R.id.bottomspace_miniplayer;
      View bottomspaceMiniplayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomspaceMiniplayer == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // No lookup here. A root that is not a RelativeLayout throws ClassCastException at this
      // cast, outside the missingId handling, even if every id above was found.
      RelativeLayout containerView = (RelativeLayout) rootView;

      id = R.id.fullPlayerContainerView;
      RelativeLayout fullPlayerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerContainerView == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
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

      id = R.id.more_btn_click_area;
      LinearLayout moreBtnClickArea = ViewBindings.findChildViewById(rootView, id);
      if (moreBtnClickArea == null) {
        break missingId;
      }

      id = R.id.more_btn_img_view;
      ImageView moreBtnImgView = ViewBindings.findChildViewById(rootView, id);
      if (moreBtnImgView == null) {
        break missingId;
      }

      id = R.id.more_btn_txt_view;
      TextView moreBtnTxtView = ViewBindings.findChildViewById(rootView, id);
      if (moreBtnTxtView == null) {
        break missingId;
      }

      id = R.id.playerMainView;
      ConstraintLayout playerMainView = ViewBindings.findChildViewById(rootView, id);
      if (playerMainView == null) {
        break missingId;
      }

      // R.id.root names a descendant; the view passed in as rootView is bound separately as
      // containerView.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.root_content;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Found as a plain View first, because only its presence is checked here before the nested
      // binding takes it over.
      id = R.id.sheet_layout_webview;
      View sheetLayoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayoutWebview == null) {
        break missingId;
      }
      // The nested bind validates that section's own children. If one is missing, it throws with
      // its own id, so the failure never reaches this method's missingId block.
      Layout1BottomSheetWebviewBinding binding_sheetLayoutWebview = Layout1BottomSheetWebviewBinding.bind(sheetLayoutWebview);

      id = R.id.speed_click_area;
      LinearLayout speedClickArea = ViewBindings.findChildViewById(rootView, id);
      if (speedClickArea == null) {
        break missingId;
      }

      id = R.id.speed_img_view;
      ImageView speedImgView = ViewBindings.findChildViewById(rootView, id);
      if (speedImgView == null) {
        break missingId;
      }

      id = R.id.speed_txt_view;
      TextView speedTxtView = ViewBindings.findChildViewById(rootView, id);
      if (speedTxtView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. Arguments must keep the constructor's
      // parameter order: many neighbours share a type (ImageView, TextView, LinearLayout), so a
      // swapped pair would still compile but bind the wrong views to fields. containerView appears
      // twice because it fills both rootView and the containerView parameter.
      return new LayoutV1Binding(containerView, allEpisodesClickArea, allEpisodesImgView,
          allEpisodesTxtView, audioPlayerCloseControll, audioPlayerCloseControllIcon,
          audioPlayerCollapseControll, audioPlayerCollapseControllIcon, audioPlayerCurrentTime,
          audioPlayerDurationLayout, audioPlayerForwardBig, audioPlayerImage, audioPlayerImageBig,
          audioPlayerLabelsBigLayout, audioPlayerPlay, audioPlayerPlayBig, audioPlayerPlayContainer,
          audioPlayerRewindBig, audioPlayerSlider, audioPlayerSliderBottom, audioPlayerSocialBar,
          audioPlayerSubTitle, audioPlayerSuperTitleBig, audioPlayerTimeLeft, audioPlayerTitle,
          audioPlayerTitleBig, backgroundOverlay, bigAudioPlayerScreen, bottomspaceMiniplayer,
          clickArea, containerView, fullPlayerContainerView, guidelineLeft, guidelineRight,
          loadingProgress, loadingProgressFullPlayer, miniPlayerContainerView, moreBtnClickArea,
          moreBtnImgView, moreBtnTxtView, playerMainView, root, rootContent,
          binding_sheetLayoutWebview, speedClickArea, speedImgView, speedTxtView);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing
    // speed_txt_view is reported by that entry name rather than by a raw integer. A
    // NullPointerException is thrown because this is the null check for the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
