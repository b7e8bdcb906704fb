/*
 * Creates the first-cash dialog binding either from views already found or from an inflated root,
 * where a static id table places each view in a slot. The root path tags the root and invalidates
 * so a rebind is queued, while the direct path does neither. The bindings hold no expressions, so
 * executing them only clears the dirty flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogFirstCashBindingImpl extends FragmentDialogFirstCashBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.keepPlayingButton, 3);
    }

    /**
     * Only stores the given views; unlike the root constructor it leaves mDirtyFlags at zero and
     * does not tag the root.
     */
    public FragmentDialogFirstCashBindingImpl(DataBindingComponent bindingComponent, View root, TextView title,
            ButtonView keepPlayingButton, TextView description) {
        super(bindingComponent, root, title, keepPlayingButton, description);
    }

    public FragmentDialogFirstCashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: indices 1 to 3 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDialogFirstCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (keepPlayingButton) goes second and slot 2 (description) last, matching the
        // parameter order rather than the slot order.
        this(bindingComponent, root, (TextView) bindings[1], (ButtonView) bindings[3], (TextView) bindings[2]);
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
        // Any variable id returns true without storing a value.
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

    public long mDirtyFlags;
}
