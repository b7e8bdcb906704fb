/*
 * Builds the binding by finding descriptionTextView under the root with findViewById instead of
 * through an id table, then tags the root and marks the binding dirty. The dirty flag is the only
 * state: invalidateAll sets it and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

/**
 * Binding for the title-with-subtitle row. It has no variables; the row type sets the subtitle.
 */
public class LayoutTitleWithSubtitleRowBindingImpl extends LayoutTitleWithSubtitleRowBinding {

    public LayoutTitleWithSubtitleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) root.findViewById(R.id.descriptionTextView));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Declared without an initializer, so it starts at 0 and the constructor's invalidateAll sets
     * it to 1. hasPendingBindings then stays true until the first executeBindings runs.
     */
    private long mDirtyFlags;
}
