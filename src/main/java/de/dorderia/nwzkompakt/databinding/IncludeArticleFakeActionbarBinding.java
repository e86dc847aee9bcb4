/*
 * Binds the include_article_fake_actionbar layout, a RelativeLayout header with three ImageView
 * areas, a TextView and three CustomTextView fields, and exposes each as a final field. inflate
 * turns the layout resource into views and hands the root to bind. bind looks each child up by ID
 * in a fixed order and builds the object only once all seven are found. The first lookup that
 * comes back null stops the chain and is reported by name in a NullPointerException, so any later
 * missing views are not mentioned.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class IncludeArticleFakeActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is always the same object as rootView, since bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout articleFakeActionbar;

  @NonNull
  public final CustomTextView articleHeaderCount;

  @NonNull
  public final CustomTextView articleHeaderPosition;

  @NonNull
  public final CustomTextView articleHeaderResortname;

  @NonNull
  public final ImageView clickAreaBack;

  @NonNull
  public final ImageView clickAreaBookmark;

  @NonNull
  public final ImageView clickAreaShare;

  @NonNull
  public final TextView headerTitle;

  private IncludeArticleFakeActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleFakeActionbar, @NonNull CustomTextView articleHeaderCount,
      @NonNull CustomTextView articleHeaderPosition,
      @NonNull CustomTextView articleHeaderResortname, @NonNull ImageView clickAreaBack,
      @NonNull ImageView clickAreaBookmark, @NonNull ImageView clickAreaShare,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.articleFakeActionbar = articleFakeActionbar;
    this.articleHeaderCount = articleHeaderCount;
    this.articleHeaderPosition = articleHeaderPosition;
    this.articleHeaderResortname = articleHeaderResortname;
    this.clickAreaBack = clickAreaBack;
    this.clickAreaBookmark = clickAreaBookmark;
    this.clickAreaShare = clickAreaShare;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeArticleFakeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null because addView is called on it. With false,
   * parent only helps the inflater build layout params and may be null.
   */
  @NonNull
  public static IncludeArticleFakeActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_article_fake_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeArticleFakeActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException, not the missing-view exception, when the layout's
      // root is not a RelativeLayout. It runs before any child lookup.
      RelativeLayout articleFakeActionbar = (RelativeLayout) rootView;

      // Lookups run in this order. When several views are missing, only the first one in this
      // sequence is named in the exception; for example, with both click_area_back and
      // header_title absent, the message names click_area_back.
      CustomTextView articleHeaderCount = ViewBindings.findChildViewById(rootView, R.id.article_header_count);
      if (articleHeaderCount == null) {
        id = R.id.article_header_count;
        break missingId;
      }

      CustomTextView articleHeaderPosition = ViewBindings.findChildViewById(rootView, R.id.article_header_position);
      if (articleHeaderPosition == null) {
        id = R.id.article_header_position;
        break missingId;
      }

      CustomTextView articleHeaderResortname = ViewBindings.findChildViewById(rootView, R.id.article_header_resortname);
      if (articleHeaderResortname == null) {
        id = R.id.article_header_resortname;
        break missingId;
      }

      ImageView clickAreaBack = ViewBindings.findChildViewById(rootView, R.id.click_area_back);
      if (clickAreaBack == null) {
        id = R.id.click_area_back;
        break missingId;
      }

      ImageView clickAreaBookmark = ViewBindings.findChildViewById(rootView, R.id.click_area_bookmark);
      if (clickAreaBookmark == null) {
        id = R.id.click_area_bookmark;
        break missingId;
      }

      ImageView clickAreaShare = ViewBindings.findChildViewById(rootView, R.id.click_area_share);
      if (clickAreaShare == null) {
        id = R.id.click_area_share;
        break missingId;
      }

      TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
      if (headerTitle == null) {
        id = R.id.header_title;
        break missingId;
      }

      return new IncludeArticleFakeActionbarBinding((RelativeLayout) rootView, articleFakeActionbar,
          articleHeaderCount, articleHeaderPosition, articleHeaderResortname, clickAreaBack,
          clickAreaBookmark, clickAreaShare, headerTitle);
    }
    // Reached only through a break. id holds the single missing ID, which is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
