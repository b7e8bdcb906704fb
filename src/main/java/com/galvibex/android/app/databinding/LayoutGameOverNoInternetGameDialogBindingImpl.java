/*
 * Maps the no-internet dialog into four slots: the root plus close, title and send-again. They go
 * to the base class as content, close button and send-again button. Only the mapping constructor
 * tags the root and invalidates; the explicit-view constructor leaves the binding with nothing
 * pending.
 */
package com.galvibex.android.app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class LayoutGameOverNoInternetGameDialogBindingImpl extends LayoutGameOverNoInternetGameDialogBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // closeBtn is slot 1, title 2 and sendAgainBtn 3; the private constructor reads slots 2,
        // 1, 3 to match the base class's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sendAgainBtn, 3);
    }

    public LayoutGameOverNoInternetGameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The title frame holds the dialog's content.
    private LayoutGameOverNoInternetGameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type throws ClassCastException here; a slot whose id was not found
        // is passed on as null.
        this(bindingComponent, root, (FrameLayout) bindings[2], (ImageView) bindings[1], (FrameLayout) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutGameOverNoInternetGameDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout contentLayout, ImageView closeButton, FrameLayout sendAgainButton) {
        super(bindingComponent, root, contentLayout, closeButton, sendAgainButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The bit 0x1 marks everything dirty; requestRebind then schedules
                // executeBindings.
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
            // Accepts every id with true but stores nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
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
