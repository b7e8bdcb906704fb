/*
 * Concrete binding for the contest progress layout that stores no variables. The public
 * constructor maps four slots, slot 0 being the root and slots 1 to 3 the ids in sViewsWithIds,
 * and hands slots 1 to 3 to the base class. invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings only clears the flag. hasPendingBindings is therefore true just
 * between those two calls.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewContestProgressBindingImpl extends ViewContestProgressBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actualTickets, 1);
        sViewsWithIds.put(R.id.finalTickets, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    public ViewContestProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 must exceed the largest slot in sViewsWithIds, which is 3, so that every mapped
        // view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewContestProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3]);
        root.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, since this binding has no variable to accept.
        return false;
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
    public long mDirtyFlags;
}
