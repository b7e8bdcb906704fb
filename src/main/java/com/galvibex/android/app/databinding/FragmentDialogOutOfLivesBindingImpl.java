/*
 * Concrete binding that locates the ComposeView by id in a two-slot array, passes it to the
 * parent, tags the root and invalidates. With no expressions or variables, its rebind logic is
 * just a dirty flag, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class FragmentDialogOutOfLivesBindingImpl extends FragmentDialogOutOfLivesBinding  {

    /**
     * Nonzero means a rebind is pending; 0x1 is the only value set.
     */
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the dialog's compose view takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
    }

    public FragmentDialogOutOfLivesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, indexes 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentDialogOutOfLivesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is read; slot 0 is not used after mapping.
        this(bindingComponent, root, (ComposeView) bindings[1]);
        setRootTag(root);
        // Invalidation comes last so the scheduled rebind runs on a fully built binding.
        invalidateAll();
    }

    public FragmentDialogOutOfLivesBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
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

    /**
     * Ignores the id and value and reports true.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change notification leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
