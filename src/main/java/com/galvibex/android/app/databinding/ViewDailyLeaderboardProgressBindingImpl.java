/*
 * Fills the daily leaderboard progress binding from an inflated layout. mapBindings puts the root
 * in slot 0 and four id-tagged children in slots 1 to 4; three of those go to the base, and the
 * root FrameLayout stays in mboundView0. The dirty flag starts at all ones. invalidateAll sets it
 * to 1 during construction and executeBindings clears it, each under the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class ViewDailyLeaderboardProgressBindingImpl extends ViewDailyLeaderboardProgressBinding  {

    /**
     * Ids take slots 1 to 4, so mapBindings needs 5 slots to include the root at 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.actualTicketsIcon, 2);
        sViewsWithIds.put(R.id.actualTickets, 3);
        sViewsWithIds.put(R.id.finalTickets, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ViewDailyLeaderboardProgressBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root view comes first in this signature; the private constructor takes the component
        // first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ViewDailyLeaderboardProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's order is actualTickets, finalTickets, progress, which is slots 3, 4 and 1.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 1 under the lock shared with
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a rebind just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
