/*
 * Binds the buy-error dialog from a three-slot array: the root in slot 0, closeBtn in slot 1 and
 * dialogTitle in slot 2. Only closeBtn becomes a field. The layout has no expressions, so the
 * dirty-bit methods just set, report and clear one flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogBuyErrorBindingImpl extends FragmentDialogBuyErrorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // dialogTitle is mapped into slot 2 but is never read by the constructors.
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
    }

    /** Binds the inflated layout: the views are found by their ids into slots 1 to 2. */
    public FragmentDialogBuyErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDialogBuyErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ButtonView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // With its binding tag cleared, the root can hold this binding via setRootTag.
        // invalidateAll then sets 0x1 and queues a first pass, which only resets the flag.
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogBuyErrorBindingImpl(DataBindingComponent bindingComponent, View root, ButtonView closeBtn) {
        super(bindingComponent, root, closeBtn);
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
        // Returns true for any id and stores nothing, since the layout declares no variables.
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
