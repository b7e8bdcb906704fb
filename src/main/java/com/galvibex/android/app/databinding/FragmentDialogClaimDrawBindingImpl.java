/*
 * Connects the claim-draw dialog's views to its binding superclass and tracks a pending rebind.
 * The two-argument constructor has mapBindings collect 14 views by id into a 15-slot array. The
 * private one casts them in the superclass's parameter order, tags the root and calls
 * invalidateAll, whose dirty flag hasPendingBindings reads and executeBindings clears.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DrawWinnersHeaderView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class FragmentDialogClaimDrawBindingImpl extends FragmentDialogClaimDrawBinding  {

    /**
     * Assigns slots 1 to 14 in layout-id order. Slot 0 is absent from the map, and the array
     * length of 15 is the highest slot plus one.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.myLayout, 3);
        sViewsWithIds.put(R.id.rank, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.reward, 6);
        sViewsWithIds.put(R.id.rewardIcon, 7);
        sViewsWithIds.put(R.id.myRewardLayout, 8);
        sViewsWithIds.put(R.id.myReward, 9);
        sViewsWithIds.put(R.id.myRewardIcon, 10);
        sViewsWithIds.put(R.id.noRewardLayout, 11);
        sViewsWithIds.put(R.id.claimBtn, 12);
        sViewsWithIds.put(R.id.closeBtn, 13);
        sViewsWithIds.put(R.id.userBalanceView, 14);
    }

    public FragmentDialogClaimDrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentDialogClaimDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: avatar is slot 5, claimBtn 12, closeBtn 13 and
        // headerView 1. divider is cast only to View, so any view type is accepted there, while
        // the other casts throw if the layout's type differs.
        this(bindingComponent, root, (BezelImageView) bindings[5], (ButtonView) bindings[12], (ButtonView) bindings[13],
                (View) bindings[2], (DrawWinnersHeaderView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[9],
                (ImageView) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[4],
                (TextView) bindings[6], (ImageView) bindings[7], (UserBalanceActionBar) bindings[14]);
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first rebind.
        invalidateAll();
    }

    public FragmentDialogClaimDrawBindingImpl(DataBindingComponent bindingComponent, View root, BezelImageView avatar,
            ButtonView claimBtn, ButtonView closeBtn, View divider, DrawWinnersHeaderView headerView,
            LinearLayout myLayout, TextView myReward, ImageView myRewardIcon, LinearLayout myRewardLayout,
            LinearLayout noRewardLayout, TextView rank, TextView reward, ImageView rewardIcon,
            UserBalanceActionBar userBalanceView) {
        // Used alone, this constructor skips root tagging and the first invalidateAll.
        super(bindingComponent, root, avatar, claimBtn, closeBtn, divider, headerView, myLayout, myReward,
                myRewardIcon, myRewardLayout, noRewardLayout, rank, reward, rewardIcon, userBalanceView);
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
            // Nonzero means pending. The read shares the lock with both writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id, though nothing is kept.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset. No view text or image is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
