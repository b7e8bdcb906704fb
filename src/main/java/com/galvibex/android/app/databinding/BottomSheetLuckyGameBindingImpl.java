/*
 * Fills the lucky-game binding from an inflated tree. The public two-argument constructor has
 * mapBindings collect views into an array by slot. The private constructor casts the slots into
 * the two fields and tags the root, and the last constructor hands the views to the parent.
 * mDirtyFlags, guarded by the instance lock, is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, and there are no variables to bind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class BottomSheetLuckyGameBindingImpl extends BottomSheetLuckyGameBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.fragmentContainer, 1);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The mapper's constructor: the root is the content frame, the container is found by id. */
    public BottomSheetLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slot 0, which is the root, and slot 1 from sViewsWithIds. A root that is
        // not a FrameLayout throws ClassCastException at the cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BottomSheetLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (FrameLayout) bindings[1]);
        setRootTag(root);
    }

    public BottomSheetLuckyGameBindingImpl(DataBindingComponent bindingComponent, View root,
                                           FrameLayout contentFrame, FrameLayout fragmentContainer) {
        super(bindingComponent, root, contentFrame,
               fragmentContainer);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and does not store the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
