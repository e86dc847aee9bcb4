/*
 * Holds a ressort group header's text and writes it into the header layout's data binding when
 * Epoxy binds it. Setters and listener registrations call onMutation, addTo records the model for
 * debug validation, and the pre- and post-bind hooks compare the current hash with the recorded
 * one. When a view is bound again after a model of the same class, text is written only if it
 * differs. equals and hashCode compare the text and which of the four listeners are present, which
 * decides whether Epoxy treats a header as changed.
 */
package de.dorderia.nwzkompakt;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model for a ressort group header, with the data binding variable text.
 */
public class DataBindingRessortHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingRessortHeaderBindingModelBuilder {
    /**
     * Called after each bind. Only whether it is set takes part in equals and hashCode.
     */
    private OnModelBoundListener<DataBindingRessortHeaderBindingModel_, DataBindingHolder> onBindListener_epoxyGeneratedModel;

    /**
     * Called after the base class has unbound the holder.
     */
    private OnModelUnboundListener<DataBindingRessortHeaderBindingModel_, DataBindingHolder> onUnbindListener_epoxyGeneratedModel;

    /**
     * Gets visibility state changes before the base class handles them.
     */
    private OnModelVisibilityStateChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Gets visible percentages and pixel sizes before the base class handles them.
     */
    private OnModelVisibilityChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Written to variable 6 (BR.text). Null is passed to the layout unchanged.
     */
    private String text;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo adds the model. addWithDebugValidation then records the controller and
        // the hash that the bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare the variable text, or setDataBindingVariables throws at bind
        // time.
        return R.layout.epoxy_layout_data_binding_ressort_header;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        // Fails when the hash no longer matches the one recorded in addTo, for example after text
        // is changed on a header that has already been added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The listener runs before the check, so changes it makes during the bind are also caught.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ onBind(
            OnModelBoundListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // onMutation runs before the field is written, so a model already added to a controller is
        // flagged first.
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base unbind runs first, so the listener gets a holder that is already unbound.
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ onUnbind(
            OnModelUnboundListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
        // The listener is called before the base class.
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this,
                    object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, DataBindingHolder object) {
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object,
                    percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DataBindingRessortHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ text(String text) {
        // Text counts in equals and hashCode, so a new label makes diffing treat the header as
        // changed.
        onMutation();
        this.text = text;
        return this;
    }

    public String text() {
        return this.text;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(long id) {
        // Each id overload forwards to the base class and returns this type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ layout(int layoutRes) {
        // Replaces the layout from getDefaultLayout. The replacement must also declare text.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ show() {
        // show, show(boolean) and hide set visibility through the base class and return this.
        super.show();
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout lacks variable 6. The throw turns that into an
        // error at the first bind.
        if (!binding.setVariable(6, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare, so the text is written as on
        // a first bind.
        if (!(previousModel instanceof DataBindingRessortHeaderBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        DataBindingRessortHeaderBindingModel_ that = (DataBindingRessortHeaderBindingModel_) previousModel;
        // Only changed values are set again; a listener counts only as present or absent.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            // For example, moving from "Sport" to "Sport" skips the write, while moving from null
            // to "Sport" writes it.
            binding.setVariable(6, text);
        }
    }

    @Override
    public DataBindingRessortHeaderBindingModel_ reset() {
        // Clears the listeners and text, then lets the base class reset its own state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        text = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Listeners are compared only by whether they are present. The text is compared with
        // String.equals, and two nulls count as equal.
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataBindingRessortHeaderBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DataBindingRessortHeaderBindingModel_ that = (DataBindingRessortHeaderBindingModel_) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds the next field's hash, or 1 or 0 for a listener's
        // presence. With nothing set, the result is super.hashCode() times 31 to the 5th power,
        // wrapped to int.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the text, followed by the base model's description.
        return "DataBindingRessortHeaderBindingModel_{" +
                "text=" + text +
                "}" + super.toString();
    }
}
