/*
 * Builds the daily leaderboard panel binding through a chain of three constructors. The public
 * inflation constructor has mapBindings fill a three-slot array, the private one casts slots 2 and
 * 1 to the progress view and title, and the last one passes them to the base. mDirtyFlags has no
 * initializer and starts at 0. The private constructor's invalidateAll then sets it to 1 and
 * requests a rebind, which only clears it again.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DailyLeaderboardProgressView;
import com.galvibex.android.app.view.TextViewWithImage;

public class ViewDailyLeaderboardPanelBindingImpl extends ViewDailyLeaderboardPanelBinding  {

    /**
     * Title takes slot 1 and progressView slot 2; slot 0 is the root, which is why mapBindings is
     * asked for 3 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.progressView, 2);
    }

    /** Inflation: title and progressView come from the layout by their ids. */
    public ViewDailyLeaderboardPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewDailyLeaderboardPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the map above: slot 2 becomes the progress view and slot 1 the title,
        // matching the base's parameter order.
        this(bindingComponent, root, (DailyLeaderboardProgressView) bindings[2], (TextViewWithImage) bindings[1]);
        // Tagging and invalidating happen only on this path, after the chained constructor has
        // stored the views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes views that were already found and does no tagging or invalidation, so a binding built
     * directly here has a flag of 0 and no rebind requested.
     */
    public ViewDailyLeaderboardPanelBindingImpl(DataBindingComponent bindingComponent, View root,
            DailyLeaderboardProgressView progressView, TextViewWithImage title) {
        super(bindingComponent, root, progressView, title);
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the flag write consistent with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the executeBindings that clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value; true is returned for any variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so false is returned and no rebind is asked for.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
