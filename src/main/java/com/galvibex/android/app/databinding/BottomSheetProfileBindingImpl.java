/*
 * Concrete binding for the profile sheet that keeps the base class's twenty-eight view references
 * and a dirty mask. Its one constructor receives every view already resolved and only forwards
 * them, so it neither tags the root nor calls invalidateAll; the mask stays 0 until invalidateAll
 * is called. No view expression is bound, so executeBindings only clears the mask, and the
 * fragment variable is checked by cast but not stored.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.ProfileBottomSheetFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public class BottomSheetProfileBindingImpl extends BottomSheetProfileBinding {

    /**
     * Gives thirty layout ids the slots 1 to 30 of a bindings array; a mapBindings call over this
     * table needs at least 31 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.headerView, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.editBtn, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.saveYourProgressBtn, 7);
        sViewsWithIds.put(R.id.notificationSwitch, 8);
        sViewsWithIds.put(R.id.soundSwitch, 9);
        sViewsWithIds.put(R.id.vibrationSwitch, 10);
        sViewsWithIds.put(R.id.doYouLikeText, 11);
        sViewsWithIds.put(R.id.rateAppBtn, 12);
        sViewsWithIds.put(R.id.socialsLayout, 13);
        sViewsWithIds.put(R.id.joinFbBtn, 14);
        sViewsWithIds.put(R.id.joinInstagramBtn, 15);
        sViewsWithIds.put(R.id.showUserHighscoresBtn, 16);
        sViewsWithIds.put(R.id.faqsBtn, 17);
        sViewsWithIds.put(R.id.privacyPolicyBtn, 18);
        sViewsWithIds.put(R.id.termsAndConditionBtn, 19);
        sViewsWithIds.put(R.id.contestRulesBtn, 20);
        sViewsWithIds.put(R.id.logoutDivider, 21);
        sViewsWithIds.put(R.id.logoutBtn, 22);
        sViewsWithIds.put(R.id.deleteAccountBtn, 23);
        sViewsWithIds.put(R.id.testLayout, 24);
        sViewsWithIds.put(R.id.searchGameBtn, 25);
        sViewsWithIds.put(R.id.gameMissionBtn, 26);
        sViewsWithIds.put(R.id.testBtn, 27);
        sViewsWithIds.put(R.id.testBtn2Switch, 28);
        sViewsWithIds.put(R.id.appVersion, 29);
        sViewsWithIds.put(R.id.userBalanceView, 30);
    }

    /**
     * Arguments must keep the base constructor's order exactly, since several share a type and a
     * swap would still compile.
     */
    public BottomSheetProfileBindingImpl(DataBindingComponent bindingComponent, View root, TextView nameText,
            BezelImageView avatarImage, FrameLayout headerView, LinearLayout notificationLayout,
            LinearLayout soundLayout, TextView nicknameText, CardView cardView, LinearLayout vibrationLayout,
            LinearLayout testLayout, ButtonView editBtn, ButtonView saveProgressBtn, LinearLayout socialsLayout,
            View logoutDivider, TextView doYouLikeText, TextView appVersionText, SwitchCompat notificationSwitch,
            LinearLayout joinLayout, ButtonView rateAppBtn, ButtonView logoutBtn, LinearLayout faqsLayout,
            LinearLayout privacyLayout, SwitchCompat soundSwitch, LinearLayout contestLayout,
            LinearLayout deleteAccountLayout, SwitchCompat vibrationSwitch, LinearLayout searchGameLayout,
            UserBalanceActionBar userBalanceActionBar, SwitchCompat testSwitch) {
        super(bindingComponent, root, nameText, avatarImage, headerView, notificationLayout, soundLayout,
                nicknameText, cardView, vibrationLayout, testLayout, editBtn, saveProgressBtn, socialsLayout,
                logoutDivider, doYouLikeText, appVersionText, notificationSwitch, joinLayout, rateAppBtn, logoutBtn,
                faqsLayout, privacyLayout, soundSwitch, contestLayout, deleteAccountLayout, vibrationSwitch,
                searchGameLayout, userBalanceActionBar, testSwitch);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the one flag this binding uses, then schedules a rebind through
                // requestRebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the fragment; its type is checked but it is not kept
        if (3 == variableId) {
            // A value of another type throws ClassCastException; null passes, and either way
            // nothing is kept.
            ProfileBottomSheetFragment fragment = (ProfileBottomSheetFragment) variable;
        }
        else {
            // False tells the caller that no variable has this id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the mask makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
