/*
 * Declares the data-binding contract for the playlist item layout: four view references set once
 * in the constructor, and one bindable image URL whose setter is left to a subclass. Every static
 * inflate and bind method ends in ViewDataBinding inflation or binding against
 * R.layout.epoxy_layout_playlist_item. The overloads without a component pass DataBindingUtil's
 * default component. Callers read the URL through getImageUrl but write it only through the
 * abstract setImageUrl, so the subclass can mark the change for rebinding.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.fenrevia.audioplayer.R;

public abstract class EpoxyLayoutPlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final CardView listItemImageContainer;

  @NonNull
  public final TextView listItemSubtitle;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Holds the value last passed to setImageUrl; it is null until a setter call and is read back by
   * getImageUrl.
   */
  @Bindable
  protected String mImageUrl;

  protected EpoxyLayoutPlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView listItemImage, CardView listItemImageContainer, TextView listItemSubtitle,
      TextView listItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemImage = listItemImage;
    this.listItemImageContainer = listItemImageContainer;
    this.listItemSubtitle = listItemSubtitle;
    this.listItemTitle = listItemTitle;
  }

  /**
   * Changing the image must go through this setter; writing mImageUrl directly would leave
   * getImageUrl updated but schedule no rebind of the image view.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static EpoxyLayoutPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static EpoxyLayoutPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned binding always refers to the playlist item layout,
    // whatever root is given.
    return ViewDataBinding.<EpoxyLayoutPlaylistItemBinding>inflateInternal(inflater, R.layout.epoxy_layout_playlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyLayoutPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static EpoxyLayoutPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so no parent layout params are applied and the caller must add
    // the root view to a hierarchy itself.
    return ViewDataBinding.<EpoxyLayoutPlaylistItemBinding>inflateInternal(inflater, R.layout.epoxy_layout_playlist_item, null, false, component);
  }

  public static EpoxyLayoutPlaylistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static EpoxyLayoutPlaylistItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a playlist item layout inflated with data binding.
    return (EpoxyLayoutPlaylistItemBinding)bind(component, view, R.layout.epoxy_layout_playlist_item);
  }
}
