/*
 * Binds a section header's text and its optional top gap: each setter stores its value, sets its
 * dirty bit (0x1 margintop, 0x2 text) and requests a rebind, and executeBindings clears the flags
 * and applies only the parts whose bit or the full-refresh bit 0x4 is set. The gap is the
 * margin_normal dimension when margintop is true and 0 otherwise.
 */
package de.dorderia.nwzkompakt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.dorderia.nwzkompakt.BR;
import de.dorderia.nwzkompakt.R;

/**
 * Views are found by their tags only (slots: 0 header, 1 text), so no id is mapped.
 */
public class EpoxyLayoutDataBindingSectionHeaderBindingImpl extends EpoxyLayoutDataBindingSectionHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView1;

    public EpoxyLayoutDataBindingSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: header root and text view, found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EpoxyLayoutDataBindingSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass set both padding and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // BR.margintop and BR.text are the only ids taken; any other returns false, and a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.margintop == variableId) {
            setMargintop((Boolean) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMargintop(@Nullable Boolean Margintop) {
        this.mMargintop = Margintop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.margintop);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a setter racing this pass from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean margintop = mMargintop;
        String text = mText;
        // 0x5 is margintop bit 0x1 plus full bit 0x4; a call to setText alone sets 0x2, so the
        // padding is not recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            // The gap is top padding of the root, so no layout params of the list are touched.
            int paddingTop = Boolean.TRUE.equals(margintop) ? this.mboundView0.getResources().getDimensionPixelSize(R.dimen.margin_normal) : 0;
            // Left, right and bottom padding are read back and kept; only top changes, and false
            // or null sets it to 0, replacing any top padding the layout had.
            this.mboundView0.setPadding(this.mboundView0.getPaddingLeft(), paddingTop, this.mboundView0.getPaddingRight(), this.mboundView0.getPaddingBottom());
        }
        // 0x6 is text bit 0x2 plus full bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setText(text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): margintop
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
