/*
 * Binds the list sheet from a four-slot array filled by mapBindings: the root in slot 0 and ids in
 * slots 1 to 3. The private constructor casts the slots, re-tags the root and calls invalidateAll,
 * so a first rebind is queued as soon as the binding exists. That rebind only clears the single
 * dirty bit, because the layout has no expressions.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;

public class BottomSheetWithListBindingImpl extends BottomSheetWithListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // actionBarLayout occupies slot 1 but receives no field. userBalanceView and list come
        // from slots 2 and 3.
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public BottomSheetWithListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BottomSheetWithListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[0], (RecyclerView) bindings[3],
                (UserBalanceActionBar) bindings[2]);
        // The root's binding tag is cleared so that setRootTag can store this binding on it.
        // invalidateAll then sets 0x1 and schedules the first pass.
        view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetWithListBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout view,
            RecyclerView list, UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, view, list, userBalanceView);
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
        // Every id returns true, with nothing stored, because the layout declares no variables.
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
