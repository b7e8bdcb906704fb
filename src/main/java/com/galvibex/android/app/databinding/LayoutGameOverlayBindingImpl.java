/*
 * Builds the overlay binding by mapping the inflated tree into two slots and passing the compose
 * view from slot 1 to the base class. The mapping path then tags the root with this binding and
 * calls invalidateAll, which sets a single dirty bit and asks for a rebind. executeBindings clears
 * that bit and binds nothing, since the layout has no variables or observables.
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

/**
 * The overlay's one view is found by its id in the inflated layout. mDirtyFlags starts at 0, so
 * nothing is pending until invalidateAll is called.
 */
public class LayoutGameOverlayBindingImpl extends LayoutGameOverlayBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the overlay's compose view takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlayComposeView, 1);
    }

    public LayoutGameOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the compose view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutGameOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing id leaves slot 1 null, and that null is passed on; a view of another type
        // throws ClassCastException.
        this(bindingComponent, root, (ComposeView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutGameOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
            ComposeView overlayComposeView) {
        // This path skips setRootTag, so the root is not linked to this binding.
        super(bindingComponent, root, overlayComposeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any nonzero value counts as pending.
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
            // No variables: true for every id, nothing stored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
