/*
 * Concrete binding that maps its inflated tree into four slots, takes the button from slot 3 and
 * then only tracks a dirty flag. executeBindings clears the flag because nothing is bound.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogNoAdsBindingImpl extends FragmentDialogNoAdsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2. Slot 3, read as the button below, is not listed here, so only
        // a binding tag on a view can fill it.
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
    }

    public long mDirtyFlags;

    public FragmentDialogNoAdsBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView actionButton) {
        super(bindingComponent, root, actionButton);
    }

    public FragmentDialogNoAdsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDialogNoAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2, the close button and the title, are mapped but not kept.
        this(bindingComponent, root, (ButtonView) bindings[3]);
        // Registers the binding on the root, then marks it dirty so a first rebind is scheduled.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
