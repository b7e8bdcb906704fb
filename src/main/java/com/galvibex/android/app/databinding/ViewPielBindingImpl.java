/*
 * Binds a layout with one id-mapped RelativeLayout. The mapping constructor runs mapBindings over
 * a two-slot array, takes only slot 1 and stores the binding on the root. The three-argument
 * constructor assigns the field through the base class. Rebinding has nothing to apply and only
 * clears mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ViewPielBindingImpl extends ViewPielBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The layout id goes to slot 1, so the array from mapBindings needs size 2.
        sViewsWithIds.put(com.galvibex.android.app.R.id.layout, 1);
    }

    /** The mapper's constructor: the pie's layout is found in the inflated view by id. */
    public ViewPielBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapped array is not kept: slot 1 is cast to RelativeLayout and any other slot is
        // dropped.
        this(bindingComponent, root, (RelativeLayout) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1]);
        setRootTag(root);
    }

    public ViewPielBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
