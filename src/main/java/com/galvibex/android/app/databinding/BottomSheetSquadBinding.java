/*
 * Holds typed references to the views of the squad bottom sheet, so callers reach each view
 * through a final field instead of looking it up by id. BottomSheetSquadBindingImpl finds the
 * views in the inflated layout and passes them to this constructor, which only stores them. The
 * class declares no bindable variables and observes no fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.FriendsPanelView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class BottomSheetSquadBinding extends ViewDataBinding {
    /**
     * Zero observable fields, which is why the constructor passes 0 to the base class and the
     * subclass's onFieldChange has nothing to react to.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView description1;
    @NonNull
    public final TextView description2;
    @NonNull
    public final FriendsPanelView friendsLayout;
    @NonNull
    public final TextView yourRewardText;
    @NonNull
    public final TextView shareUrl;
    @NonNull
    public final TextView friendRewardText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ButtonView inviteFriendsBtn;
    @NonNull
    public final FrameLayout noFriendsLayout;
    @NonNull
    public final FrameLayout shareUrlLayout;
    @NonNull
    public final ImageView yourRewardIcon;
    @NonNull
    public final ImageView friendRewardIcon;
    @NonNull
    public final LinearLayout friendLayout;
    @NonNull
    public final UserBalanceActionBar userBalanceView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order differs from the field declaration order, so a caller must pass the
     * views in exactly this sequence; swapping two TextViews or two FrameLayouts would still
     * compile but would wire the wrong view into a field.
     */
    public BottomSheetSquadBinding(DataBindingComponent _bindingComponent, View _root
    , FrameLayout contentLayout, TextView yourRewardText, TextView friendRewardText,
     LinearLayout friendLayout, ImageView yourRewardIcon, TextView description1,
     FriendsPanelView friendsLayout, ButtonView inviteFriendsBtn, LoadingView loadingView,
     FrameLayout shareUrlLayout, TextView shareUrl, FrameLayout noFriendsLayout, UserBalanceActionBar
    userBalanceView, ImageView friendRewardIcon, TextView description2) {
        // The cast to Object selects the base constructor that takes the binding component, the
        // root view and the count of observed local fields, here zero.
        super((Object) _bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.description1 = description1;
        this.description2 = description2;
        this.friendsLayout = friendsLayout;
        this.yourRewardText = yourRewardText;
        this.shareUrl = shareUrl;
        this.friendRewardText = friendRewardText;
        this.loadingView = loadingView;
        this.inviteFriendsBtn = inviteFriendsBtn;
        this.noFriendsLayout = noFriendsLayout;
        this.shareUrlLayout = shareUrlLayout;
        this.yourRewardIcon = yourRewardIcon;
        this.friendRewardIcon = friendRewardIcon;
        this.friendLayout = friendLayout;
        this.userBalanceView = userBalanceView;
    }
}
