/*
 * An Epoxy data-binding model that carries one value, imageUrl, and four optional listeners, and
 * writes imageUrl into the bound layout's data binding. Each setter calls onMutation first, which
 * lets Epoxy reject changes after the model was added to a controller; handlePreBind and
 * handlePostBind check again that the state did not change before or during binding. equals and
 * hashCode take in imageUrl and whether each listener is set, which is what Epoxy's diffing
 * compares to tell changed rows from unchanged ones. On a rebind against a previous model of the
 * same class only a changed imageUrl is written again; reset clears every field.
 */
package de.fenrevia.audioplayer;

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
 * Epoxy model for the epoxy_layout_draggable_playlist_item layout, with the data binding variable imageUrl.
 */
public class DraggablePlaylistItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DraggablePlaylistItemBindingModelBuilder {
    /**
     * Listener fields stay null until set; equals and hashCode look only at whether each one is
     * null.
     */
    private OnModelBoundListener<DraggablePlaylistItemBindingModel_, DataBindingHolder> onBindListener_epoxyGeneratedModel;

    private OnModelUnboundListener<DraggablePlaylistItemBindingModel_, DataBindingHolder> onUnbindListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<DraggablePlaylistItemBindingModel_, DataBindingHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<DraggablePlaylistItemBindingModel_, DataBindingHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * May be null; equals, hashCode and the rebind check all treat null as a value of its own.
     */
    private String imageUrl;

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model; addWithDebugValidation then records its state so the later
        // validate calls have something to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // Used unless layout(int) set another layout.
        return R.layout.epoxy_layout_draggable_playlist_item;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        // Runs before the variables are bound and fails if a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The bound listener runs after binding, and the check that follows fails if that listener
        // changed the model.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DraggablePlaylistItemBindingModel_ onBind(
            OnModelBoundListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // onMutation comes before the assignment, so a rejected change leaves the field untouched.
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The holder is unbound first; the listener is told afterwards.
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public DraggablePlaylistItemBindingModel_ onUnbind(
            OnModelUnboundListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
        // The listener hears of the change before the base model handles it.
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this,
                    object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DraggablePlaylistItemBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
    public DraggablePlaylistItemBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DraggablePlaylistItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ imageUrl(String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Plain getter; reading does not count as a mutation.
     */
    public String imageUrl() {
        return this.imageUrl;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(long id) {
        // The id overloads only delegate and return this typed as the concrete model, so chained
        // calls keep its setters.
        super.id(id);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(CharSequence key1, CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * show and hide likewise return the concrete type for chaining.
     */
    @Override
    public DraggablePlaylistItemBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DraggablePlaylistItemBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // 1 is BR.imageUrl; setVariable returns false when the layout declares no such variable,
        // which is turned into an exception.
        if (!binding.setVariable(1, imageUrl)) {
            throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A missing previous model or one of another class gets a full bind.
        if (!(previousModel instanceof DraggablePlaylistItemBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        DraggablePlaylistItemBindingModel_ that = (DraggablePlaylistItemBindingModel_) previousModel;
        // Only changed values are set again; a listener counts only as present or absent.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            binding.setVariable(1, imageUrl);
        }
    }

    @Override
    public DraggablePlaylistItemBindingModel_ reset() {
        // Every field goes back to null before the base model resets its own state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        imageUrl = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DraggablePlaylistItemBindingModel_)) {
            return false;
        }
        // The base model's fields, such as id and layout, must match first.
        if (!super.equals(o)) {
            return false;
        }
        DraggablePlaylistItemBindingModel_ that = (DraggablePlaylistItemBindingModel_) o;
        // Two different listener objects count as equal; only set against unset makes models
        // differ.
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
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each set listener adds 1 before the next multiply, an unset one adds 0,
        // so two models that are equal get the same hash.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists imageUrl, then the base model's own text.
        return "DraggablePlaylistItemBindingModel_{" +
                "imageUrl=" + imageUrl +
                "}" + super.toString();
    }
}
