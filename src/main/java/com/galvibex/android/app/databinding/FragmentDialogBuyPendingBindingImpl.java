/*
 * Builds the pending-purchase dialog binding from an inflated root by mapping ids to slots, then
 * stores the close button in the base class and requests a first rebind. The layout has no
 * variables or expressions, so the dirty flag only records whether a rebind is outstanding.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogBuyPendingBindingImpl extends FragmentDialogBuyPendingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.closeBtn fills slot 1, which the private constructor casts to ButtonView and stores
        // as closeButton.
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
    }

    /** Binds the inflated layout: the views are found by their ids into slots 1 to 2. */
    public FragmentDialogBuyPendingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDialogBuyPendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is read after the super call and its tag is cleared, so mapBindings must have
        // placed a view there; a null slot 0 would throw NullPointerException.
        super(bindingComponent, root, (ButtonView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogBuyPendingBindingImpl(DataBindingComponent bindingComponent, View root,
            ButtonView closeButton) {
        super(bindingComponent, root, closeButton);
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
        // Every variable id is reported as set, even though nothing is stored.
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
            // Clearing the flag is the whole pass, since no view depends on any variable.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
