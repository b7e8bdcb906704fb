/*
 * Builds the mining friends panel binding from an inflated view tree. mapBindings fills a
 * four-slot array using sViewsWithIds. The private constructor passes slots 1 to 3 to the typed
 * base fields, keeps slot 0 as the root FrameLayout, and then marks the binding dirty. The layout
 * has no expressions, so executeBindings only clears mDirtyFlags.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewMiningFriendsPanelBindingImpl extends ViewMiningFriendsPanelBinding {

    /**
     * friendsCount goes to slot 1, tabsView to 2 and listOfReferrals to 3. The array size of 4
     * counts slot 0 for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friendsCount, 1);
        sViewsWithIds.put(R.id.tabsView, 2);
        sViewsWithIds.put(R.id.listOfReferrals, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewMiningFriendsPanelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewMiningFriendsPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not slot order: slot 1, then 3, then 2.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galvibex.android.app.view.common.TabsView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public final void executeBindings() {
        // Clears the dirty flag under the lock. With no variables there is nothing else to apply,
        // so hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
