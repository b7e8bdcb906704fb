package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

/**
 * There is no id table because the only view comes through the constructor. mDirtyFlags starts at
 * 0, so nothing is pending until invalidateAll is called.
 */
public class LayoutGameOverlayBindingImpl extends LayoutGameOverlayBinding  {

    public LayoutGameOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
            ComposeView overlayComposeView) {
        super(bindingComponent, root, overlayComposeView);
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

    /**
     * Since nothing is bound, clearing the flags is the whole rebind.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
