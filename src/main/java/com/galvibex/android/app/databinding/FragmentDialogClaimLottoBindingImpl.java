/*
 * Builds the lotto claim binding from an inflated tree and keeps a dirty flag for rebinds.
 * mapBindings fills a 25-slot array with views located by id, and the private constructor casts
 * slots in the superclass's parameter order, tags the root and calls invalidateAll. The flag set
 * there is read by hasPendingBindings and reset by executeBindings, which writes no view. The
 * binding stores no variables and watches no fields.
 */
package com.galvibex.android.app.databinding;

import androidx.annotation.NonNull;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LottoNumberView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

import nl.dionsegijn.konfetti.KonfettiView;

public class FragmentDialogClaimLottoBindingImpl extends FragmentDialogClaimLottoBinding  {

    /**
     * The five winning numbers and the winning lucky number take slots 2 to 7, and the player's
     * numbers and lucky number take 8 to 13. The remaining views run up to slot 24.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstTitle, 1);
        sViewsWithIds.put(R.id.winningNumber1, 2);
        sViewsWithIds.put(R.id.winningNumber2, 3);
        sViewsWithIds.put(R.id.winningNumber3, 4);
        sViewsWithIds.put(R.id.winningNumber4, 5);
        sViewsWithIds.put(R.id.winningNumber5, 6);
        sViewsWithIds.put(R.id.winningLuckyNumber, 7);
        sViewsWithIds.put(R.id.yourNumber1, 8);
        sViewsWithIds.put(R.id.yourNumber2, 9);
        sViewsWithIds.put(R.id.yourNumber3, 10);
        sViewsWithIds.put(R.id.yourNumber4, 11);
        sViewsWithIds.put(R.id.yourNumber5, 12);
        sViewsWithIds.put(R.id.yourLuckyNumber, 13);
        sViewsWithIds.put(R.id.ticketsRewardLayout, 14);
        sViewsWithIds.put(R.id.ticketsReward, 15);
        sViewsWithIds.put(R.id.ticketImage, 16);
        sViewsWithIds.put(R.id.cashRewardLayout, 17);
        sViewsWithIds.put(R.id.cashReward, 18);
        sViewsWithIds.put(R.id.cashImage, 19);
        sViewsWithIds.put(R.id.rewardedVideoButtonsView, 20);
        sViewsWithIds.put(R.id.dialogTitle, 21);
        sViewsWithIds.put(R.id.userBalanceView, 22);
        sViewsWithIds.put(R.id.lottieView, 23);
        sViewsWithIds.put(R.id.viewKonfetti, 24);
    }

    public FragmentDialogClaimLottoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Arguments arrive as root, then component, and are reordered for the private constructor.
        // The array size of 25 is the highest slot, 24, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentDialogClaimLottoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and parameter order differ: cashReward is slot 18 but comes before its layout at
        // slot 17. winningLuckyNumber (slot 7) precedes winningNumber1 to 5 (slots 2 to 6), and
        // likewise yourLuckyNumber (13) comes before yourNumber1 to 5 (8 to 12). A view of another
        // type in a slot throws ClassCastException.
        this(bindingComponent, root, (TextView) bindings[18],
                (LinearLayout) bindings[17],
                (TextView) bindings[1],
                (LottieAnimationView) bindings[23],
                (RewardedVideoButtonsView) bindings[20],
                (ImageView) bindings[16],
                (TextView) bindings[15],
                (LinearLayout) bindings[14],
                (UserBalanceActionBar) bindings[22],
                (KonfettiView) bindings[24],
                (LottoNumberView) bindings[7],
                (LottoNumberView) bindings[2],
                (LottoNumberView) bindings[3],
                (LottoNumberView) bindings[4],
                (LottoNumberView) bindings[5],
                (LottoNumberView) bindings[6],
                (LottoNumberView) bindings[13],
                (LottoNumberView) bindings[8],
                (LottoNumberView) bindings[9],
                (LottoNumberView) bindings[10],
                (LottoNumberView) bindings[11],
                (LottoNumberView) bindings[12]);
        setRootTag(root);
        // The flag becomes 1 and the first rebind is scheduled.
        invalidateAll();
    }

    public FragmentDialogClaimLottoBindingImpl(DataBindingComponent bindingComponent, View root, TextView cashReward,
            LinearLayout cashRewardLayout, TextView firstTitle, LottieAnimationView lottieView,
            RewardedVideoButtonsView rewardedVideoButtons, ImageView ticketImage, TextView ticketsRewardText,
            LinearLayout ticketsRewardLayout, UserBalanceActionBar userBalanceBar, KonfettiView viewKonfetti,
            LottoNumberView winningLuckyNumber, LottoNumberView winningNumber1, LottoNumberView winningNumber2,
            LottoNumberView winningNumber3, LottoNumberView winningNumber4, LottoNumberView winningNumber5,
            LottoNumberView yourLuckyNumber, LottoNumberView yourNumber1, LottoNumberView yourNumber2,
            LottoNumberView yourNumber3, LottoNumberView yourNumber4, LottoNumberView yourNumber5) {
        // This path alone does not tag the root or request a first rebind.
        super(bindingComponent, root, cashReward, cashRewardLayout, firstTitle, lottieView, rewardedVideoButtons,
                ticketImage, ticketsRewardText, ticketsRewardLayout, userBalanceBar, viewKonfetti, winningLuckyNumber,
                winningNumber1, winningNumber2, winningNumber3, winningNumber4, winningNumber5, yourLuckyNumber,
                yourNumber1, yourNumber2, yourNumber3, yourNumber4, yourNumber5);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. The lock orders this write against the clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id, and the value is not kept.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets to 0, the state hasPendingBindings reports as idle.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
