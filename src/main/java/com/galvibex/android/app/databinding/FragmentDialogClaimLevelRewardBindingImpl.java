/*
 * Binds the claim-level-reward dialog. mapBindings collects the root and eleven views found by id
 * into a 12-slot array, nine of those views are cast and passed to the superclass, and the root
 * FrameLayout is kept in mboundView0. The dirty-flag word starts with every bit set. The
 * constructor's invalidateAll then replaces it with 1 and asks for a rebind, and executeBindings
 * later clears it to 0.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LuckyMultiplierView;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogClaimLevelRewardBindingImpl extends FragmentDialogClaimLevelRewardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.ticketsBalanceLayout, 2);
        sViewsWithIds.put(R.id.ticketsBalance, 3);
        sViewsWithIds.put(R.id.ticketsTooltip, 4);
        sViewsWithIds.put(R.id.ticketsTooltipText, 5);
        sViewsWithIds.put(R.id.composeView, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.doubleRewardLayout, 8);
        sViewsWithIds.put(R.id.luckyMultiplierView, 9);
        sViewsWithIds.put(R.id.doubleRewardBtn, 10);
        sViewsWithIds.put(R.id.justClaim, 11);
    }
    /**
     * Read from slot 0 of the array rather than through the id map, which has no entry for 0.
     */
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentDialogClaimLevelRewardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentDialogClaimLevelRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 10, 8, 11, 9, 3, 4, 5 and 7 in that order, starting
        // with composeView and ending with title by id. A view whose type differs from its cast
        // throws.
        super(bindingComponent, root
            , (ComposeView) bindings[6]
            , (ButtonView) bindings[10]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            , (LuckyMultiplierView) bindings[9]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag sets the binding's own tag on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is overwritten here with 1, so after construction
        // exactly bit 0 is pending.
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
            // Returns true for any id without storing it.
            return true;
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
