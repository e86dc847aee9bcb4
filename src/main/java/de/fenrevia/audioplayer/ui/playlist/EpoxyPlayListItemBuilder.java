/*
 * Declares the chained setters that fill one playlist row model: the id keys, layout, span size,
 * the four text attributes, the playing flag and the four lifecycle listeners. EpoxyPlayListItem_
 * implements each setter by returning itself, so a controller can set all of a row's values in one
 * chain inside the build scope.
 */
package de.fenrevia.audioplayer.ui.playlist;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for EpoxyPlayListItem_ models; each setter returns the builder so
 * calls chain inside one build scope.
 */
@EpoxyBuildScope
public interface EpoxyPlayListItemBuilder {
    /**
     * The id overloads key a row by a number, a text or a pair of these. Epoxy matches models
     * across rebuilds by this id, so the same playlist entry needs the same id on every build.
     */
    EpoxyPlayListItemBuilder id(long p0);

    EpoxyPlayListItemBuilder id(CharSequence p0);

    EpoxyPlayListItemBuilder id(Number... p0);

    EpoxyPlayListItemBuilder id(long p0, long p1);

    EpoxyPlayListItemBuilder id(CharSequence p0, long p1);

    EpoxyPlayListItemBuilder id(CharSequence p0, CharSequence... p1);

    EpoxyPlayListItemBuilder layout(int p0);

    EpoxyPlayListItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

    EpoxyPlayListItemBuilder itemTitle(String p0);

    EpoxyPlayListItemBuilder itemSubTitle(String p0);

    EpoxyPlayListItemBuilder itemImage(String p0);

    EpoxyPlayListItemBuilder itemDuration(String p0);

    EpoxyPlayListItemBuilder itemCurrentlyPlaying(boolean p0);

    /**
     * Listeners receive the built model and its EpoxyPlayListItem.ViewHolder on bind,
     * unbind and visibility changes.
     */
    EpoxyPlayListItemBuilder onBind(OnModelBoundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> p0);

    EpoxyPlayListItemBuilder onUnbind(OnModelUnboundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> p0);

    EpoxyPlayListItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> p0);

    EpoxyPlayListItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> p0);
}
