/*
 * Declares the chainable setter API for building a ressort-row Epoxy model that uses data binding.
 * Every method returns the builder so calls can be chained. The settings cover the model's ID, its
 * layout, lifecycle and visibility listeners, a click handler, and two bound values for divider
 * visibility and text.
 */
package de.dorderia.nwzkompakt;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface DataBindingRessortBindingModelBuilder {

    /**
     * Each id overload derives the model's identity from its arguments. The overloads differ only
     * in whether the keys are strings, longs or numbers, and in how many there are.
     */
    DataBindingRessortBindingModelBuilder id(@NonNull CharSequence key);

    DataBindingRessortBindingModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    DataBindingRessortBindingModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DataBindingRessortBindingModelBuilder id(long id);

    DataBindingRessortBindingModelBuilder id(long id1, long id2);

    DataBindingRessortBindingModelBuilder id(@Nullable Number... otherIds);

    DataBindingRessortBindingModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Bind and unbind listeners receive the concrete model type and its DataBindingHolder.
     */
    DataBindingRessortBindingModelBuilder onBind(OnModelBoundListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    DataBindingRessortBindingModelBuilder onUnbind(OnModelUnboundListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    DataBindingRessortBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    DataBindingRessortBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    /**
     * The second overload also passes the model and its holder to the listener, not just the
     * clicked View.
     */
    DataBindingRessortBindingModelBuilder onClick(View.OnClickListener listener);

    DataBindingRessortBindingModelBuilder onClick(OnModelClickListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * showDivider and text have the same names as the binding variables 5 and 6 in
     * DataBinderMapperImpl's name table.
     */
    DataBindingRessortBindingModelBuilder showDivider(Boolean showDivider);

    DataBindingRessortBindingModelBuilder text(String text);

    DataBindingRessortBindingModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
