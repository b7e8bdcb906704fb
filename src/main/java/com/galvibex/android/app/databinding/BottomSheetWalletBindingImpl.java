/*
 * Binds the wallet sheet layout with a two-slot array: slot 0 is the root and slot 1 is the
 * fragmentContainer, found by its id. The public constructor maps the view tree, and the private
 * one casts the slots. The dirty-bit methods only set, report and clear one flag, because there
 * are no expressions to evaluate.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class BottomSheetWalletBindingImpl extends BottomSheetWalletBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 1);
    }

    public BottomSheetWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BottomSheetWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the inflated root itself, so rootView is the same FrameLayout passed to the
        // base class as root. Slot 1 comes from the id table.
        this(bindingComponent, root, (FrameLayout) bindings[0], (FrameLayout) bindings[1]);
    }

    public BottomSheetWalletBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout rootView,
            FrameLayout fragmentContainer) {
        super(bindingComponent, root, rootView, fragmentContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind this schedules only clears the flag again in executeBindings.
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
        // Reports every id as accepted without storing anything, since the layout has no
        // variables.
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
    public long mDirtyFlags;
}
