/*
 * Declares the nineteen typed view fields of the mining team bottom sheet and inflates that layout
 * with no parent. The constructor copies its arguments into final fields, and a generated subclass
 * supplies them from mapped slots. No field is observed, so the binding holds views only.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.mining.MiningFriendsPanelView;

public abstract class BottomSheetMiningTeamBinding extends ViewDataBinding {

    /**
     * Zero: the binding observes no fields, which matches the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final TextView increaseMiningRate;

    @NonNull
    public final ImageView increaseMiningRateIcon;

    @NonNull
    public final TextView allFriendsReward;

    @NonNull
    public final TextView activeFriends;

    @NonNull
    public final ImageView activeFriendsIcon;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * The only MiningFriendsPanelView in the binding, so calls to that panel's own methods go
     * through this field.
     */
    @NonNull
    public final MiningFriendsPanelView friendsPanel;

    @NonNull
    public final TextView invitedUsersText;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ButtonView inviteFriendsButton;

    @NonNull
    public final LinearLayout invitedUsersLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout friendsLayout;

    @NonNull
    public final FrameLayout noFriendsFrame;

    @NonNull
    public final LinearLayout shareUrlLayout;

    @NonNull
    public final TextView shareUrlText;

    @NonNull
    public final FrameLayout userBalanceFrame;

    @NonNull
    public final UserBalanceActionBar userBalanceActionBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes nineteen views in field order. Adjacent parameters such as allFriendsReward and
     * activeFriends, or infoIcon and shareIcon, share a type, so swapping them still compiles and
     * puts each view in the wrong field.
     */
    public BottomSheetMiningTeamBinding(DataBindingComponent _bindingComponent, View _root, TextView increaseMiningRate,
                                        ImageView increaseMiningRateIcon, TextView allFriendsReward, TextView activeFriends,
                                        ImageView activeFriendsIcon, FrameLayout contentLayout, MiningFriendsPanelView friendsPanel,
                                        TextView invitedUsersText, ImageView infoIcon, ImageView shareIcon,
                                        ButtonView inviteFriendsButton, LinearLayout invitedUsersLayout, LoadingView loadingView,
                                        LinearLayout friendsLayout, FrameLayout noFriendsFrame, LinearLayout shareUrlLayout,
                                        TextView shareUrlText, FrameLayout userBalanceFrame, UserBalanceActionBar userBalanceActionBar) {
        super((Object) _bindingComponent, _root, 0);
        this.increaseMiningRate = increaseMiningRate;
        this.increaseMiningRateIcon = increaseMiningRateIcon;
        this.allFriendsReward = allFriendsReward;
        this.activeFriends = activeFriends;
        this.activeFriendsIcon = activeFriendsIcon;
        this.contentLayout = contentLayout;
        this.friendsPanel = friendsPanel;
        this.invitedUsersText = invitedUsersText;
        this.infoIcon = infoIcon;
        this.shareIcon = shareIcon;
        this.inviteFriendsButton = inviteFriendsButton;
        this.invitedUsersLayout = invitedUsersLayout;
        this.loadingView = loadingView;
        this.friendsLayout = friendsLayout;
        this.noFriendsFrame = noFriendsFrame;
        this.shareUrlLayout = shareUrlLayout;
        this.shareUrlText = shareUrlText;
        this.userBalanceFrame = userBalanceFrame;
        this.userBalanceActionBar = userBalanceActionBar;
    }

    @NonNull
    public static BottomSheetMiningTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Always inflates with no parent and without attaching, so the caller attaches the root.
        // No overload here takes a parent.
        return ViewDataBinding.<BottomSheetMiningTeamBinding>inflateInternal(inflater, R.layout.bottom_sheet_mining_team, null, false, null);
    }

}
