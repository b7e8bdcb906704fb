/*
 * Creates the lucky game binding from an inflated root. mapBindings uses the two-entry id table to
 * fill a three-slot array, and slots 1 and 2 become the wheel and the scratcher. The constructor
 * then tags the root and invalidates. With no variables, rebinding only moves the dirty flag from
 * 1 back to 0.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.lucky_game.lucky_wheel.LuckyWheelView;
import com.galvibex.android.app.view.lucky_game.scratcher.ScratcherView;

public class LuckyGameLayoutBindingImpl extends LuckyGameLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.luckyWheel, 1);
        sViewsWithIds.put(R.id.scratcher, 2);
    }

    /**
     * All bits set at first; invalidateAll in the constructor replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LuckyGameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 plus the two mapped ids, whose highest slot is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LuckyGameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The wheel comes from slot 1 and the scratcher from slot 2, matching the table.
        super(bindingComponent, root, (LuckyWheelView) bindings[1], (ScratcherView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
