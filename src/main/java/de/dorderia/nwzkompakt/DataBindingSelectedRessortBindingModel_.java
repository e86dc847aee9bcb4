/*
 * Describes one list item for an Epoxy controller whose layout gets two data binding variables: a
 * text string and a click listener. Chained setters store these values and the optional bound,
 * unbound and visibility listeners, and each setter calls onMutation first. When the item is
 * bound, setDataBindingVariables pushes the stored values into the ViewDataBinding; if a previous
 * model of the same class is given, it pushes only the values that changed. handlePreBind and
 * handlePostBind check that the model was not altered after being added or during binding. equals
 * and hashCode compare the listeners only by whether they are set.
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
 * The fields below are written only by the chained setters or by reset, and are read during
 * binding, equality and hashing.
 */
public class DataBindingSelectedRessortBindingModel_ extends DataBindingEpoxyModel
		implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DataBindingSelectedRessortBindingModelBuilder {
	/**
	 * Optional callbacks; each stays null until set and is checked for null before it is called.
	 */
	private OnModelBoundListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
	private String text;
	/**
	 * Stored as a plain View.OnClickListener, whichever onClick overload set it.
	 */
	private View.OnClickListener onClick;

	@Override
	public void addTo(EpoxyController controller) {
		// Registers the model with the controller, then runs the debug-time validation step on the
		// same controller.
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder dataBindingHolder, int position) {
		// Checks, before binding at this position, that the model was not changed after it was
		// added to the controller.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(DataBindingHolder holder, int position) {
		if (onModelBoundListener_epoxyGeneratedModel != null) {
			onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		}
		// Runs after the bound listener, so a listener that changes this model during the bind is
		// caught here.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onBind(
			OnModelBoundListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelBoundListener) {
		// Each setter calls onMutation before writing its field, so the base model is told of
		// every change.
		onMutation();
		this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
		return this;
	}

	@Override
	public void unbind(DataBindingHolder holder) {
		// The base unbind runs before the listener is told.
		super.unbind(holder);
		if (onModelUnboundListener_epoxyGeneratedModel != null) {
			onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
		}
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onUnbind(
			OnModelUnboundListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelUnboundListener) {
		onMutation();
		this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
		return this;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
		// Here the listener is told before the base class handles the new state, the reverse of
		// the order in unbind.
		if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener) {
		onMutation();
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
			int visibleHeight, int visibleWidth, DataBindingHolder holder) {
		if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onVisibilityChanged(
			OnModelVisibilityChangedListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onModelVisibilityChangedListener) {
		onMutation();
		this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ text(String text) {
		onMutation();
		this.text = text;
		return this;
	}

	public String text() {
		return text;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onClick(
			OnModelClickListener<DataBindingSelectedRessortBindingModel_, DataBindingHolder> onClick) {
		onMutation();
		// A null listener clears the click handler; any other listener is wrapped so it can serve
		// as a View.OnClickListener.
		if (onClick == null) {
			this.onClick = null;
		} else {
			this.onClick = new WrappedEpoxyModelClickListener<>(onClick);
		}
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ onClick(View.OnClickListener onClick) {
		onMutation();
		// Replaces any listener set through the other overload, since both overloads write the
		// same field.
		this.onClick = onClick;
		return this;
	}

	public View.OnClickListener onClick() {
		return onClick;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(Number... idPart) {
		super.id(idPart);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(CharSequence key1, CharSequence... keys) {
		super.id(key1, keys);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ id(CharSequence key1, long key2) {
		super.id(key1, key2);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ layout(int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ spanSizeOverride(
			EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ show() {
		super.show();
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ hide() {
		super.hide();
		return this;
	}

	@Override
	protected void setDataBindingVariables(ViewDataBinding binding) {
		// setVariable returns false when the layout declares no variable with this id, and that is
		// turned into an IllegalStateException; the ids 6 and 4 must stay the same in both binding
		// methods.
		if (!binding.setVariable(6, text)) {
			throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
		}
		if (!binding.setVariable(4, onClick)) {
			throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
		}
	}

	@Override
	protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
		// Without a previous model of this class there is nothing to diff against, so every
		// variable is set.
		if (!(previousModel instanceof DataBindingSelectedRessortBindingModel_)) {
			setDataBindingVariables(binding);
			return;
		}
		DataBindingSelectedRessortBindingModel_ that = (DataBindingSelectedRessortBindingModel_) previousModel;
		// Text is rebound only when it differs by equals, with two nulls counting as equal; for
		// example, "Sport" after "Sport" skips the call, while "Sport" after null sets it.
		if ((text != null ? !text.equals(that.text) : that.text != null)) {
			binding.setVariable(6, text);
		}
		// The click variable is rebound only when it changes between set and unset, the same test
		// that equals uses.
		if (((onClick == null) != (that.onClick == null))) {
			binding.setVariable(4, onClick);
		}
	}

	@Override
	public DataBindingSelectedRessortBindingModel_ reset() {
		// Clears every field back to null before the base reset, then returns the model for
		// further chaining.
		onModelBoundListener_epoxyGeneratedModel = null;
		onModelUnboundListener_epoxyGeneratedModel = null;
		onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
		onModelVisibilityChangedListener_epoxyGeneratedModel = null;
		text = null;
		onClick = null;
		super.reset();
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {return true;}
		if (!(o instanceof DataBindingSelectedRessortBindingModel_)) {return false;}
		// The base class's state must match before this class's own fields are checked.
		if (!super.equals(o)) {return false;}
		DataBindingSelectedRessortBindingModel_ that = (DataBindingSelectedRessortBindingModel_) o;
		// Listeners count only by being set or not, so two models holding different non-null bound
		// listeners are equal here.
		if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {return false;}
		if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {return false;}
		if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {return false;}
		if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {return false;}
		if ((text != null ? !text.equals(that.text) : that.text != null)) {return false;}
		if (((onClick == null) != (that.onClick == null))) {return false;}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each listener adds 1 when set and 0 when not, matching equals; for example, with only
		// text set, the result is super.hashCode() × 31^6 plus text.hashCode() × 31.
		result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + (onClick != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// The click listener is printed through its own toString, and the base class's string
		// follows.
		return "DataBindingSelectedRessortBindingModel_{" +
				"text=" + text +
				", onClick=" + onClick +
				"}" + super.toString();
	}

	@Override
	protected int getDefaultLayout() {
		// Layout used when none is given through layout(int).
		return R.layout.epoxy_layout_data_binding_selected_ressort;
	}
}
