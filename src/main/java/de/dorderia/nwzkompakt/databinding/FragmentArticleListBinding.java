/*
 * Binds the fragment_article_list layout, whose root is a SwipeRefreshLayout, to sixteen public
 * final view fields, including a ParallaxRecyclerView and a FadingFloatingImageView. The inflate
 * overloads create the view hierarchy and hand it to bind. bind resolves every field in a fixed
 * order and never returns a partial binding: the first absent id ends the search with a
 * NullPointerException. The fields are final, so a binding reflects only the hierarchy it was
 * built from and must be rebuilt when the layout is inflated again.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.parallax.ParallaxRecyclerView;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.lib.ui.FadingFloatingImageView;

public final class FragmentArticleListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as articleListSwipeRefreshLayout, because bind
   * passes the root view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout articleListBody;

  @NonNull
  public final ConstraintLayout articleListLoggedInButEmptyBody;

  @NonNull
  public final TextView articleListLoggedInButEmptyBodyHeadline1;

  @NonNull
  public final ImageView articleListLoggedInButEmptyBodyImage1;

  @NonNull
  public final TextView articleListLoggedInButEmptyBodyTextView6;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this field and getRoot() refer
   * to one widget.
   */
  @NonNull
  public final SwipeRefreshLayout articleListSwipeRefreshLayout;

  @NonNull
  public final CustomTextView clickAreaForgotPassword;

  @NonNull
  public final CustomTextView clickAreaToLogin;

  @NonNull
  public final CustomTextView headlineMain;

  @NonNull
  public final RelativeLayout myNewsLoggedOutBody;

  @NonNull
  public final ImageView myNewsLoggedOutImage;

  @NonNull
  public final FadingFloatingImageView pushSettingsCustomFab;

  @NonNull
  public final ParallaxRecyclerView recyclerview;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final LinearLayout registerLinearContainer;

  @NonNull
  public final TextView registerTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private FragmentArticleListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout articleListBody,
      @NonNull ConstraintLayout articleListLoggedInButEmptyBody,
      @NonNull TextView articleListLoggedInButEmptyBodyHeadline1,
      @NonNull ImageView articleListLoggedInButEmptyBodyImage1,
      @NonNull TextView articleListLoggedInButEmptyBodyTextView6,
      @NonNull SwipeRefreshLayout articleListSwipeRefreshLayout,
      @NonNull CustomTextView clickAreaForgotPassword, @NonNull CustomTextView clickAreaToLogin,
      @NonNull CustomTextView headlineMain, @NonNull RelativeLayout myNewsLoggedOutBody,
      @NonNull ImageView myNewsLoggedOutImage,
      @NonNull FadingFloatingImageView pushSettingsCustomFab,
      @NonNull ParallaxRecyclerView recyclerview, @NonNull TextView registerBtn,
      @NonNull LinearLayout registerLinearContainer, @NonNull TextView registerTitle) {
    this.rootView = rootView;
    this.articleListBody = articleListBody;
    this.articleListLoggedInButEmptyBody = articleListLoggedInButEmptyBody;
    this.articleListLoggedInButEmptyBodyHeadline1 = articleListLoggedInButEmptyBodyHeadline1;
    this.articleListLoggedInButEmptyBodyImage1 = articleListLoggedInButEmptyBodyImage1;
    this.articleListLoggedInButEmptyBodyTextView6 = articleListLoggedInButEmptyBodyTextView6;
    this.articleListSwipeRefreshLayout = articleListSwipeRefreshLayout;
    this.clickAreaForgotPassword = clickAreaForgotPassword;
    this.clickAreaToLogin = clickAreaToLogin;
    this.headlineMain = headlineMain;
    this.myNewsLoggedOutBody = myNewsLoggedOutBody;
    this.myNewsLoggedOutImage = myNewsLoggedOutImage;
    this.pushSettingsCustomFab = pushSettingsCustomFab;
    this.recyclerview = recyclerview;
    this.registerBtn = registerBtn;
    this.registerLinearContainer = registerLinearContainer;
    this.registerTitle = registerTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes be resolved against the parent
    // without attaching it. The addView below attaches only when asked, so parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit. Every lookup first writes its id, and any
    // null result breaks out with that id still set, so the message names exactly the missing
    // view. For example, if headline_main is absent, the earlier lookups succeed and id becomes
    // R.id.headline_main. The exception then reads Missing required view with ID: followed by that
    // id's package-qualified name.
    missingId: {
      id = R.id.article_list_body;
      RelativeLayout articleListBody = ViewBindings.findChildViewById(rootView, id);
      if (articleListBody == null) {
        break missingId;
      }

      id = R.id.article_list_logged_in_but_empty_body;
      ConstraintLayout articleListLoggedInButEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (articleListLoggedInButEmptyBody == null) {
        break missingId;
      }

      id = R.id.article_list_logged_in_but_empty_body_headline1;
      TextView articleListLoggedInButEmptyBodyHeadline1 = ViewBindings.findChildViewById(rootView, id);
      if (articleListLoggedInButEmptyBodyHeadline1 == null) {
        break missingId;
      }

      id = R.id.article_list_logged_in_but_empty_body_image1;
      ImageView articleListLoggedInButEmptyBodyImage1 = ViewBindings.findChildViewById(rootView, id);
      if (articleListLoggedInButEmptyBodyImage1 == null) {
        break missingId;
      }

      id = R.id.article_list_logged_in_but_empty_body_textView6;
      TextView articleListLoggedInButEmptyBodyTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (articleListLoggedInButEmptyBodyTextView6 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here instead of taking the NullPointerException path below.
      SwipeRefreshLayout articleListSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.click_area_forgot_password;
      CustomTextView clickAreaForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaForgotPassword == null) {
        break missingId;
      }

      id = R.id.click_area_to_login;
      CustomTextView clickAreaToLogin = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaToLogin == null) {
        break missingId;
      }

      id = R.id.headline_main;
      CustomTextView headlineMain = ViewBindings.findChildViewById(rootView, id);
      if (headlineMain == null) {
        break missingId;
      }

      id = R.id.my_news_logged_out_body;
      RelativeLayout myNewsLoggedOutBody = ViewBindings.findChildViewById(rootView, id);
      if (myNewsLoggedOutBody == null) {
        break missingId;
      }

      id = R.id.my_news_logged_out_image;
      ImageView myNewsLoggedOutImage = ViewBindings.findChildViewById(rootView, id);
      if (myNewsLoggedOutImage == null) {
        break missingId;
      }

      id = R.id.push_settings_custom_fab;
      FadingFloatingImageView pushSettingsCustomFab = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsCustomFab == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The lookup is generic, so the declared type of the local drives the cast. An id attached
      // to a view of another class fails with ClassCastException rather than returning null.
      ParallaxRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_linear_container;
      LinearLayout registerLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerLinearContainer == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups above succeeded. The argument order must match the
      // constructor's parameter list exactly: several neighbouring parameters share a type, so a
      // swap would still compile.
      return new FragmentArticleListBinding((SwipeRefreshLayout) rootView, articleListBody,
          articleListLoggedInButEmptyBody, articleListLoggedInButEmptyBodyHeadline1,
          articleListLoggedInButEmptyBodyImage1, articleListLoggedInButEmptyBodyTextView6,
          articleListSwipeRefreshLayout, clickAreaForgotPassword, clickAreaToLogin, headlineMain,
          myNewsLoggedOutBody, myNewsLoggedOutImage, pushSettingsCustomFab, recyclerview,
          registerBtn, registerLinearContainer, registerTitle);
    }
    // getResourceName turns the int id back into a package:type/name string for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
