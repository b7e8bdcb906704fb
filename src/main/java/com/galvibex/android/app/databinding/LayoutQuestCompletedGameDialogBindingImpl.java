/*
 * Binds a layout that declares no variables and observes no fields, so its whole binding state is
 * a single dirty flag. invalidateAll sets the flag and asks the base class for a rebind,
 * hasPendingBindings reports whether the flag is set, and executeBindings clears it without
 * writing to any view. The sixteen child views go straight to the superclass constructor, so this
 * class keeps no view references of its own.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R_2;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.RewardBoxView;
import com.galvibex.android.app.view.RewardedVideoButtonsView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public class LayoutQuestCompletedGameDialogBindingImpl extends LayoutQuestCompletedGameDialogBinding  {

    /**
     * Maps each of the thirteen view ids below to a distinct index from 1 to 13; no entry uses
     * index 0.
     */
    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    static {
        ids.put(R_2.id.title, 1);
        ids.put(R_2.id.subtitle, 2);
        ids.put(R_2.id.miniMissionLayout, 3);
        ids.put(R_2.id.miniMissionProgressLayout, 4);
        ids.put(R_2.id.rewardBox, 5);
        ids.put(R_2.id.rewardedVideoButtonsView, 6);
        ids.put(R_2.id.layoutQuestImage, 7);
        ids.put(R_2.id.missionImage, 8);
        ids.put(R_2.id.layoutMiniMissionImage, 9);
        ids.put(R_2.id.miniMissionImage, 10);
        ids.put(R_2.id.drawCompose, 11);
        ids.put(R_2.id.viewUserBalance, 12);
        ids.put(R_2.id.lottieView, 13);
    }

    /**
     * Nonzero means a binding pass is pending; this class only ever writes 0 or 1, and every write
     * is made while holding the instance lock.
     */
    public long dirtyFlags;

    public LayoutQuestCompletedGameDialogBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout oldClaimBtnFrame, ComposeView drawCompose, FrameLayout layoutQuestImage, FrameLayout miniMissionFrameContainer, LottieAnimationView lottieView, BezelImageView missionImage, FrameLayout layoutMiniMissionImage, LinearLayout miniMissionProgressFrame, BezelImageView miniMissionImage, RewardBoxView rewardBox, RewardedVideoButtonsView rewardedVideoButtonsView, TextView title, TextView subTitle, UserBalanceActionBar viewUserBalance) {
        super(bindingComponent, root, oldClaimBtnFrame, drawCompose, layoutQuestImage, miniMissionFrameContainer, lottieView, missionImage, layoutMiniMissionImage, miniMissionProgressFrame, miniMissionImage, rewardBox, rewardedVideoButtonsView, title, subTitle, viewUserBalance);
    }

    /**
     * Returns false for every change, so a notification from an observed object never marks this
     * binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and value by returning true but stores nothing, so setting a
     * variable leaves the views unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // The flag is set before this call, so hasPendingBindings already reports true by the time
        // the base class schedules the pass.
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
    /**
     * Clearing the flag is the whole pass because there is nothing to read or write; after it,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

}
