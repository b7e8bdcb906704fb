/*
 * Builds the multiply view binding from an inflated tree with seven id-mapped views. mapBindings
 * fills an eight-slot array. The private constructor casts each slot to its widget type and
 * forwards them in the base class's alphabetical parameter order. It then clears the root tag,
 * stores the binding on the root and requests a rebind. No variables exist, so rebinding just
 * clears mDirtyFlags under the lock.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewMultiplyBindingImpl extends ViewMultiplyBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 7 in the listed order. The array size of 8 adds slot 0, which
        // this class does not read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiplyText, 1);
        sViewsWithIds.put(R.id.level, 2);
        sViewsWithIds.put(R.id.xp, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.actualLevel, 5);
        sViewsWithIds.put(R.id.maxLevelLabel, 6);
        sViewsWithIds.put(R.id.nextLevel, 7);
    }

    public ViewMultiplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewMultiplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: actualLevel is registered at slot 5, so bindings[5] is the first argument, and
        // multiplyText at slot 1 is the fourth.
        this(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[6],
                (TextView) bindings[1], (TextView) bindings[7], (ProgressBar) bindings[4], (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the seven views without tagging the root or requesting a rebind; only the mapping
     * constructor does those.
     */
    public ViewMultiplyBindingImpl(DataBindingComponent bindingComponent, View root, TextView actualLevel,
            TextView level, TextView maxLevelLabel, TextView multiplyText, TextView nextLevel,
            ProgressBar progressBar, TextView xp) {
        super(bindingComponent, root, actualLevel, level, maxLevelLabel, multiplyText, nextLevel, progressBar, xp);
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
