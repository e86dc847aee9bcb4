/*
 * Declares the chained setters of the Epoxy builder for a draggable playlist item. It covers the
 * model id, layout and span size, the displayed title, subtitle, image, duration and
 * currently-playing flag, and the backing PlayListModel. It also takes bind, unbind and visibility
 * callbacks typed to EpoxyDraggablePlayListItem_ and its ViewHolder. Every setter returns the
 * builder, so calls can be chained.
 */
package de.fenrevia.audioplayer.ui.playlist;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface EpoxyDraggablePlayListItemBuilder {
    /**
     * The id overloads derive the model id from a number, strings or a mix of both; items within
     * one list need distinct ids so Epoxy can diff them.
     */
    EpoxyDraggablePlayListItemBuilder id(long p0);

    EpoxyDraggablePlayListItemBuilder id(CharSequence p0);

    EpoxyDraggablePlayListItemBuilder id(Number... p0);

    EpoxyDraggablePlayListItemBuilder id(long p0, long p1);

    EpoxyDraggablePlayListItemBuilder id(CharSequence p0, long p1);

    EpoxyDraggablePlayListItemBuilder id(CharSequence p0, CharSequence... p1);

    EpoxyDraggablePlayListItemBuilder layout(int p0);

    EpoxyDraggablePlayListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    EpoxyDraggablePlayListItemBuilder itemTitle(String p0);

    EpoxyDraggablePlayListItemBuilder itemSubTitle(String p0);

    EpoxyDraggablePlayListItemBuilder itemImage(String p0);

    EpoxyDraggablePlayListItemBuilder itemDuration(String p0);

    EpoxyDraggablePlayListItemBuilder itemCurrentlyPlaying(boolean p0);

    EpoxyDraggablePlayListItemBuilder model(PlayListModel p0);

    /**
     * The bound and unbound callbacks receive the model together with its ViewHolder, so per-view
     * setup and teardown can be paired.
     */
    EpoxyDraggablePlayListItemBuilder onBind(OnModelBoundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> p0);

    EpoxyDraggablePlayListItemBuilder onUnbind(OnModelUnboundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> p0);

    EpoxyDraggablePlayListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> p0);

    EpoxyDraggablePlayListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> p0);
}
