/*
 * Holds typed references to the views of the list_item_weather layout, whose ConciergeContainer
 * root holds two Space views, a SimpleDraweeView, two CustomTextViews and a top body
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind resolves the six
 * children by id and stops at the first one absent. It then builds the binding with the root
 * stored twice, as rootView and as container. All fields are final, so a binding keeps referring
 * to the views it was built with.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.ConciergeContainer;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class ListItemWeatherBinding implements ViewBinding {
  @NonNull
  private final ConciergeContainer rootView;

  @NonNull
  public final Space conciergeBottomSpace;

  @NonNull
  public final SimpleDraweeView conciergeImageRight;

  @NonNull
  public final CustomTextView conciergeMainTextBottom;

  @NonNull
  public final CustomTextView conciergeMainTextTop;

  @NonNull
  public final RelativeLayout conciergeTopBody;

  @NonNull
  public final Space conciergeTopSpace;

  /**
   * Same object as rootView, exposed under its own name and type.
   */
  @NonNull
  public final ConciergeContainer container;

  private ListItemWeatherBinding(@NonNull ConciergeContainer rootView,
      @NonNull Space conciergeBottomSpace, @NonNull SimpleDraweeView conciergeImageRight,
      @NonNull CustomTextView conciergeMainTextBottom, @NonNull CustomTextView conciergeMainTextTop,
      @NonNull RelativeLayout conciergeTopBody, @NonNull Space conciergeTopSpace,
      @NonNull ConciergeContainer container) {
    this.rootView = rootView;
    this.conciergeBottomSpace = conciergeBottomSpace;
    this.conciergeImageRight = conciergeImageRight;
    this.conciergeMainTextBottom = conciergeMainTextBottom;
    this.conciergeMainTextTop = conciergeMainTextTop;
    this.conciergeTopBody = conciergeTopBody;
    this.conciergeTopSpace = conciergeTopSpace;
    this.container = container;
  }

  @Override
  @NonNull
  public ConciergeContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent-derived layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params; adding to parent happens just below,
    // and only on request.
    View root = inflater.inflate(R.layout.list_item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWeatherBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Six lookups run from concierge_bottom_space to concierge_top_space, and each failure breaks
    // out with id set to that view. If concierge_top_body is missing, four lookups succeed, the
    // message names concierge_top_body, and concierge_top_space is never tried.
    missingId: {
      id = R.id.concierge_bottom_space;
      Space conciergeBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (conciergeBottomSpace == null) {
        break missingId;
      }

      id = R.id.concierge_image_right;
      SimpleDraweeView conciergeImageRight = ViewBindings.findChildViewById(rootView, id);
      if (conciergeImageRight == null) {
        break missingId;
      }

      id = R.id.concierge_main_text_bottom;
      CustomTextView conciergeMainTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (conciergeMainTextBottom == null) {
        break missingId;
      }

      id = R.id.concierge_main_text_top;
      CustomTextView conciergeMainTextTop = ViewBindings.findChildViewById(rootView, id);
      if (conciergeMainTextTop == null) {
        break missingId;
      }

      id = R.id.concierge_top_body;
      RelativeLayout conciergeTopBody = ViewBindings.findChildViewById(rootView, id);
      if (conciergeTopBody == null) {
        break missingId;
      }

      id = R.id.concierge_top_space;
      Space conciergeTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (conciergeTopSpace == null) {
        break missingId;
      }

      // The cast happens only after all six children were found. A root that is not a
      // ConciergeContainer therefore fails here with ClassCastException rather than with the
      // missing-view message.
      ConciergeContainer container = (ConciergeContainer) rootView;

      return new ListItemWeatherBinding((ConciergeContainer) rootView, conciergeBottomSpace,
          conciergeImageRight, conciergeMainTextBottom, conciergeMainTextTop, conciergeTopBody,
          conciergeTopSpace, container);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
