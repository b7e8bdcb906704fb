/*
 * Builds the squad bottom sheet binding from an inflated root view. A static table maps each view
 * id to an array slot, the layout is walked once to fill the array, and each slot is cast and
 * handed to the base class fields. After construction the dirty flags are set and a rebind is
 * requested, and executeBindings later only clears the flags because no expression writes to any
 * view. mDirtyFlags is the shared state, guarded by synchronizing on the instance: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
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
import com.galvibex.android.app.ui.bottom_sheet.SquadBottomSheetFragment;
import com.galvibex.android.app.view.FriendsPanelView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetSquadBindingImpl extends BottomSheetSquadBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 15 are indices into the array that mapBindings fills; no id is mapped
        // to slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.yourRewardIcon, 2);
        sViewsWithIds.put(R.id.yourRewardText, 3);
        sViewsWithIds.put(R.id.friendLayout, 4);
        sViewsWithIds.put(R.id.friendRewardIcon, 5);
        sViewsWithIds.put(R.id.friendRewardText, 6);
        sViewsWithIds.put(R.id.description1, 7);
        sViewsWithIds.put(R.id.description2, 8);
        sViewsWithIds.put(R.id.shareUrlLayout, 9);
        sViewsWithIds.put(R.id.shareUrl, 10);
        sViewsWithIds.put(R.id.inviteFriendsBtn, 11);
        sViewsWithIds.put(R.id.friendsLayout, 12);
        sViewsWithIds.put(R.id.noFriendsLayout, 13);
        sViewsWithIds.put(R.id.loadingView, 14);
        sViewsWithIds.put(R.id.userBalanceView, 15);
    }

    public BottomSheetSquadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 16 must exceed the largest slot in sViewsWithIds (15), otherwise mapBindings
        // would have no room for the user balance view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private BottomSheetSquadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot its id was given above; for example bindings[12] is
        // friendsLayout because R.id.friendsLayout maps to 12. A mismatch only fails with
        // ClassCastException when the two types differ.
        this(bindingComponent, root, (FrameLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[6],
                (LinearLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[7],
                (FriendsPanelView) bindings[12], (ButtonView) bindings[11], (LoadingView) bindings[14],
                (FrameLayout) bindings[9], (TextView) bindings[10], (FrameLayout) bindings[13],
                (UserBalanceActionBar) bindings[15], (ImageView) bindings[5], (TextView) bindings[8]);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    public BottomSheetSquadBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout contentLayout,
            TextView yourRewardText, TextView friendRewardText, LinearLayout friendLayout, ImageView yourRewardIcon,
            TextView description1, FriendsPanelView friendsLayout, ButtonView inviteFriendsBtn,
            LoadingView loadingView, FrameLayout shareUrlLayout, TextView shareUrl, FrameLayout noFriendsLayout,
            UserBalanceActionBar userBalanceView, ImageView friendRewardIcon, TextView description2) {
        super(bindingComponent, root, contentLayout, yourRewardText, friendRewardText, friendLayout, yourRewardIcon,
                description1, friendsLayout, inviteFriendsBtn, loadingView, shareUrlLayout, shareUrl,
                noFriendsLayout, userBalanceView, friendRewardIcon, description2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x2; any nonzero
                // value is enough to make hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a concurrent invalidateAll or
        // executeBindings is seen consistently.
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
        // Variable id 3 takes a SquadBottomSheetFragment; a value of another type fails the cast
        // with ClassCastException, while null passes. No dirty bit is set here, so no rebind
        // follows.
        if (3 == variableId) {
            // The fragment variable is accepted but not stored
            SquadBottomSheetFragment fragment = (SquadBottomSheetFragment) variable;
        }
        else {
            // Unknown ids return false, telling the caller this layout declares no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executing bindings only clears the flags, which keeps
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Bit set of pending work; invalidateAll stores 0x2 here, and zero means nothing is pending.
     */
    public long mDirtyFlags;
}
