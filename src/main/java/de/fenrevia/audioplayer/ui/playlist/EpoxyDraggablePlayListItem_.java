/*
 * Epoxy model for a draggable playlist row, using the epoxy_layout_draggable_playlist_item layout
 * and a new ViewHolder for each view. Each chained attribute setter calls onMutation and then the
 * matching base setter. addTo records the state that handlePreBind and handlePostBind later
 * compare against, so a change after adding or during the bind is reported. Four optional
 * listeners are stored here and called around bind, unbind and visibility events. equals and
 * hashCode cover every attribute, with listeners counted only by presence.
 */
package de.fenrevia.audioplayer.ui.playlist;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import de.fenrevia.audioplayer.R;

/**
 * Epoxy model of a draggable playlist row, made from EpoxyDraggablePlayListItem. The attributes
 * are the Kotlin properties of that class, so they are set and read through its accessors.
 */
public class EpoxyDraggablePlayListItem_ extends EpoxyDraggablePlayListItem implements GeneratedModel<EpoxyDraggablePlayListItem.ViewHolder>, EpoxyDraggablePlayListItemBuilder {
    /**
     * Called from handlePostBind after each bind; null means none.
     */
    private OnModelBoundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Public no-argument constructor, so a controller can create the model directly; starting
     * attribute values come from the base class.
     */
    public EpoxyDraggablePlayListItem_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after the base addTo and keeps the state the bind checks
        // compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, EpoxyDraggablePlayListItem.ViewHolder holder, final int position) {
        // Throws if any setter changed the model after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final EpoxyDraggablePlayListItem.ViewHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bind listener runs before the check, so a listener that mutates the model is
            // reported here.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyDraggablePlayListItem_ onBind(OnModelBoundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EpoxyDraggablePlayListItem.ViewHolder holder) {
        // Base unbind first, then the listener; the visibility callbacks below use the opposite
        // order.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public EpoxyDraggablePlayListItem_ onUnbind(OnModelUnboundListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EpoxyDraggablePlayListItem.ViewHolder holder) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener sees the event before the base model handles it.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EpoxyDraggablePlayListItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, EpoxyDraggablePlayListItem.ViewHolder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public EpoxyDraggablePlayListItem_ onVisibilityChanged(OnModelVisibilityChangedListener<EpoxyDraggablePlayListItem_, EpoxyDraggablePlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ itemCurrentlyPlaying(boolean itemCurrentlyPlaying) {
        onMutation();
        // The value is stored by the base class, not in a field of this model.
        super.setItemCurrentlyPlaying(itemCurrentlyPlaying);
        return this;
    }

    public boolean itemCurrentlyPlaying() {
        // Getters read straight from the base class and skip onMutation.
        return super.getItemCurrentlyPlaying();
    }

    @Override
    public EpoxyDraggablePlayListItem_ model(PlayListModel model) {
        onMutation();
        // model may be null; equals and hashCode null-check it, unlike the string attributes.
        super.setModel(model);
        return this;
    }

    public PlayListModel model() {
        return super.getModel();
    }

    @Override
    public EpoxyDraggablePlayListItem_ itemTitle(String itemTitle) {
        onMutation();
        super.setItemTitle(itemTitle);
        return this;
    }

    public String itemTitle() {
        return super.getItemTitle();
    }

    @Override
    public EpoxyDraggablePlayListItem_ itemSubTitle(String itemSubTitle) {
        onMutation();
        super.setItemSubTitle(itemSubTitle);
        return this;
    }

    public String itemSubTitle() {
        return super.getItemSubTitle();
    }

    @Override
    public EpoxyDraggablePlayListItem_ itemImage(String itemImage) {
        onMutation();
        super.setItemImage(itemImage);
        return this;
    }

    public String itemImage() {
        return super.getItemImage();
    }

    @Override
    public EpoxyDraggablePlayListItem_ itemDuration(String itemDuration) {
        onMutation();
        super.setItemDuration(itemDuration);
        return this;
    }

    public String itemDuration() {
        return super.getItemDuration();
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(long id) {
        // The id, layout, span and show/hide overrides only call the base method and return this
        // for chaining.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyDraggablePlayListItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Default used when layout(int) was not called.
        return R.layout.epoxy_layout_draggable_playlist_item;
    }

    @Override
    protected EpoxyDraggablePlayListItem.ViewHolder createNewHolder(ViewParent parent) {
        // Each created view gets its own holder from this no-argument constructor.
        return new EpoxyDraggablePlayListItem.ViewHolder();
    }

    /**
     * Attributes go back to the values the model class starts with.
     */
    @Override
    public EpoxyDraggablePlayListItem_ reset() {
        // Listeners are cleared first, then each attribute is set through its base setter to
        // false, null or an empty string before super.reset runs; for example, itemTitle() returns
        // "" afterwards, not null.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setItemCurrentlyPlaying(false);
        super.setModel(null);
        super.setItemTitle("");
        super.setItemSubTitle("");
        super.setItemImage("");
        super.setItemDuration("");
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EpoxyDraggablePlayListItem_)) return false;
        // The base comparison runs before any attribute, so models that differ there stop early.
        if (!super.equals(o)) return false;
        EpoxyDraggablePlayListItem_ that = (EpoxyDraggablePlayListItem_) o;
        // Listeners count only as present or absent, so a new lambda on every build is no change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (getItemCurrentlyPlaying() != that.getItemCurrentlyPlaying()) return false;
        // model is compared with its own equals, so PlayListModel decides whether two rows match;
        // null equals only null.
        if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) return false;
        // Title, subtitle, image and duration are compared with equals without a null check, so
        // they rely on non-null values such as the empty strings set by reset.
        if (!getItemTitle().equals(that.getItemTitle())) return false;
        if (!getItemSubTitle().equals(that.getItemSubTitle())) return false;
        if (!getItemImage().equals(that.getItemImage())) return false;
        if (!getItemDuration().equals(that.getItemDuration())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listeners add 1 or 0, matching equals, so replacing one non-null listener with another
        // keeps the hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // The flag adds 1 when playing and 0 otherwise; a null model adds 0.
        result = 31 * result + (getItemCurrentlyPlaying() ? 1 : 0);
        result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
        // Strings are hashed by value, so two rows with the same text hash alike whatever listener
        // instances they carry.
        result = 31 * result + getItemTitle().hashCode();
        result = 31 * result + getItemSubTitle().hashCode();
        result = 31 * result + getItemImage().hashCode();
        result = 31 * result + getItemDuration().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists every attribute but no listener, followed by the base model's own text.
        return "EpoxyDraggablePlayListItem_{" +
                "itemCurrentlyPlaying=" + getItemCurrentlyPlaying() +
                ", model=" + getModel() +
                ", itemTitle=" + getItemTitle() +
                ", itemSubTitle=" + getItemSubTitle() +
                ", itemImage=" + getItemImage() +
                ", itemDuration=" + getItemDuration() +
                "}" + super.toString();
    }
}
