/*
 * Epoxy model for one playlist row. Its setters write through to the Kotlin properties of
 * EpoxyPlayListItem, and its bind, unbind and visibility hooks forward to optional listeners.
 * Epoxy decides whether to rebind a row by comparing old and new models with equals and hashCode.
 * Those cover the item attributes, and for each listener only whether it is set. A model must not
 * change between addTo and binding: setters call onMutation first, and handlePreBind and
 * handlePostBind check the state through validateStateHasNotChangedSinceAdded.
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
 * Epoxy model of a playlist row, made from EpoxyPlayListItem. The attributes are the Kotlin
 * properties of that class, so they are set and read through its accessors.
 */
public class EpoxyPlayListItem_ extends EpoxyPlayListItem implements GeneratedModel<EpoxyPlayListItem.ViewHolder>, EpoxyPlayListItemBuilder {
    /**
     * Optional listeners, null until set through the matching builder method; reset clears them
     * again.
     */
    private OnModelBoundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public EpoxyPlayListItem_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo and records the model's state as it is added, which
        // validateStateHasNotChangedSinceAdded compares against during binding.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, EpoxyPlayListItem.ViewHolder holder, final int position) {
        // Fails if any compared attribute changed between addTo and bind; position identifies the
        // row in the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final EpoxyPlayListItem.ViewHolder holder, int position) {
        // The bound listener runs first and the state check runs after it, so a listener that
        // changes the model during binding is caught as well.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyPlayListItem_ onBind(OnModelBoundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> listener) {
        // onMutation comes before the assignment, so Epoxy can refuse the change to a model
        // already added before anything is written.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EpoxyPlayListItem.ViewHolder holder) {
        // Here the base class unbinds first and the listener is told afterwards, with the same
        // holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public EpoxyPlayListItem_ onUnbind(OnModelUnboundListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EpoxyPlayListItem.ViewHolder holder) {
        // Unlike unbind, the listener is told before the base class handles the new visibility
        // state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EpoxyPlayListItem_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, EpoxyPlayListItem.ViewHolder holder) {
        // The listener gets the visible percentages and pixel sizes before the base class handles
        // them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public EpoxyPlayListItem_ onVisibilityChanged(OnModelVisibilityChangedListener<EpoxyPlayListItem_, EpoxyPlayListItem.ViewHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EpoxyPlayListItem_ itemCurrentlyPlaying(boolean itemCurrentlyPlaying) {
        // Every attribute setter follows the same three steps: the mutation check, a write to the
        // Kotlin property, and a return of this for chaining.
        onMutation();
        super.setItemCurrentlyPlaying(itemCurrentlyPlaying);
        return this;
    }

    /**
     * The no-argument form reads the property back, so one name serves as both setter and getter.
     */
    public boolean itemCurrentlyPlaying() {
        return super.getItemCurrentlyPlaying();
    }

    @Override
    public EpoxyPlayListItem_ itemTitle(String itemTitle) {
        onMutation();
        super.setItemTitle(itemTitle);
        return this;
    }

    public String itemTitle() {
        return super.getItemTitle();
    }

    @Override
    public EpoxyPlayListItem_ itemSubTitle(String itemSubTitle) {
        onMutation();
        super.setItemSubTitle(itemSubTitle);
        return this;
    }

    public String itemSubTitle() {
        return super.getItemSubTitle();
    }

    @Override
    public EpoxyPlayListItem_ itemImage(String itemImage) {
        onMutation();
        super.setItemImage(itemImage);
        return this;
    }

    public String itemImage() {
        return super.getItemImage();
    }

    @Override
    public EpoxyPlayListItem_ itemDuration(String itemDuration) {
        onMutation();
        super.setItemDuration(itemDuration);
        return this;
    }

    public String itemDuration() {
        return super.getItemDuration();
    }

    @Override
    public EpoxyPlayListItem_ id(long id) {
        // The id, layout and span-size overrides delegate to EpoxyModel and narrow the return
        // type, so a chain can go on with the playlist setters.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ show() {
        // show, show(boolean) and hide pass through to the base model and return this class for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public EpoxyPlayListItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyPlayListItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy uses this layout when none was set through layout(int).
        return R.layout.epoxy_layout_playlist_item;
    }

    @Override
    protected EpoxyPlayListItem.ViewHolder createNewHolder(ViewParent parent) {
        // The holder is created without arguments and the parent is not used.
        return new EpoxyPlayListItem.ViewHolder();
    }

    /**
     * Attributes go back to the values the model class starts with.
     */
    @Override
    public EpoxyPlayListItem_ reset() {
        // Listeners are dropped first. The texts are set to empty strings rather than null, which
        // equals and hashCode need because they call methods on each text.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setItemCurrentlyPlaying(false);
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
        if (!(o instanceof EpoxyPlayListItem_)) return false;
        // super.equals compares the base model's own fields, such as id and layout, before the
        // row's fields are checked.
        if (!super.equals(o)) return false;
        EpoxyPlayListItem_ that = (EpoxyPlayListItem_) o;
        // Listeners count only as present or absent, so a new lambda on every build is no change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // Attributes are compared by value. For example, a row whose playing flag goes from false
        // to true is not equal to its old model, so Epoxy rebinds that row.
        if (getItemCurrentlyPlaying() != that.getItemCurrentlyPlaying()) return false;
        if (!getItemTitle().equals(that.getItemTitle())) return false;
        if (!getItemSubTitle().equals(that.getItemSubTitle())) return false;
        if (!getItemImage().equals(that.getItemImage())) return false;
        if (!getItemDuration().equals(that.getItemDuration())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with the usual factor 31, each listener as 1 or 0, so
        // models that are equal also hash alike. For example, two rows that differ only in the
        // lambda passed to onBind both add 1 at that step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getItemCurrentlyPlaying() ? 1 : 0);
        result = 31 * result + getItemTitle().hashCode();
        result = 31 * result + getItemSubTitle().hashCode();
        result = 31 * result + getItemImage().hashCode();
        result = 31 * result + getItemDuration().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists the attributes but not the listeners, followed by the base model's own text.
        return "EpoxyPlayListItem_{" +
                "itemCurrentlyPlaying=" + getItemCurrentlyPlaying() +
                ", itemTitle=" + getItemTitle() +
                ", itemSubTitle=" + getItemSubTitle() +
                ", itemImage=" + getItemImage() +
                ", itemDuration=" + getItemDuration() +
                "}" + super.toString();
    }
}
