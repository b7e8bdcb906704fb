/*
 * Builds the piggy bank progress binding from an inflated tree. mapBindings fills a six-slot
 * array. The private constructor hands slots 1 to 5 to the base fields in the base class's
 * parameter order and keeps slot 0 as the root FrameLayout. It then clears that root's tag, stores
 * the binding on the root and marks it dirty. No variables exist, so executeBindings only resets
 * mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewProgressOfPiggyBankBindingImpl extends ViewProgressOfPiggyBankBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The registered ids differ from the field names: piggyBankTicketsText fills slot 2,
        // piggyBankProgressView slot 4 and piggyBankCapacity slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tooltipProgress, 1);
        sViewsWithIds.put(R.id.piggyBankTicketsText, 2);
        sViewsWithIds.put(R.id.tooltipProgress2, 3);
        sViewsWithIds.put(R.id.piggyBankProgressView, 4);
        sViewsWithIds.put(R.id.piggyBankCapacity, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewProgressOfPiggyBankBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewProgressOfPiggyBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced order: capacityText gets slot 5, progressBar slot 4 and ticketsText slot 2, then
        // tooltipProgress slot 1 and tooltipProgress2 slot 3.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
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
        // Nothing is bound here. Clearing the flag makes hasPendingBindings return false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
