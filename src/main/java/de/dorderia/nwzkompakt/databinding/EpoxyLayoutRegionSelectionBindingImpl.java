/*
 * Keeps a region row's three variables and writes them to the row, its title and its check mark on
 * the next rebind. Each setter stores its value, sets its own bit in mDirtyFlags, notifies
 * listeners and asks for a rebind. executeBindings then takes and clears the bits and updates only
 * the views whose bits are set. invalidateAll sets a bit that every view's mask contains, so a
 * full pass rewrites all three views.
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
import de.dorderia.nwzkompakt.presentation.model.RegionModel;

/**
 * Views are found by their tags only (slots: 0 row, 1 title, 2 check mark), so no id is mapped.
 */
public class EpoxyLayoutRegionSelectionBindingImpl extends EpoxyLayoutRegionSelectionBinding  {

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
    @NonNull
    private final View mboundView2;

    public EpoxyLayoutRegionSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views of the layout into an array indexed by their
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpoxyLayoutRegionSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Each view's tag is cleared once the view has been found through it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind writes every view even if no setter has run
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x8 lies in each of the masks 0x9, 0xa and 0xc, so
                // it alone makes the next pass update all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows an old value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((RegionModel) variable);
        }
        else if (BR.isRegionSelected == variableId) {
            setIsRegionSelected((Boolean) variable);
        }
        else {
            // An id this layout has no variable for is reported as not set, and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0 belongs to onClick; the other setters use 0x2 and 0x4 in the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RegionModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setIsRegionSelected(@Nullable Boolean IsRegionSelected) {
        this.mIsRegionSelected = IsRegionSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isRegionSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change of a field can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter that runs during binding
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClick = mOnClick;
        RegionModel viewModel = mViewModel;
        Boolean isRegionSelected = mIsRegionSelected;
        // 0x9 is the onClick bit plus the full-invalidation bit.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null region leaves the title empty.
            this.mboundView1.setText(viewModel != null ? viewModel.getTitle() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Boolean.TRUE.equals treats null as not selected, and GONE also removes the check
            // mark's space from the layout.
            this.mboundView2.setVisibility(Boolean.TRUE.equals(isRegionSelected) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): isRegionSelected
        flag 3 (0x8L): null
    flag mapping end*/
}
