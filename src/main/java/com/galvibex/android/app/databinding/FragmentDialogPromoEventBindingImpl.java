/*
 * Concrete binding that takes the root CoordinatorLayout from slot 0 and the content FrameLayout
 * from slot 1 of a two-slot array. It then clears the root's tag, registers on the root and
 * invalidates. Rebinding only clears the dirty flag, since nothing is bound.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogPromoEventBindingImpl extends FragmentDialogPromoEventBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content layout is found by id; the root reaches slot 0 through its own layout
        // tag.
        sViewsWithIds.put(R.id.contentLayout, 1);
    }

    public long mDirtyFlags;

    public FragmentDialogPromoEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentDialogPromoEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CoordinatorLayout) bindings[0], (FrameLayout) bindings[1]);
        // Clears the layout tag once it has placed the root in slot 0, leaving the view's plain
        // tag free. setRootTag follows and keeps the binding on the root for later lookup.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentDialogPromoEventBindingImpl(DataBindingComponent bindingComponent, View root, CoordinatorLayout rootLayout,
            FrameLayout contentLayout) {
        super(bindingComponent, root, rootLayout, contentLayout);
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
