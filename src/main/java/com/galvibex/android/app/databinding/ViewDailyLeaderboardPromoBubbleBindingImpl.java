/*
 * Binds a three-id layout that has no variables, so its only state is a dirty flag. invalidateAll
 * sets the flag to 1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings resets it to 0 without touching the views.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewDailyLeaderboardPromoBubbleBindingImpl extends ViewDailyLeaderboardPromoBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // The three ids map to indices 1, 2 and 3; no entry uses index 0.
        ids.put(R.id.dailyLeaderboardPromo, 1);
        ids.put(R.id.dailyLeaderboardPromoText, 2);
        ids.put(R.id.dailyLeaderboardText, 3);
    }

    /**
     * Guarded by the instance lock on every write; 0 means no pass is pending.
     */
    public long dirtyFlags;

    public ViewDailyLeaderboardPromoBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout dailyLeaderboardPromo, FrameLayout dailyLeaderboardPromoText, TextView dailyLeaderboardText) {
        super(bindingComponent, root, dailyLeaderboardPromo, dailyLeaderboardPromoText, dailyLeaderboardText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change callback is declined with false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while keeping no value, so callers see success even though
        // nothing is bound.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

}
