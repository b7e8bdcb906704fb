/*
 * Builds the no-internet dialog binding. The public constructor maps the root's view tree into a
 * two-slot array once. The private constructor passes slot 1 to the parent as the dialog layout
 * and keeps slot 0 as container. It then clears the container's tag, tags the root and
 * invalidates; with no variables, executeBindings only resets the dirty flag.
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

public class LayoutNoInternetGameDialogBindingImpl extends LayoutNoInternetGameDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout container;

    static {
        sViewsWithIds.put(R.id.tryAgainBtn, 1);
    }

    public LayoutNoInternetGameDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The parameters come root first, then component, the reverse of the private constructor
        // this delegates to.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are mapped once and handed on, since the super call has to come first
    private LayoutNoInternetGameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        this.container = (FrameLayout) bindings[0];

        // This runs before setRootTag, so if the container is the root view, the binding tag set
        // next is not wiped.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 1 before
     * the constructor returns.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
