/*
 * Builds the progression binding from an inflated tree. mapBindings fills an eight-slot array
 * using seven id entries. The private constructor passes slots 1 to 7 to the base fields in
 * alphabetical field order and keeps slot 0 as the root FrameLayout. It then clears that tag,
 * stores the binding on the root and requests a rebind. With no variables, executeBindings only
 * clears mDirtyFlags under the lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewProgressionBindingImpl extends ViewProgressionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run: questBackground 1, normalBackground 2, questBackground2 3, glow 4,
        // questNumber 5, lock 6, skull 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questBackground, 1);
        sViewsWithIds.put(R.id.normalBackground, 2);
        sViewsWithIds.put(R.id.questBackground2, 3);
        sViewsWithIds.put(R.id.glow, 4);
        sViewsWithIds.put(R.id.questNumber, 5);
        sViewsWithIds.put(R.id.lock, 6);
        sViewsWithIds.put(R.id.skull, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewProgressionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewProgressionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: glow is first in the base signature and sits at slot 4, so bindings[4] goes
        // first; skull, at slot 7, goes last.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Reports true for any nonzero mDirtyFlags. After construction this holds until the
        // scheduled executeBindings runs.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
