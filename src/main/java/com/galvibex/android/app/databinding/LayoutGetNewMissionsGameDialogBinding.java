/*
 * Stores seven views of the new-missions dialog and passes 0 observed fields to the base class.
 * Each view is assigned once by a protected constructor that only subclasses can call. The class
 * declares no LOCAL_FIELD_COUNT constant and no inflate method, so instances come only from a
 * subclass.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.UserBalanceActionBar;

/**
 * Binding for the all-missions-done dialog of the game screen (layout_get_new_missions_game_dialog):
 * the balance bar, the player's nickname, the missions' progress and reward, the card that gets new
 * missions and the close icon.
 */
public abstract class LayoutGetNewMissionsGameDialogBinding extends ViewDataBinding {

    @NonNull
    public final UserBalanceActionBar balanceActionBar;
    @NonNull
    public final ImageView closeImageView;
    @NonNull
    public final ProgressBar missionProgressBar;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final TextView progressTextView;
    /**
     * Typed only as View, so callers that need a card-specific API must cast it.
     */
    @NonNull
    public final View rewardCardView;
    @NonNull
    public final TextView rewardTextView;

    protected LayoutGetNewMissionsGameDialogBinding(DataBindingComponent _bindingComponent, View _root,
            UserBalanceActionBar balanceActionBar, ImageView closeImageView, ProgressBar missionProgressBar,
            TextView nicknameView, TextView progressTextView, View rewardCardView, TextView rewardTextView) {
        // The cast to Object selects the base constructor that takes an untyped component; 0 means
        // no observable fields are watched.
        super((Object) _bindingComponent, _root, 0);
        this.balanceActionBar = balanceActionBar;
        this.closeImageView = closeImageView;
        this.missionProgressBar = missionProgressBar;
        this.nicknameView = nicknameView;
        this.progressTextView = progressTextView;
        this.rewardCardView = rewardCardView;
        this.rewardTextView = rewardTextView;
    }
}
