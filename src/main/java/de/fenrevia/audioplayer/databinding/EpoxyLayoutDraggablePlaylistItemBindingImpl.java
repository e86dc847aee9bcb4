/*
 * Implements the draggable playlist item binding, where the only bound expression feeds imageUrl
 * into the image view through BindingAdapters.imageUrl. A long of dirty bits records what needs
 * rebinding: bit 0x1 marks a changed imageUrl and bit 0x2 marks a full invalidation. Setters and
 * invalidateAll set bits under a lock and request a rebind; executeBindings later takes and clears
 * the bits under the same lock and applies the adapter if either bit was set. The constructor maps
 * the inflated views into an array by index and hands them to the abstract parent.
 */
package de.fenrevia.audioplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.fenrevia.audioplayer.BR;
import de.fenrevia.audioplayer.R;
import de.fenrevia.audioplayer.ui.BindingAdapters;

public class EpoxyLayoutDraggablePlaylistItemBindingImpl extends EpoxyLayoutDraggablePlaylistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 have no id entry and are the
        // two views the constructor clears tags on, the root and the image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipt_to_delete, 2);
        sViewsWithIds.put(R.id.list_item_image_container, 3);
        sViewsWithIds.put(R.id.list_item_title, 4);
        sViewsWithIds.put(R.id.list_item_subtitle, 5);
        sViewsWithIds.put(R.id.selected_burger_img, 6);
        sViewsWithIds.put(R.id.border_view, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public EpoxyLayoutDraggablePlaylistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, matching the highest index 7 used in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EpoxyLayoutDraggablePlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor: e.g. borderView comes from slot 7 and
        // swiptToDelete from slot 2, as the id map assigns; 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (ImageView) bindings[1]
            , (CardView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[2]
            );
        this.listItemImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones starting value with
        // 0x2, and the first executeBindings applies the image with the current imageUrl, null
        // unless set since.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending imageUrl bit is folded into the
                // single full-invalidation bit, which executeBindings treats the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a set imageUrl reports pending work until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.imageUrl; any other id is ignored and reported as not set,
        // while a non-String value for imageUrl throws ClassCastException.
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value.
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // 0x3 covers both bits: after setImageUrl, flags 0x1 pass; after invalidateAll, flags 0x2
        // pass; flags 0 skip the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.imageUrl(this.listItemImage, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
