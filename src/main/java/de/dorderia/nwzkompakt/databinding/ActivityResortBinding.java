/*
 * Binds the drawer-based activity_resort layout into a holder of fourteen views: the DrawerLayout
 * root, an audio player view and the RelativeLayout holding it, a drawer container, and ten
 * FrameLayout containers. inflate creates the tree and passes it to bind. bind looks up thirteen
 * of those views by id, one after another, and takes the drawer layout from the root itself. The
 * first id that resolves to nothing aborts the bind with an exception naming that id. No holder is
 * ever built with some views missing.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.fenrevia.audioplayer.ui.AudioPlayerView;

public final class ActivityResortBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * An AudioPlayerView from an imported package; bind finds it by its own id, separately from its
   * root below.
   */
  @NonNull
  public final AudioPlayerView audioPlayerView;

  /**
   * Found by its own id, so the layout must declare both this root and the player view inside it.
   */
  @NonNull
  public final RelativeLayout audioPlayerViewRoot;

  @NonNull
  public final FrameLayout drawerContainer;

  /**
   * Refers to the same object as rootView; no id lookup backs it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final FrameLayout mainAbo;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout mainContainerGewinspiele;

  @NonNull
  public final FrameLayout mainContainerNewsticker;

  @NonNull
  public final FrameLayout mainEpaper;

  @NonNull
  public final FrameLayout mainMarkets;

  @NonNull
  public final FrameLayout mainProspekte;

  @NonNull
  public final FrameLayout mainWordle;

  @NonNull
  public final FrameLayout subresortContainer;

  private ActivityResortBinding(@NonNull DrawerLayout rootView,
      @NonNull AudioPlayerView audioPlayerView, @NonNull RelativeLayout audioPlayerViewRoot,
      @NonNull FrameLayout drawerContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fullScreenContainer, @NonNull FrameLayout mainAbo,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout mainContainerGewinspiele,
      @NonNull FrameLayout mainContainerNewsticker, @NonNull FrameLayout mainEpaper,
      @NonNull FrameLayout mainMarkets, @NonNull FrameLayout mainProspekte,
      @NonNull FrameLayout mainWordle, @NonNull FrameLayout subresortContainer) {
    this.rootView = rootView;
    this.audioPlayerView = audioPlayerView;
    this.audioPlayerViewRoot = audioPlayerViewRoot;
    this.drawerContainer = drawerContainer;
    this.drawerLayout = drawerLayout;
    this.fullScreenContainer = fullScreenContainer;
    this.mainAbo = mainAbo;
    this.mainContainer = mainContainer;
    this.mainContainerGewinspiele = mainContainerGewinspiele;
    this.mainContainerNewsticker = mainContainerNewsticker;
    this.mainEpaper = mainEpaper;
    this.mainMarkets = mainMarkets;
    this.mainProspekte = mainProspekte;
    this.mainWordle = mainWordle;
    this.subresortContainer = subresortContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes layout params; attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_resort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResortBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, from audio_player_view to subresort_container. With several
      // views missing, the message names the earliest one in this sequence.
      id = R.id.audio_player_view;
      AudioPlayerView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      id = R.id.audio_player_view_root;
      RelativeLayout audioPlayerViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerViewRoot == null) {
        break missingId;
      }

      id = R.id.drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded, so a root that is not a DrawerLayout
      // throws ClassCastException at this point, even if later views are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      // Each of the ten containers from here on follows the same pattern: set id, search below the
      // root, and break out on null.
      id = R.id.main_abo;
      FrameLayout mainAbo = ViewBindings.findChildViewById(rootView, id);
      if (mainAbo == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The id spelling must match the layout resource exactly, since lookups compare resource
      // ids.
      id = R.id.main_container_gewinspiele;
      FrameLayout mainContainerGewinspiele = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerGewinspiele == null) {
        break missingId;
      }

      id = R.id.main_container_newsticker;
      FrameLayout mainContainerNewsticker = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerNewsticker == null) {
        break missingId;
      }

      id = R.id.main_epaper;
      FrameLayout mainEpaper = ViewBindings.findChildViewById(rootView, id);
      if (mainEpaper == null) {
        break missingId;
      }

      id = R.id.main_markets;
      FrameLayout mainMarkets = ViewBindings.findChildViewById(rootView, id);
      if (mainMarkets == null) {
        break missingId;
      }

      id = R.id.main_prospekte;
      FrameLayout mainProspekte = ViewBindings.findChildViewById(rootView, id);
      if (mainProspekte == null) {
        break missingId;
      }

      id = R.id.main_wordle;
      FrameLayout mainWordle = ViewBindings.findChildViewById(rootView, id);
      if (mainWordle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirteen searched views were
      // found.
      id = R.id.subresort_container;
      FrameLayout subresortContainer = ViewBindings.findChildViewById(rootView, id);
      if (subresortContainer == null) {
        break missingId;
      }

      // The root is cast a second time to fill rootView. drawerLayout already holds the same
      // object.
      return new ActivityResortBinding((DrawerLayout) rootView, audioPlayerView, audioPlayerViewRoot,
          drawerContainer, drawerLayout, fullScreenContainer, mainAbo, mainContainer,
          mainContainerGewinspiele, mainContainerNewsticker, mainEpaper, mainMarkets,
          mainProspekte, mainWordle, subresortContainer);
    }
    // id is the one whose lookup returned null; getResourceName turns it into a readable name such
    // as the package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
