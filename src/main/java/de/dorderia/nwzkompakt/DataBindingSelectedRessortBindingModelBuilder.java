/*
 * Declares the chainable setters for the selected-ressort list model. Every method returns the
 * builder, so calls can be chained. The builder offers text, id, layout and span size, the bind,
 * unbind and visibility listeners, and two kinds of click handler.
 */
package de.dorderia.nwzkompakt;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface DataBindingSelectedRessortBindingModelBuilder {
    DataBindingSelectedRessortBindingModelBuilder onBind(OnModelBoundListener<DataBindingSelectedRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSelectedRessortBindingModelBuilder onUnbind(OnModelUnboundListener<DataBindingSelectedRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSelectedRessortBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    DataBindingSelectedRessortBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Unlike the section header, this builder has only a text value and no margintop.
     */
    DataBindingSelectedRessortBindingModelBuilder text(String text);

    /**
     * The id overloads let a number, a pair of numbers or a char sequence key identify the row.
     */
    DataBindingSelectedRessortBindingModelBuilder id(long id);

    DataBindingSelectedRessortBindingModelBuilder id(Number... ids);

    DataBindingSelectedRessortBindingModelBuilder id(long id1, long id2);

    DataBindingSelectedRessortBindingModelBuilder id(CharSequence key);

    DataBindingSelectedRessortBindingModelBuilder id(CharSequence key1, CharSequence... key2s);

    DataBindingSelectedRessortBindingModelBuilder id(CharSequence key, long id);

    DataBindingSelectedRessortBindingModelBuilder layout(int layoutRes);

    DataBindingSelectedRessortBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Plain view click listener; the overload below also receives the model and holder.
     */
    DataBindingSelectedRessortBindingModelBuilder onClick(View.OnClickListener clickListener);

    DataBindingSelectedRessortBindingModelBuilder onClick(OnModelClickListener<DataBindingSelectedRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener);
}
