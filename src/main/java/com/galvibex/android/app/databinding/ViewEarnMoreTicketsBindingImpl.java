/*
 * Wires the earn more tickets layout to its binding through three constructors. mapBindings fills
 * ten slots from the inflated root, the private constructor casts the slots into the base's
 * parameter order, and the last constructor passes them to the base. The dirty flag has no
 * initializer, so it is 0 until the private constructor's invalidateAll sets it to 1 and requests
 * a rebind. executeBindings then only clears it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.common.HowToWinView;

public class ViewEarnMoreTicketsBindingImpl extends ViewEarnMoreTicketsBinding  {

    /**
     * Rows take slots 1 to 8 and the button takes slot 9; slot 0 is the root, which is why 10
     * slots are requested.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finishMissions, 1);
        sViewsWithIds.put(R.id.playGame, 2);
        sViewsWithIds.put(R.id.inviteFriends, 3);
        sViewsWithIds.put(R.id.spinWheel, 4);
        sViewsWithIds.put(R.id.joinTurnament, 5);
        sViewsWithIds.put(R.id.playGames, 6);
        sViewsWithIds.put(R.id.levelUp, 7);
        sViewsWithIds.put(R.id.finishAllMissions, 8);
        sViewsWithIds.put(R.id.earnMoreCashButton, 9);
    }

    /** Inflation: the rows come from the layout by their ids. */
    public ViewEarnMoreTicketsBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewEarnMoreTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Slot order and parameter order differ: the button is slot 9, followed by
        // finishAllMissions 8, finishMissions 1, inviteFriends 3, joinTurnament 5, levelUp 7,
        // playGame 2, playGames 6 and spinWheel 4. A mismatch assigns rows to the wrong fields, or
        // throws ClassCastException when the button meets a HowToWinView cast.
        this(bindingComponent, root, (ButtonView) b[9], (HowToWinView) b[8], (HowToWinView) b[1], (HowToWinView) b[3],
                (HowToWinView) b[5], (HowToWinView) b[7], (HowToWinView) b[2], (HowToWinView) b[6], (HowToWinView) b[4]);
        // Only this path tags the root and invalidates; building through the public view
        // constructor directly skips both.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the given views without tagging the root or requesting a rebind.
     */
    public ViewEarnMoreTicketsBindingImpl(DataBindingComponent bindingComponent, View root,
            ButtonView earnMoreCashButton, HowToWinView finishAllMissions, HowToWinView finishMissions,
            HowToWinView inviteFriends, HowToWinView joinTurnament, HowToWinView levelUp,
            HowToWinView playGame, HowToWinView playGames, HowToWinView spinWheel) {
        super(bindingComponent, root, earnMoreCashButton, finishAllMissions, finishMissions, inviteFriends,
                joinTurnament, levelUp, playGame, playGames, spinWheel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lock guards the flag shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True only while invalidateAll's 1 has not yet been cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and returns true for any call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so false is returned and no rebind follows.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view updates are made; a rebind is just this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
