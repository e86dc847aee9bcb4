/*
 * Implements the playlist item binding by tracking one bindable value, the image URL, in a bit
 * mask of dirty flags that is read and written only while synchronized on the binding. setImageUrl
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the lock, and if the URL bit or the full-invalidate bit was set it passes the current URL
 * to BindingAdapters.imageUrl for the image view. The constructor maps the inflated views into a
 * five-slot array and ends with invalidateAll, so the first pass always pushes the URL, even while
 * it is null.
 */
package de.fenrevia.audioplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.fenrevia.audioplayer.BR;
import de.fenrevia.audioplayer.R;

public class EpoxyLayoutPlaylistItemBindingImpl extends EpoxyLayoutPlaylistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 come from the ids listed here; the constructor reads slot 0 for the root
        // and slot 1 for the image view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_image_container, 2);
        sViewsWithIds.put(R.id.list_item_title, 3);
        sViewsWithIds.put(R.id.list_item_subtitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyLayoutPlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpoxyLayoutPlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the subtitle is slot 4 and the title slot 3,
        // matching the id map above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.listItemImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending URL bit is replaced by the invalidate bit;
                // the URL is still applied because executeBindings tests both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the imageUrl variable id is handled; any other id returns false and changes
        // nothing, and a non-String value for imageUrl fails the cast.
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
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        // 0x3 covers both flags: a mask of 0x2 from invalidateAll or 0x1 from setImageUrl both
        // reach the adapter call, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            de.fenrevia.audioplayer.ui.BindingAdapters.imageUrl(this.listItemImage, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
