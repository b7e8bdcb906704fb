/*
 * Builds the avatars binding from an inflated root. mapBindings fills a four-slot array from the
 * three-id table, and slots 1 to 3 become the avatars in order. The only state is a dirty flag
 * that invalidateAll sets to 1 and executeBindings clears. No view is updated, since nothing is
 * bound.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewAvatarsBindingImpl extends ViewAvatarsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar1, 1);
        sViewsWithIds.put(R.id.avatar2, 2);
        sViewsWithIds.put(R.id.avatar3, 3);
    }

    /**
     * Takes the root first and the component second, the reverse of the private constructor's
     * order.
     */
    public ViewAvatarsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root, slots 1-3 the avatars found through sViewsWithIds; no include layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewAvatarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs right after the base constructor returns and before the constructor's
     * invalidateAll sets the flag to 1, so the all-ones value never survives construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
