/*
 * Binds the promo bubble layout to typed views and has no data variables. mapBindings fills five
 * slots, the root at 0 and four ids at 1 to 4. The private constructor passes slot 3, the discount
 * badge FrameLayout, to the superclass and keeps the root FrameLayout as rootLayout. A rebind is
 * requested once at construction. executeBindings clears the dirty flag under the instance lock
 * and changes no view.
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

public class ViewPromoBubbleBindingImpl extends ViewPromoBubbleBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final FrameLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // The four ids take slots 1 to 4. mapBindings is asked for 5 slots, one more than the
        // highest index, so that slot 0 can hold the root.
        VIEW_IDS.put(R.id.promoBubbleImage, 1);
        VIEW_IDS.put(R.id.promoBubbleText, 2);
        VIEW_IDS.put(R.id.discountBadge, 3);
        VIEW_IDS.put(R.id.discountBadgeText, 4);
    }

    public ViewPromoBubbleBindingImpl(@NonNull View root,
                                      @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, VIEW_IDS));
    }

    private ViewPromoBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[3]);
        rootLayout = (FrameLayout) bindings[0];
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
