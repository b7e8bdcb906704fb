/*
 * Concrete binding for a piggy bank sheet that locates twenty-one views and binds no data. The
 * two-argument constructor scans the inflated tree into twenty-two slots using the id table, casts
 * slots 1 to 21 into the superclass parameter order, tags the root and schedules a first pass.
 * invalidateAll sets bit 0x4 and executeBindings only clears it, so hasPendingBindings is true
 * between the two calls. setVariable type-checks ids 3 and 8 without keeping either value.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetPiggyBankBindingImpl extends BottomSheetPiggyBankBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-one ids fill slots 1 to 21, one per view, and slot 0 is never read. Some slots
        // reach parameters with other names: the actionBar id feeds the balance bar parameter, and
        // the title id feeds an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.glow, 2);
        sViewsWithIds.put(R.id.glow1, 3);
        sViewsWithIds.put(R.id.glow2, 4);
        sViewsWithIds.put(R.id.pigView, 5);
        sViewsWithIds.put(R.id.pileOfTickets, 6);
        sViewsWithIds.put(R.id.leftPart, 7);
        sViewsWithIds.put(R.id.rightPart, 8);
        sViewsWithIds.put(R.id.smashFingerAnimationView, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.progressOfPiggyBankView, 11);
        sViewsWithIds.put(R.id.actionBar, 12);
        sViewsWithIds.put(R.id.bottomLayout, 13);
        sViewsWithIds.put(R.id.closeBtn, 14);
        sViewsWithIds.put(R.id.smashItBtn, 15);
        sViewsWithIds.put(R.id.fingerAnimationView, 16);
        sViewsWithIds.put(R.id.lottieView, 17);
        sViewsWithIds.put(R.id.loadingView, 18);
        sViewsWithIds.put(R.id.contentView, 19);
        sViewsWithIds.put(R.id.infoText, 20);
        sViewsWithIds.put(R.id.reachedBadge, 21);
    }

    public BottomSheetPiggyBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Twenty-two slots, so the highest index, 21 (reachedBadge), fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private BottomSheetPiggyBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of index order to match the parameter list: slot 12 (actionBar)
        // first, slot 13 (bottomLayout) second, slot 6 (pileOfTickets) third, and so on up to slot
        // 21 (reachedBadge). Slots 9 and 16 are both NewFingerAnimationView, and slots 14 and 15
        // are both ButtonView. Swapping either pair would still compile but bind the wrong view.
        this(bindingComponent, root, (com.galvibex.android.app.view.UserBalanceActionBar) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.FrameLayout) bindings[6], (com.galvibex.android.app.view.button.ButtonView) bindings[14], (android.widget.TextView) bindings[10], (com.galvibex.android.app.view.onboarding.NewFingerAnimationView) bindings[16], (android.widget.FrameLayout) bindings[8], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (com.galvibex.android.app.view.LoadingView) bindings[18], (com.airbnb.lottie.LottieAnimationView) bindings[17], (android.widget.FrameLayout) bindings[7], (android.widget.ImageView) bindings[5], (com.galvibex.android.app.view.piggy_bank.PiggyBankProgressView) bindings[11], (android.widget.ImageView) bindings[1], (com.galvibex.android.app.view.onboarding.NewFingerAnimationView) bindings[9], (com.galvibex.android.app.view.button.ButtonView) bindings[15], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[20], (android.widget.ImageView) bindings[21]);
        // Stores the binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x4 and requests a rebind, which here only clears that bit.
        invalidateAll();
    }

    public BottomSheetPiggyBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , com.galvibex.android.app.view.UserBalanceActionBar actionBar
        , android.widget.LinearLayout bottomLayout
        , android.widget.FrameLayout pileOfTickets
        , com.galvibex.android.app.view.button.ButtonView closeBtn
        , android.widget.TextView description
        , com.galvibex.android.app.view.onboarding.NewFingerAnimationView fingerAnimationView
        , android.widget.FrameLayout rightPart
        , android.widget.ImageView glow
        , android.widget.ImageView glow1
        , android.widget.ImageView glow2
        , com.galvibex.android.app.view.LoadingView loadingView
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.FrameLayout leftPart
        , android.widget.ImageView pigView
        , com.galvibex.android.app.view.piggy_bank.PiggyBankProgressView progressOfPiggyBankView
        , android.widget.ImageView title
        , com.galvibex.android.app.view.onboarding.NewFingerAnimationView smashFingerAnimationView
        , com.galvibex.android.app.view.button.ButtonView smashItBtn
        , android.widget.LinearLayout contentView
        , android.widget.TextView infoText
        , android.widget.ImageView reachedBadge
    ) {
        // Forwards all twenty-one views unchanged. This constructor neither tags the root nor
        // calls invalidateAll.
        super(bindingComponent, root, actionBar, bottomLayout, pileOfTickets, closeBtn, description,
            fingerAnimationView, rightPart, glow, glow1, glow2, loadingView, lottieView, leftPart, pigView,
            progressOfPiggyBankView, title, smashFingerAnimationView, smashItBtn, contentView, infoText,
            reachedBadge);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after this call the flags read exactly 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while bit 0x4 is set, that is, from invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // the handler and view model are only type-checked, this layout does not use them
        if (3 == variableId) {
            // The cast is the only effect. A wrong-typed value throws ClassCastException; a
            // matching one is dropped and true is returned.
            com.galvibex.android.app.ui.bottom_sheet.PiggyBankBottomSheetFragment handler = (com.galvibex.android.app.ui.bottom_sheet.PiggyBankBottomSheetFragment) variable;
        }
        else if (8 == variableId) {
            // The view model under id 8 is handled the same way: cast, dropped, true returned.
            com.galvibex.android.app.viewModel.PiggyBankViewModel viewModel = (com.galvibex.android.app.viewModel.PiggyBankViewModel) variable;
        }
        else {
            // Other ids return false.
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
        // Zeroing under the same lock keeps this in step with the locked write in invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
