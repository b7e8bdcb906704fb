/*
 * Maps the game-over loading dialog into two slots, the root and the loading view. The root frame
 * is passed as loadingContainer together with the loading view to the base class. The mapping
 * constructor then tags the root and invalidates, which leaves one pending rebind; executeBindings
 * clears it without touching any view.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;

public class LayoutGameOverLoadingDialogBindingImpl extends LayoutGameOverLoadingDialogBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the loading view needs an id-based slot; the root fills slot 0 without an entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
    }

    public LayoutGameOverLoadingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root plus loadingView; if the root is not a FrameLayout, the cast in the next
        // constructor throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutGameOverLoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the loading container (slot 0).
        this(bindingComponent, root, (FrameLayout) bindings[0], (LoadingView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutGameOverLoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout loadingContainer, LoadingView loadingView) {
        super(bindingComponent, root, loadingContainer, loadingView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1; hasPendingBindings is true until executeBindings resets
                // it.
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
            // No variables: every id returns true and nothing is kept.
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
