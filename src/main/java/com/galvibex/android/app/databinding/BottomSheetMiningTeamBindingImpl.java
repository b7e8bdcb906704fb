/*
 * Builds the mining team binding from an inflated tree and marks it for a first binding pass. The
 * public constructor has mapBindings fill a 23-slot array from the id table. The private
 * constructor casts the slots into the nineteen view fields, tags the root and calls
 * invalidateAll, and the last constructor hands the views to the parent. mDirtyFlags, guarded by
 * the instance lock, is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.MiningTeamBottomSheetFragment;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.mining.MiningFriendsPanelView;

public class BottomSheetMiningTeamBindingImpl extends BottomSheetMiningTeamBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0 and becomes 2L right after construction through invalidateAll; executeBindings
     * binds nothing but resets it to 0.
     */
    public long mDirtyFlags;

    static {
        // Slots 1 to 22, each used once. Ids and fields do not line up one to one: ids
        // such as maxSpeedReachedLayout, allFriends and noFriendsLayout have no field of that
        // name; friendsPanel, invitedUsersText and userBalanceFrame take slots 20 to 22.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.increaseMiningRate, 2);
        sViewsWithIds.put(R.id.increaseMiningRateIcon, 3);
        sViewsWithIds.put(R.id.maxSpeedReachedLayout, 4);
        sViewsWithIds.put(R.id.invitedUsersLayout, 5);
        sViewsWithIds.put(R.id.activeFriendsIcon, 6);
        sViewsWithIds.put(R.id.activeFriends, 7);
        sViewsWithIds.put(R.id.allFriends, 8);
        sViewsWithIds.put(R.id.allFriendsReward, 9);
        sViewsWithIds.put(R.id.allFriendsRewardIcon, 10);
        sViewsWithIds.put(R.id.friendsLayout, 11);
        sViewsWithIds.put(R.id.noFriendsLayout, 12);
        sViewsWithIds.put(R.id.shareOnSocialsBtn, 13);
        sViewsWithIds.put(R.id.infoBtn, 14);
        sViewsWithIds.put(R.id.shareUrlLayout, 15);
        sViewsWithIds.put(R.id.shareUrl, 16);
        sViewsWithIds.put(R.id.inviteFriendsBtn, 17);
        sViewsWithIds.put(R.id.loadingView, 18);
        sViewsWithIds.put(R.id.userBalanceView, 19);
        sViewsWithIds.put(R.id.friendsPanel, 20);
        sViewsWithIds.put(R.id.invitedUsersText, 21);
        sViewsWithIds.put(R.id.userBalanceFrame, 22);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll writes them under, so just after
        // construction this returns true until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. requestRebind, called after the
                // lock is released, schedules executeBindings.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 3 and returns false for every other id. A value of the wrong class
        // throws ClassCastException at the cast, while null passes it.
        boolean variableSet = true;
        if (3 == variableId) {
            // the value is only type-checked; nothing in the layout binds it
            MiningTeamBottomSheetFragment controller = (MiningTeamBottomSheetFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Reads the views by slot: the fields whose ids are of another name take the slot of that id
     * (infoIcon the info button, shareIcon the share button, inviteFriendsButton the invite button,
     * noFriendsFrame the no-friends layout, shareUrlText the link, the balance bar its view).
     */
    public BottomSheetMiningTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 23 covers slot 0 plus the highest mapped slot, 22. Adding a higher slot to
        // sViewsWithIds would need a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private BottomSheetMiningTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the parameter order rather than the slot order: increaseMiningRate reads slot 2,
        // contentLayout slot 1 and friendsPanel slot 20. Each cast throws ClassCastException if
        // the layout puts another view class under that id.
        this(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[7], (ImageView) bindings[6], (FrameLayout) bindings[1],
                (MiningFriendsPanelView) bindings[20], (TextView) bindings[21], (ImageView) bindings[14],
                (ImageView) bindings[13], (ButtonView) bindings[17], (LinearLayout) bindings[5],
                (LoadingView) bindings[18], (LinearLayout) bindings[11], (FrameLayout) bindings[12],
                (LinearLayout) bindings[15], (TextView) bindings[16], (FrameLayout) bindings[22],
                (UserBalanceActionBar) bindings[19]);
        // Tags the root with this binding so it can be found from the view. invalidateAll then
        // sets the flags to 2L and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetMiningTeamBindingImpl(DataBindingComponent bindingComponent, View root,
                                            TextView increaseMiningRate, ImageView increaseMiningRateIcon,
                                            TextView allFriendsReward, TextView activeFriends, ImageView activeFriendsIcon,
                                            FrameLayout contentLayout, MiningFriendsPanelView friendsPanel,
                                            TextView invitedUsersText, ImageView infoIcon, ImageView shareIcon,
                                            ButtonView inviteFriendsButton, LinearLayout invitedUsersLayout,
                                            LoadingView loadingView, LinearLayout friendsLayout, FrameLayout noFriendsFrame,
                                            LinearLayout shareUrlLayout, TextView shareUrlText, FrameLayout userBalanceFrame,
                                            UserBalanceActionBar userBalanceActionBar) {
        super(bindingComponent, root, increaseMiningRate,
               increaseMiningRateIcon, allFriendsReward, activeFriends,
               activeFriendsIcon, contentLayout, friendsPanel,
               invitedUsersText, infoIcon, shareIcon,
               inviteFriendsButton, invitedUsersLayout, loadingView,
               friendsLayout, noFriendsFrame, shareUrlLayout,
               shareUrlText, userBalanceFrame, userBalanceActionBar);
    }
}
