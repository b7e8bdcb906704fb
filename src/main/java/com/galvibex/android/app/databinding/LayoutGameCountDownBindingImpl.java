/*
 * Maps the count-down layout into three slots (root, title, time), hands the two text views to the
 * base class, then tags the root and requests a first rebind. The public constructor that takes
 * the views directly skips the tagging and the invalidation, so only the mapping path marks the
 * binding dirty.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class LayoutGameCountDownBindingImpl extends LayoutGameCountDownBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R.id.title fills slot 1 and R.id.time slot 2; the private constructor reads them as
        // titleView and timeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
    }

    public LayoutGameCountDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutGameCountDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot left null by a missing id is passed on as null; a view of another type throws
        // ClassCastException.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutGameCountDownBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView,
            TextView timeView) {
        super(bindingComponent, root, titleView, timeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0.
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
            // Stores nothing; returns true for every variable id.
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
    public long mDirtyFlags;
}
