/*
 * Binds the lucky games bubble layout, which has no variables and observes nothing. invalidateAll
 * sets a one-bit dirty flag and requests a rebind, hasPendingBindings checks it, and
 * executeBindings resets it. The constructor renames its views on the way to the base class, so
 * luckyGamesLottieText becomes bubbleTextView there.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class ViewLuckyGamesBubbleBindingImpl extends ViewLuckyGamesBubbleBinding  {

    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        // Three ids map to indices 1 through 3; no entry uses index 0.
        ids.put(R.id.luckyGamesPromo, 1);
        ids.put(R.id.luckyGamesPromoText, 2);
        ids.put(R.id.luckyGamesText, 3);
    }

    /**
     * Nonzero only between invalidateAll and the next executeBindings.
     */
    public long dirtyFlags;

    public ViewLuckyGamesBubbleBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout luckyGamesPromo, FrameLayout luckyGamesPromoText, TextView luckyGamesText, TextView luckyGamesLottieText) {
        // Arguments keep their order, so luckyGamesPromoText lands in bubbleFrame and
        // luckyGamesText lands in promoTextView.
        super(bindingComponent, root, luckyGamesPromo, luckyGamesPromoText, luckyGamesText, luckyGamesLottieText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no fields are registered for observation.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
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
            // The flag is cleared and no view is written.
            dirtyFlags = 0L;
        }
    }

}
