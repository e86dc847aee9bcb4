/*
 * Epoxy model for one notification row that extends EpoxyNotification with chainable setters for
 * its model and listener and for optional bound, unbound and visibility callbacks. Every setter
 * calls onMutation before changing a field, and the model records its state when added to a
 * controller, so Epoxy's debug checks can flag a change made after adding or during binding.
 * equals and hashCode compare model and listener by value but the callbacks only by whether they
 * are set, which is what Epoxy's diffing uses to decide whether a row must rebind. reset returns
 * every field to null.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import de.dorderia.nwzkompakt.R;

public class EpoxyNotification_ extends EpoxyNotification
		implements GeneratedModel<EpoxyNotification.ViewHolder>, EpoxyNotificationBuilder {
	/**
	 * The four optional callbacks; each stays null until its setter is called, and reset clears
	 * them again.
	 */
	private OnModelBoundListener<EpoxyNotification_, EpoxyNotification.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<EpoxyNotification_, EpoxyNotification.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<EpoxyNotification_, EpoxyNotification.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<EpoxyNotification_, EpoxyNotification.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	public EpoxyNotification_() {
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state on adding, which the later
		// validateStateHasNotChangedSinceAdded calls compare against.
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(final EpoxyViewHolder epoxyHolder, EpoxyNotification.ViewHolder dataBinding,
							  final int position) {
		// Checks, before binding, that no field changed since the model was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

	}

	@Override
	public void handlePostBind(final EpoxyNotification.ViewHolder object, int position) {
		if (onModelBoundListener_epoxyGeneratedModel != null) {
			// The bound callback runs before the check below, so a callback that changes the model
			// is caught as a change during bind.
			onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public EpoxyNotification_ onBind(
			OnModelBoundListener<EpoxyNotification_, EpoxyNotification.ViewHolder> listener
	) {
		// Each setter reports the mutation first, then stores the value and returns this for
		// chaining.
		onMutation();
		this.onModelBoundListener_epoxyGeneratedModel = listener;
		return this;
	}

	@Override
	public void unbind(EpoxyNotification.ViewHolder holder) {
		// The parent's unbind runs first, then the optional unbound callback gets the holder.
		super.unbind(holder);
		if (onModelUnboundListener_epoxyGeneratedModel != null) {
			onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
		}

	}

	@Override
	public EpoxyNotification_ onUnbind(
			OnModelUnboundListener<EpoxyNotification_, EpoxyNotification.ViewHolder> listener
	) {
		onMutation();
		this.onModelUnboundListener_epoxyGeneratedModel = listener;
		return this;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, EpoxyNotification.ViewHolder holder) {
		if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	@Override
	public EpoxyNotification_ onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<EpoxyNotification_, EpoxyNotification.ViewHolder> listener
	) {
		onMutation();
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
									int visibleWidth, EpoxyNotification.ViewHolder holder) {
		if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
	}

	@Override
	public EpoxyNotification_ onVisibilityChanged(
			OnModelVisibilityChangedListener<EpoxyNotification_, EpoxyNotification.ViewHolder> listener
	) {
		onMutation();
		this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
		return this;
	}

	/**
	 * Setting model or listener changes equals and hashCode, so a new value makes Epoxy treat the
	 * row as changed.
	 */
	public EpoxyNotification_ model(NotificationModel model) {
		onMutation();
		this.model = model;
		return this;
	}

	public NotificationModel model() {
		return model;
	}

	public EpoxyNotification_ listener(EpoxyNotificationListener listener) {
		onMutation();
		this.listener = listener;
		return this;
	}

	public EpoxyNotificationListener listener() {
		return listener;
	}

	@Override
	public EpoxyNotification_ id(long id) {
		// The id overloads only narrow the return type to this class so chaining keeps its
		// setters; the id itself is handled by the parent.
		super.id(id);
		return this;
	}

	@Override
	public EpoxyNotification_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public EpoxyNotification_ id(long key1, long key2) {
		super.id(key1, key2);
		return this;
	}

	@Override
	public EpoxyNotification_ id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public EpoxyNotification_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public EpoxyNotification_ id(@Nullable CharSequence key1, long key2) {
		super.id(key1, key2);
		return this;
	}

	@Override
	public EpoxyNotification_ layout(@LayoutRes int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public EpoxyNotification_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
		super.spanSizeOverride(spanSizeCallback);
		return this;
	}

	@Override
	public EpoxyNotification_ show() {
		super.show();
		return this;
	}

	@Override
	public EpoxyNotification_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public EpoxyNotification_ hide() {
		super.hide();
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		// Used when no layout is set through layout().
		return R.layout.epoxy_layout_notification_selection_child;
	}

	@Override
	protected EpoxyNotification.ViewHolder createNewHolder(ViewParent parent) {
		// The parent view is not used; the holder is created empty.
		return new EpoxyNotification.ViewHolder();
	}

	@Override
	@SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
	public EpoxyNotification_ reset() {
		// Clears this class's fields, then lets the parent reset its own state.
		onModelBoundListener_epoxyGeneratedModel = null;
		onModelUnboundListener_epoxyGeneratedModel = null;
		onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
		onModelVisibilityChangedListener_epoxyGeneratedModel = null;
		this.model = null;
		this.listener = null;
		super.reset();
		return this;
	}


	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof EpoxyNotification_)) return false;
		if (!super.equals(o)) return false;
		EpoxyNotification_ that = (EpoxyNotification_) o;
		// Callbacks count only by whether they are set: two models with different bound callbacks
		// are still equal, while one with and one without a callback differ.
		if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
			return false;
		if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
			return false;
		if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
			return false;
		if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
			return false;
		// model and listener use their own equals, and two nulls match.
		if (model != null ? !model.equals(that.model) : that.model != null) return false;
		if (listener != null ? !listener.equals(that.listener) : that.listener != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each set callback adds 1 at its step, matching the presence-only check in equals; from a
		// parent hash h, with only the bound callback set and model and listener null, the result
		// is (31*h+1)*31^5, wrapping on int overflow.
		result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (model != null ? model.hashCode() : 0);
		result = 31 * result + (listener != null ? listener.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Lists only model and listener, followed by the parent's own text.
		return "EpoxyNotification_{" +
				"model=" + model +
				", listener=" + listener +
				"}" + super.toString();
	}
}
