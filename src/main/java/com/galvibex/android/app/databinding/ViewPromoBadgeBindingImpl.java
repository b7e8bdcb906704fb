/*
 * Binds the promo badge layout, a root FrameLayout with one text view, and has no data variables.
 * mapBindings fills two slots, the root at 0 and the badge at 1. The private constructor hands the
 * badge up, keeps the root and requests a first rebind. That rebind only clears the dirty flag.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public class ViewPromoBadgeBindingImpl extends ViewPromoBadgeBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0,
     * and hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.promoBadge, 1);
    }

    public ViewPromoBadgeBindingImpl(@NonNull View root,
                                     @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, VIEW_IDS));
    }

    private ViewPromoBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag points the root at this binding.
        // invalidateAll runs last, once both fields are set.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int token) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
