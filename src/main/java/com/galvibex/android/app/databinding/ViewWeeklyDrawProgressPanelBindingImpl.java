/*
 * Binds the weekly-draw progress panel, whose only mapped view is the title. The two-argument
 * constructor looks up the title, passes it to the parent, tags the root and leaves a rebind
 * pending. mDirtyFlags is the binding's only state and no data ever reaches the title through it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewWeeklyDrawProgressPanelBindingImpl extends ViewWeeklyDrawProgressPanelBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    /** Inflation: the title comes from the layout by its id. */
    public ViewWeeklyDrawProgressPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a two-slot array; only slot 1, where sViewsWithIds puts the title,
        // is used, and the cast fails if that id ever maps to a view that is not a TextView.
        this(bindingComponent, root, (TextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores a ready-made title only; the root is not tagged and no rebind is requested unless the
     * caller went through the lookup constructor.
     */
    public ViewWeeklyDrawProgressPanelBindingImpl(DataBindingComponent bindingComponent, View root, TextView title) {
        super(bindingComponent, root, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit so hasPendingBindings reports true until
                // executeBindings resets it.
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
    // dirty flag
    public long mDirtyFlags;
}
