/*
 * Describes one header row of an Epoxy list whose layout uses data binding: it stores a Boolean
 * margintop and a String text and writes them into the layout's binding when the row is bound. Up
 * to four optional listeners are told about bind, unbind and visibility events. Every setter calls
 * onMutation before storing its value, so the state checks in handlePreBind and handlePostBind can
 * catch a model that was changed after being added to a controller. equals and hashCode use the
 * two values but only whether each listener is set, not which listener it is.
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

public class DataBindingSectionHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingSectionHeaderBindingModelBuilder {
    /**
     * Each listener field stays null until its setter is called and is set back to null by reset;
     * the callbacks below skip a null listener.
     */
    private OnModelBoundListener<DataBindingSectionHeaderBindingModel_, DataBindingHolder> onBindListener_epoxyGeneratedModel;

    private OnModelUnboundListener<DataBindingSectionHeaderBindingModel_, DataBindingHolder> onUnbindListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Boxed Boolean, so null is a third possible value; it is passed to the binding unchanged, as
     * is a null text.
     */
    private Boolean margintop;

    private String text;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the model is already on the controller; this call lets the
        // later validateStateHasNotChangedSinceAdded checks compare against the state at this
        // point.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_layout_data_binding_section_header;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        // Runs before the variables are written, so a setter called between adding and binding is
        // reported here rather than showing up silently on screen.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The bound listener runs only after the variables are set; the check right after it fails
        // if the listener itself changes margintop, text or a listener.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ onBind(
            OnModelBoundListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // Base unbind runs first; the unbound listener is told only afterwards.
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ onUnbind(
            OnModelUnboundListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener is told before the base class handles the new state; note that the
            // listener receives the state as its last argument.
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this,
                    object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
    public DataBindingSectionHeaderBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DataBindingSectionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ margintop(Boolean margintop) {
        // onMutation must run before the field changes, so changing a model that is already added
        // is caught rather than drawn with mixed state.
        onMutation();
        this.margintop = margintop;
        return this;
    }

    public Boolean margintop() {
        return this.margintop;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ text(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    public String text() {
        return this.text;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public DataBindingSectionHeaderBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the binding has no variable for that id, and that is
        // turned into an exception naming margintop; the same rule holds for text below.
        if (!binding.setVariable(3, margintop)) {
            throw new IllegalStateException("The attribute margintop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(6, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Without a previous model of this same type there is nothing to compare against, so every
        // variable is written as in a full bind.
        if (!(previousModel instanceof DataBindingSectionHeaderBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        DataBindingSectionHeaderBindingModel_ that = (DataBindingSectionHeaderBindingModel_) previousModel;
        // Only changed values are written again. For example, a previous margintop of true and a
        // new value of null count as different, so null is written; if both are null, nothing is
        // written for margintop.
        if (margintop != null ? !margintop.equals(that.margintop) : that.margintop != null) {
            binding.setVariable(3, margintop);
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(6, text);
        }
    }

    @Override
    public DataBindingSectionHeaderBindingModel_ reset() {
        // Returns the model to a blank state: all four listeners and both values become null
        // before the base class resets its own state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        margintop = null;
        text = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataBindingSectionHeaderBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DataBindingSectionHeaderBindingModel_ that = (DataBindingSectionHeaderBindingModel_) o;
        // Only whether a listener is present is compared, so two models holding different listener
        // objects still count as equal as long as both have one.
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
        if (margintop != null ? !margintop.equals(that.margintop) : that.margintop != null) {
            return false;
        }
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 to the hash, which matches equals comparing only whether it is
        // null.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (margintop != null ? margintop.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base class text is appended after the closing brace, e.g.
        // "DataBindingSectionHeaderBindingModel_{margintop=true, text=News}" followed by the base
        // output.
        return "DataBindingSectionHeaderBindingModel_{" +
                "margintop=" + margintop +
                ", text=" + text +
                "}" + super.toString();
    }
}
