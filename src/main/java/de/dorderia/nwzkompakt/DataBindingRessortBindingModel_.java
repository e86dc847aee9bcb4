/*
 * Holds a ressort row's text, divider flag and click listener, and writes them into the row
 * layout's data binding when Epoxy binds the row. Setters and listener registrations call
 * onMutation before they write. addTo registers the model for debug validation, and handlePreBind
 * and handlePostBind then check that its hash still matches the one recorded when it was added.
 * When a view is bound again, the two-argument setDataBindingVariables writes only the values that
 * differ from the previous model's. equals and hashCode cover the same fields, so they decide
 * whether Epoxy treats a row as changed.
 */
package de.dorderia.nwzkompakt;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Epoxy model for a ressort row of the quick-menu list, with the data binding variables text,
 * showDivider and onClick. Every setter calls onMutation, so attributes may only change before the
 * model is added to a controller.
 */
public class DataBindingRessortBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingRessortBindingModelBuilder {
    /**
     * Called after each bind with the model, holder and position. Only whether it is set takes
     * part in equals and hashCode.
     */
    private OnModelBoundListener<DataBindingRessortBindingModel_, DataBindingHolder> onBindListener_epoxyGeneratedModel;

    /**
     * Called with the model and holder after the base class has unbound the holder.
     */
    private OnModelUnboundListener<DataBindingRessortBindingModel_, DataBindingHolder> onUnbindListener_epoxyGeneratedModel;

    /**
     * Gets each visibility state change before the base class handles it.
     */
    private OnModelVisibilityStateChangedListener<DataBindingRessortBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Gets the visible percentages and pixel sizes before the base class handles them.
     */
    private OnModelVisibilityChangedListener<DataBindingRessortBindingModel_, DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Written to data binding variable 6 (BR.text). Null is passed to the layout unchanged.
     */
    private String text;

    /**
     * Boxed, so null is a third state besides true and false. Written to variable 5
     * (BR.showDivider).
     */
    private Boolean showDivider;

    /**
     * Written to variable 4 (BR.onClick). It is set either directly or by wrapping an
     * OnModelClickListener.
     */
    private View.OnClickListener onClick;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo adds the model to the controller. addWithDebugValidation then records
        // that controller and the current hash, which the bind checks below compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare the variables text, showDivider and onClick, or
        // setDataBindingVariables throws at bind time.
        return R.layout.epoxy_layout_data_binding_ressort;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        // Fails when the hash differs from the one recorded in addTo. For example, a row added
        // with text "News" and then given text("Sport") is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The bind listener runs before the check, so the check also catches any change the
        // listener makes to the model.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DataBindingRessortBindingModel_ onBind(
            OnModelBoundListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // As in every setter here, onMutation runs before the field is written, so a model already
        // added to a controller is flagged before its state changes.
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
    public DataBindingRessortBindingModel_ onUnbind(
            OnModelUnboundListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this,
                    object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DataBindingRessortBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
    public DataBindingRessortBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ text(String text) {
        // Text counts in equals and hashCode, so a new label makes diffing treat the row as
        // changed.
        onMutation();
        this.text = text;
        return this;
    }

    public String text() {
        return this.text;
    }

    @Override
    public DataBindingRessortBindingModel_ showDivider(Boolean showDivider) {
        // A change between null, true and false also changes the hash and equality.
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public Boolean showDivider() {
        return this.showDivider;
    }

    @Override
    public DataBindingRessortBindingModel_ onClick(
            OnModelClickListener<DataBindingRessortBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onClick) {
        onMutation();
        // Null clears the listener; otherwise the model listener is wrapped into a view listener.
        if (onClick == null) {
            this.onClick = null;
        } else {
            // The wrapper is a View.OnClickListener, so both overloads end in the same field.
            this.onClick = new WrappedEpoxyModelClickListener<>(onClick);
        }
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ onClick(View.OnClickListener onClick) {
        onMutation();
        // Equality checks only whether a listener is present. A new lambda on each rebuild
        // therefore does not mark the row as changed.
        this.onClick = onClick;
        return this;
    }

    public View.OnClickListener onClick() {
        return this.onClick;
    }

    @Override
    public DataBindingRessortBindingModel_ id(long id) {
        // Each id overload forwards to the base class and returns this type, so chained calls keep
        // the concrete model.
        super.id(id);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ layout(int layoutRes) {
        // Replaces the layout from getDefaultLayout. The replacement must declare the same three
        // variables.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ show() {
        // show, show(boolean) and hide set visibility through the base class and return this for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DataBindingRessortBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id. Each throw below
        // turns a missing variable into an error at the first bind.
        if (!binding.setVariable(6, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(5, showDivider)) {
            throw new IllegalStateException("The attribute showDivider was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(4, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class gives no values to compare, so all three variables are
        // written as on a first bind.
        if (!(previousModel instanceof DataBindingRessortBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        DataBindingRessortBindingModel_ that = (DataBindingRessortBindingModel_) previousModel;
        // Only changed values are set again; a listener counts only as present or absent.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(6, text);
        }
        // For example, moving from text "News" with showDivider true to text "News" with
        // showDivider false writes only variable 5.
        if (showDivider != null ? !showDivider.equals(that.showDivider) : that.showDivider != null) {
            binding.setVariable(5, showDivider);
        }
        if ((onClick == null) != (that.onClick == null)) {
            binding.setVariable(4, onClick);
        }
    }

    @Override
    public DataBindingRessortBindingModel_ reset() {
        // Clears every attribute and listener of this class before the base class resets its own
        // state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        text = null;
        showDivider = null;
        onClick = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Listeners are compared only by whether they are present. super.equals covers the base
        // model's fields.
        if (o == this) {
            return true;
        }
        if (!(o instanceof DataBindingRessortBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DataBindingRessortBindingModel_ that = (DataBindingRessortBindingModel_) o;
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
        if (showDivider != null ? !showDivider.equals(that.showDivider) : that.showDivider != null) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds the next field's hash, or 1 or 0 for a listener's
        // presence. With nothing set, the result is super.hashCode() times 31 to the 7th power,
        // wrapped to int.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (showDivider != null ? showDivider.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints text, showDivider and onClick's own toString, followed by the base model's
        // description.
        return "DataBindingRessortBindingModel_{" +
                "text=" + text +
                ", showDivider=" + showDivider +
                ", onClick=" + onClick +
                "}" + super.toString();
    }
}
