/*
 * Provides typed access to the list item that hosts an embed: a RelativeLayout root containing an
 * EmbedWebview, a consent frame and a container layout. inflate builds the layout and passes it to
 * bind. bind looks up the three children in order, then uses the root itself as item. Any missing
 * child makes bind throw with that child's resource name, so callers never get a partly filled
 * binding.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.util.view.EmbedWebview;

public final class ListItemEmbedScriptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom web view found under embed_webview. Field names are camel-case forms of the underscored
   * ids.
   */
  @NonNull
  public final EmbedWebview embedWebview;

  /**
   * Frame looked up separately from the web view, under the consent container id.
   */
  @NonNull
  public final FrameLayout embedWebviewConsentContainer;

  @NonNull
  public final RelativeLayout embedWebviewContainer;

  /**
   * Same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout item;

  private ListItemEmbedScriptBinding(@NonNull RelativeLayout rootView,
      @NonNull EmbedWebview embedWebview, @NonNull FrameLayout embedWebviewConsentContainer,
      @NonNull RelativeLayout embedWebviewContainer, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.embedWebview = embedWebview;
    this.embedWebviewConsentContainer = embedWebviewConsentContainer;
    this.embedWebviewContainer = embedWebviewContainer;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmbedScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmbedScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches the view, so the addView below is the only attach. It needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_embed_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmbedScriptBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.embed_webview;
      // Typed lookup: a view with this id that is not an EmbedWebview throws ClassCastException on
      // assignment.
      EmbedWebview embedWebview = ViewBindings.findChildViewById(rootView, id);
      if (embedWebview == null) {
        break missingId;
      }

      id = R.id.embed_webview_consent_container;
      FrameLayout embedWebviewConsentContainer = ViewBindings.findChildViewById(rootView, id);
      if (embedWebviewConsentContainer == null) {
        break missingId;
      }

      id = R.id.embed_webview_container;
      RelativeLayout embedWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (embedWebviewContainer == null) {
        break missingId;
      }

      // Cast only after all three children are found, so a missing child is reported ahead of a
      // wrong root type.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ListItemEmbedScriptBinding((RelativeLayout) rootView, embedWebview,
          embedWebviewConsentContainer, embedWebviewContainer, item);
    }
    // With both the consent container and the container missing, id stops at
    // embed_webview_consent_container, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
