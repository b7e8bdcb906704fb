/*
 * Finds the game-list sheet's views by id and passes them to the abstract binding. It then clears
 * the root's tag, stores the binding on the root and calls invalidateAll, which sets one flag and
 * schedules a rebind. executeBindings only resets the flags, because no data is bound, and
 * setVariable reports true for every call.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetGameListBindingImpl extends BottomSheetGameListBinding  {

    /**
     * Gives each view id its index in the array mapBindings fills. Index 0 holds the root
     * FrameLayout, so four ids plus the root give the size 5 below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.noHighscores, 3);
        sViewsWithIds.put(R.id.userBalanceView, 4);
    }

    public BottomSheetGameListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BottomSheetGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the index mapped above; list was put at 2, so bindings[2] is cast to
        // EndlessRecyclerView.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (com.galvibex.android.app.view.EndlessRecyclerView) bindings[2]
            , (com.galvibex.android.app.view.LoadingView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[4]
            );
        // Clears the root's tag after mapping and then registers this binding on the root so it
        // can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces earlier flags with bit 0x1; hasPendingBindings stays true until
                // executeBindings clears the word.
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
        // Accepts any id and value without storing either, and always reports true.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
