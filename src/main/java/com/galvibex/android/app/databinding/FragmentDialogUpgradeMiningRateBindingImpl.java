/*
 * Binds the upgrade-mining-rate dialog, the largest layout here. Thirty ids map to slots 1 to 30,
 * mapBindings fills a 31-slot array from the inflated root, and the private constructor casts
 * twenty-nine of those slots into the base class constructor before tagging the root and marking
 * the binding dirty. From then on one long dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without changing any view.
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

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;

public class FragmentDialogUpgradeMiningRateBindingImpl extends FragmentDialogUpgradeMiningRateBinding  {

    /**
     * Ids are numbered in groups. 1 to 5 are the current and default rate with the info button, 6
     * to 10 the upgrade row, 11 to 15 the friends row, and 16 to 19 the booster section. 20 to 27
     * are the info and max-speed layouts, the upgrade button, its flexbox texts and the finger
     * animation, and 28 to 30 the title, close button and balance bar.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actualMiningRate, 1);
        sViewsWithIds.put(R.id.actualMiningRateIcon, 2);
        sViewsWithIds.put(R.id.infoBtn, 3);
        sViewsWithIds.put(R.id.defaultRate, 4);
        sViewsWithIds.put(R.id.defaultRateIcon, 5);
        sViewsWithIds.put(R.id.upgradeLayout, 6);
        sViewsWithIds.put(R.id.upgradeRateCount, 7);
        sViewsWithIds.put(R.id.upgradeRateCapCount, 8);
        sViewsWithIds.put(R.id.upgradeRate, 9);
        sViewsWithIds.put(R.id.upgradeRateIcon, 10);
        sViewsWithIds.put(R.id.friendsUpgradeLayout, 11);
        sViewsWithIds.put(R.id.friendsUpgradeRateCount, 12);
        sViewsWithIds.put(R.id.friendsUpgradeRateCapCount, 13);
        sViewsWithIds.put(R.id.friendsUpgradeRate, 14);
        sViewsWithIds.put(R.id.friendsUpgradeRateIcon, 15);
        sViewsWithIds.put(R.id.boosterDivider, 16);
        sViewsWithIds.put(R.id.boosterLayout, 17);
        sViewsWithIds.put(R.id.boosterRate, 18);
        sViewsWithIds.put(R.id.boosterRateIcon, 19);
        sViewsWithIds.put(R.id.infoLayout, 20);
        sViewsWithIds.put(R.id.maxSpeedReachedLayout, 21);
        sViewsWithIds.put(R.id.upgradeBtn, 22);
        sViewsWithIds.put(R.id.flexboxText1, 23);
        sViewsWithIds.put(R.id.singleUpgradeRate, 24);
        sViewsWithIds.put(R.id.upgradeIcon, 25);
        sViewsWithIds.put(R.id.flexboxText2, 26);
        sViewsWithIds.put(R.id.fingerAnimation, 27);
        sViewsWithIds.put(R.id.dialogTitle, 28);
        sViewsWithIds.put(R.id.closeBtn, 29);
        sViewsWithIds.put(R.id.userBalanceView, 30);
    }

    public FragmentDialogUpgradeMiningRateBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 31 slots span indices 0 to 30, so userBalanceView at 30 fits. This constructor takes the
        // root before the component.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private FragmentDialogUpgradeMiningRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not the table's
        // numbering, so each slot must be matched by id: actualMiningRate 1, boosterDivider 16,
        // closeBtn 29, fingerAnimation 27, userBalanceView 30. The count pairs are easy to swap:
        // upgradeRateCapCount is 8 and upgradeRateCount is 7, and in the friends row the cap count
        // is 13 and the count 12. closeBtn is cast to ImageView here, not to ButtonView, so in
        // this layout that id must name an ImageView.
        this(bindingComponent, root, (TextView) bindings[1],
                (ImageView) bindings[2],
                (View) bindings[16],
                (LinearLayout) bindings[17],
                (TextView) bindings[18],
                (ImageView) bindings[19],
                (ImageView) bindings[29],
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (NewFingerAnimationView) bindings[27],
                (TextView) bindings[23],
                (TextView) bindings[26],
                (LinearLayout) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (ImageView) bindings[15],
                (ImageView) bindings[3],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[21],
                (TextView) bindings[24],
                (ButtonView) bindings[22],
                (ImageView) bindings[25],
                (LinearLayout) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (ImageView) bindings[10],
                (UserBalanceActionBar) bindings[30]);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // The last step, so the first scheduled pass runs only after every field above has been
        // assigned.
        invalidateAll();
    }

    /**
     * For callers that already hold the twenty-nine views. It only passes them up: no root tag, no
     * invalidateAll.
     */
    public FragmentDialogUpgradeMiningRateBindingImpl(DataBindingComponent bindingComponent, View root, TextView actualMiningRate,
            ImageView actualMiningRateIcon, View boosterDivider, LinearLayout boosterLayout, TextView boosterRate,
            ImageView boosterRateIcon, ImageView closeBtn, TextView defaultRate, ImageView defaultRateIcon,
            NewFingerAnimationView fingerAnimation, TextView flexboxText1, TextView flexboxText2,
            LinearLayout friendsUpgradeLayout, TextView friendsUpgradeRate, TextView friendsUpgradeRateCapCount,
            TextView friendsUpgradeRateCount, ImageView friendsUpgradeRateIcon, ImageView infoBtn,
            LinearLayout infoLayout, LinearLayout maxSpeedReachedLayout, TextView singleUpgradeRate, ButtonView upgradeBtn,
            ImageView upgradeIcon, LinearLayout upgradeLayout, TextView upgradeRate, TextView upgradeRateCapCount,
            TextView upgradeRateCount, ImageView upgradeRateIcon, UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, actualMiningRate, actualMiningRateIcon, boosterDivider, boosterLayout, boosterRate,
                boosterRateIcon, closeBtn, defaultRate, defaultRateIcon, fingerAnimation, flexboxText1, flexboxText2,
                friendsUpgradeLayout, friendsUpgradeRate, friendsUpgradeRateCapCount, friendsUpgradeRateCount,
                friendsUpgradeRateIcon, infoBtn, infoLayout, maxSpeedReachedLayout, singleUpgradeRate, upgradeBtn,
                upgradeIcon, upgradeLayout, upgradeRate, upgradeRateCapCount, upgradeRateCount, upgradeRateIcon,
                userBalanceView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass that ends in executeBindings, which here only
        // resets the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // 0 means nothing pending; any other value, in practice 1 from invalidateAll, returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and ignores the value, since the layout declares
        // nothing to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false always, because no observable field is registered and 0 local fields were
        // reported to the base.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
