/*
 * Declares the typed views and the bindable image URL for the epoxy_layout_draggable_playlist_item
 * layout on top of the data binding runtime, leaving the setter for imageUrl abstract. Each
 * inflate and bind overload ends in a ViewDataBinding call keyed by this layout id, which builds
 * the concrete binding and casts it back to this type. The overloads without a component argument
 * use DataBindingUtil's default component; the deprecated ones let the caller pass one.
 */
package de.fenrevia.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.fenrevia.audioplayer.R;

/**
 * Holds the views as final public fields set once by the constructor, while the image URL is the
 * single variable that can change after creation.
 */
@SuppressWarnings("unchecked") public abstract class EpoxyLayoutDraggablePlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final CardView listItemImageContainer;

  @NonNull
  public final TextView listItemSubtitle;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ImageView selectedBurgerImg;

  @NonNull
  public final RelativeLayout swiptToDelete;

  /**
   * Backing value for the imageUrl variable; it is written by the setter of the concrete binding
   * and read by getImageUrl, and may be null.
   */
  @Bindable
  protected String mImageUrl;

  protected EpoxyLayoutDraggablePlaylistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View borderView, ImageView listItemImage,
      CardView listItemImageContainer, TextView listItemSubtitle, TextView listItemTitle,
      ImageView selectedBurgerImg, RelativeLayout swiptToDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.listItemImage = listItemImage;
    this.listItemImageContainer = listItemImageContainer;
    this.listItemSubtitle = listItemSubtitle;
    this.listItemTitle = listItemTitle;
    this.selectedBurgerImg = selectedBurgerImg;
    this.swiptToDelete = swiptToDelete;
  }

  /**
   * Implementations store the URL and schedule a rebind rather than touching views directly.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static EpoxyLayoutDraggablePlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyLayoutDraggablePlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching binding; the cast assumes
    // the layout maps to this binding type.
    return (EpoxyLayoutDraggablePlaylistItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.epoxy_layout_draggable_playlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyLayoutDraggablePlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the overload with a root, but passes no component explicitly and ends with a null root
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyLayoutDraggablePlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the view is returned detached, without container
    // layout params.
    return (EpoxyLayoutDraggablePlaylistItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.epoxy_layout_draggable_playlist_item, null, false, component);
  }

  @NonNull
  public static EpoxyLayoutDraggablePlaylistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyLayoutDraggablePlaylistItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the view must come from this layout for the cast to succeed.
    return (EpoxyLayoutDraggablePlaylistItemBinding)bind(component, view, R.layout.epoxy_layout_draggable_playlist_item);
  }
}
