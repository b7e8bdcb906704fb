/*
 * Connects bottom_sheet_streak's views to the base fields. sViewsWithIds gives each of the
 * thirteen view ids a slot from 1 to 13, mapBindings fills a 14-slot array from the root, and the
 * private constructor casts each slot into its field. mDirtyFlags records whether a rebind is
 * pending and is guarded by the instance lock. invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetStreakBindingImpl extends BottomSheetStreakBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buyPremiumBtn, 1);
        sViewsWithIds.put(R.id.checkinTimerView, 2);
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.dailyOverviewView, 4);
        sViewsWithIds.put(R.id.getTodaysRewardButton, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.premiumIndicatorView, 7);
        sViewsWithIds.put(R.id.premiumUntilLabel, 8);
        sViewsWithIds.put(R.id.progressView, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.timerLabel, 11);
        sViewsWithIds.put(R.id.titleLabel, 12);
        sViewsWithIds.put(R.id.valueLabel, 13);
    }

    /**
     * Starts as all ones. The constructor's invalidateAll then narrows it to 1, so a new binding
     * reports pending until executeBindings runs and sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomSheetStreakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots so that indices 1 to 13 fit; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private BottomSheetStreakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view type under that id; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, (ButtonView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (ComposeView) bindings[4], (ButtonView) bindings[5], (UserBalanceActionBar) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (LoadingView) bindings[9], (NestedScrollView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag writes and reads consistent when rebinding runs on a different
        // thread from the caller.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, the value is 1 after construction, so this returns true; after
            // executeBindings the value is 0, so it returns false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
