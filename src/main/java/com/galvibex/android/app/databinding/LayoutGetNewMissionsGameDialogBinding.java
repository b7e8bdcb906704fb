package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TextViewWithImage;
import com.galvibex.android.app.view.UserBalanceActionBar;

/**
 * Holds sixteen views of the new-missions dialog: close and currency icons, the reward card, three
 * avatars, the nickname, the progress bar and text, the reward text, the description and the
 * balance bar.
 */
public abstract class LayoutGetNewMissionsGameDialogBinding extends ViewDataBinding {
    /**
     * There are no observable fields, so 0 goes to the super constructor and no listeners are
     * kept.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ImageView closeImageView;
    @NonNull
    public final ImageView coinImageView;
    @NonNull
    public final ImageView gemImageView;
    @NonNull
    public final CardView rewardCardView;
    @NonNull
    public final TextView rewardTitleView;
    @NonNull
    public final ImageView rewardIconView;
    @NonNull
    public final BezelImageView firstAvatarView;
    @NonNull
    public final BezelImageView secondAvatarView;
    @NonNull
    public final BezelImageView thirdAvatarView;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final ProgressBar missionProgressBar;
    @NonNull
    public final TextView progressTextView;
    @NonNull
    public final TextViewWithImage rewardTextView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final UserBalanceActionBar balanceActionBar;
    /**
     * Arguments must come in parameter order. Views of the same type, such as the three
     * BezelImageView avatars or the several ImageViews, can be swapped without a compile error.
     */
    public LayoutGetNewMissionsGameDialogBinding(DataBindingComponent bindingComponent, View root
        , ImageView closeImageView, ImageView coinImageView, ImageView gemImageView, CardView rewardCardView,
        TextView rewardTitleView, ImageView rewardIconView, BezelImageView firstAvatarView,
        BezelImageView secondAvatarView, BezelImageView thirdAvatarView, TextView nicknameView,
        ProgressBar missionProgressBar, TextView progressTextView, TextViewWithImage rewardTextView,
        FrameLayout rootLayout, TextView descriptionView, UserBalanceActionBar balanceActionBar) {
        // The Object cast selects that overload of the ViewDataBinding constructor.
        super((Object) bindingComponent, root, 0);
        this.closeImageView = closeImageView;
        this.coinImageView = coinImageView;
        this.gemImageView = gemImageView;
        this.rewardCardView = rewardCardView;
        this.rewardTitleView = rewardTitleView;
        this.rewardIconView = rewardIconView;
        this.firstAvatarView = firstAvatarView;
        this.secondAvatarView = secondAvatarView;
        this.thirdAvatarView = thirdAvatarView;
        this.nicknameView = nicknameView;
        this.missionProgressBar = missionProgressBar;
        this.progressTextView = progressTextView;
        this.rewardTextView = rewardTextView;
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
        this.balanceActionBar = balanceActionBar;
    }
}
