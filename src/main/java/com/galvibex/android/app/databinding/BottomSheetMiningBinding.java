/*
 * Declares the typed view fields of the mining bottom sheet and fills all of them from one
 * constructor call. The class is abstract and has no inflate method, so instances come only from a
 * subclass that passes the views in. Many field names suggest a different kind of view than the
 * declared type, so the declaration, not the name, decides which methods a caller can use without
 * a cast. No field is observed, so the binding holds views only and no bound data.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class BottomSheetMiningBinding extends ViewDataBinding {

    /**
     * Zero local observable fields; the constructor passes the same 0 to ViewDataBinding, so no
     * field listeners are set up.
     */
    public static final int LOCAL_FIELD_COUNT;

    /**
     * Declared as a TextView, so button behaviour is reached only through TextView and View
     * methods, such as setOnClickListener.
     */
    @NonNull
    public final TextView actionButton;

    /**
     * An ImageView even though the name suggests a container, so image calls work on it but child
     * management does not.
     */
    @NonNull
    public final ImageView actionContainer;

    /**
     * A TextView; the same holds for actionRowLayout below.
     */
    @NonNull
    public final TextView actionLayout;

    @NonNull
    public final TextView actionRowLayout;

    /**
     * Has the same name and type as the TextView of this name in the mining team binding.
     */
    @NonNull
    public final TextView activeFriends;

    /**
     * One of six ButtonView fields, with contentFrame, miningTitleText, rewardText,
     * upgradeTimerText and footerButton. In the mining team binding, the field of this name is an
     * ImageView.
     */
    @NonNull
    public final ButtonView activeFriendsIcon;

    @NonNull
    public final TextView allFriendsReward;

    @NonNull
    public final TextView bottomContainerLayout;

    @NonNull
    public final TextView bottomFrame;

    @NonNull
    public final LinearLayout bonusLayout;

    @NonNull
    public final TextView bonusIcon;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView buyButton;

    /**
     * A LinearLayout; the two close fields that follow are FrameLayouts.
     */
    @NonNull
    public final LinearLayout closeActionButton;

    @NonNull
    public final FrameLayout closeBtn;

    @NonNull
    public final FrameLayout closeButtonLayout;

    /**
     * A ButtonView, not a FrameLayout, so frame-style child calls do not apply to it.
     */
    @NonNull
    public final ButtonView contentFrame;

    /**
     * A NestedScrollView, the only scrolling view type among these fields.
     */
    @NonNull
    public final NestedScrollView costLayout;

    @NonNull
    public final TextView coinIcon;

    /**
     * The first of three NewFingerAnimationView fields declared back to back, with descriptionText
     * and durationLayout; each is its own custom view instance.
     */
    @NonNull
    public final NewFingerAnimationView description;

    @NonNull
    public final NewFingerAnimationView descriptionText;

    @NonNull
    public final NewFingerAnimationView durationLayout;

    /**
     * A plain TextView; the field of type LoadingView is infoArrow.
     */
    @NonNull
    public final TextView loadingView;

    @NonNull
    public final LinearLayout footerContainerLayout;

    /**
     * An ImageView despite the layout name, as are miningStatsLayout and several other fields
     * named as layouts.
     */
    @NonNull
    public final ImageView extraLayout;

    @NonNull
    public final ImageView extraIcon;

    /**
     * One of two FlexboxLayout fields, the other being footerTagsLayout; upgradeTagsFlexbox,
     * despite its name, is a TextView.
     */
    @NonNull
    public final FlexboxLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView boostIcon;

    /**
     * The only LoadingView-typed field, so code that needs LoadingView methods must go through
     * this field rather than loadingView.
     */
    @NonNull
    public final LoadingView infoArrow;

    @NonNull
    public final FrameLayout infoBtn;

    @NonNull
    public final TextView infoLayout;

    @NonNull
    public final LinearLayout infoRowLayout;

    @NonNull
    public final ImageView infoText;

    /**
     * A LinearLayout; scrolling among these fields comes only from costLayout.
     */
    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final LinearLayout upgradeTagsLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final ImageView levelValueText;

    /**
     * A LinearLayout; the UserBalanceActionBar custom view is held by balanceActionBar.
     */
    @NonNull
    public final LinearLayout userBalanceActionBar;

    @NonNull
    public final TextView miningBoostLayout;

    @NonNull
    public final ImageView miningStatsLayout;

    @NonNull
    public final LinearLayout miningTeamLayout;

    @NonNull
    public final TextView miningNoteText;

    @NonNull
    public final TextView miningRateText;

    @NonNull
    public final TextView miningRateValue;

    @NonNull
    public final TextView miningSubtitleText;

    /**
     * A ButtonView despite the text-style name.
     */
    @NonNull
    public final ButtonView miningTitleText;

    @NonNull
    public final LinearLayout costText;

    @NonNull
    public final TextView costValueText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout priceValueText;

    /**
     * A LinearLayout here, whereas the field of the same name in the mining list binding is a
     * FrameLayout.
     */
    @NonNull
    public final LinearLayout noMiningLayoutBottom;

    /**
     * A TextView here, whereas the mining list binding types its notifyMeButton as ButtonView.
     */
    @NonNull
    public final TextView notifyMeButton;

    /**
     * A LinearLayout; the actual ProgressBar widget is progressIcon.
     */
    @NonNull
    public final LinearLayout progressBar;

    /**
     * The only ProgressBar among the fields, so progress values are set on this field.
     */
    @NonNull
    public final ProgressBar progressIcon;

    @NonNull
    public final TextView progressRowLayout;

    @NonNull
    public final TextView progressLayout;

    @NonNull
    public final LinearLayout progressLabel;

    @NonNull
    public final LinearLayout progressText;

    @NonNull
    public final TextView progressValue;

    @NonNull
    public final ImageView remainingLayout;

    @NonNull
    public final LinearLayout remainingText;

    @NonNull
    public final LinearLayout rewardLayout;

    /**
     * A ButtonView, like upgradeTimerText and footerButton further down.
     */
    @NonNull
    public final ButtonView rewardText;

    @NonNull
    public final FrameLayout secondaryLayout;

    @NonNull
    public final LinearLayout secondaryText;

    @NonNull
    public final LinearLayout statusIcon;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView upgradeButton;

    @NonNull
    public final ImageView upgradeRowContainer;

    @NonNull
    public final ImageView upgradeHintIcon;

    @NonNull
    public final TextView upgradeHintText;

    @NonNull
    public final TextView upgradeInfoLayout;

    @NonNull
    public final LinearLayout upgradeLevelText;

    @NonNull
    public final LinearLayout upgradeStatusText;

    @NonNull
    public final TextView upgradeActionButton;

    @NonNull
    public final ImageView upgradeBadgeIcon;

    /**
     * A TextView, so Flexbox layout calls are not available on it despite the name.
     */
    @NonNull
    public final TextView upgradeTagsFlexbox;

    @NonNull
    public final ButtonView upgradeTimerText;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final FlexboxLayout footerTagsLayout;

    @NonNull
    public final TextView footerValueText;

    @NonNull
    public final ButtonView footerButton;

    @NonNull
    public final LinearLayout footerRowLayout;

    /**
     * The UserBalanceActionBar custom view; calls to its own methods must use this field, not the
     * LinearLayout named userBalanceActionBar.
     */
    @NonNull
    public final UserBalanceActionBar balanceActionBar;

    @NonNull
    public final LinearLayout bottomRowLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the views in the order the fields are declared. Long runs of neighbours share a type,
     * such as TextView or LinearLayout, so two swapped arguments of the same type still compile
     * and silently put each view into the other's field. A subclass must keep this order exactly.
     */
    public BottomSheetMiningBinding(DataBindingComponent component, View view, TextView actionButton,
            ImageView actionContainer, TextView actionLayout, TextView actionRowLayout, TextView activeFriends,
            ButtonView activeFriendsIcon, TextView allFriendsReward, TextView bottomContainerLayout,
            TextView bottomFrame, LinearLayout bonusLayout, TextView bonusIcon, TextView bonusText,
            TextView buyButton, LinearLayout closeActionButton, FrameLayout closeBtn, FrameLayout closeButtonLayout,
            ButtonView contentFrame, NestedScrollView costLayout, TextView coinIcon,
            NewFingerAnimationView description, NewFingerAnimationView descriptionText,
            NewFingerAnimationView durationLayout, TextView loadingView, LinearLayout footerContainerLayout,
            ImageView extraLayout, ImageView extraIcon, FlexboxLayout footerLayout, TextView footerText,
            TextView boostIcon, LoadingView infoArrow, FrameLayout infoBtn, TextView infoLayout,
            LinearLayout infoRowLayout, ImageView infoText, LinearLayout scrollContainer,
            LinearLayout upgradeTagsLayout, TextView levelText, ImageView levelValueText,
            LinearLayout userBalanceActionBar, TextView miningBoostLayout, ImageView miningStatsLayout,
            LinearLayout miningTeamLayout, TextView miningNoteText, TextView miningRateText,
            TextView miningRateValue, TextView miningSubtitleText, ButtonView miningTitleText,
            LinearLayout costText, TextView costValueText, TextView priceText, LinearLayout priceValueText,
            LinearLayout noMiningLayoutBottom, TextView notifyMeButton, LinearLayout progressBar,
            ProgressBar progressIcon, TextView progressRowLayout, TextView progressLayout,
            LinearLayout progressLabel, LinearLayout progressText, TextView progressValue,
            ImageView remainingLayout, LinearLayout remainingText, LinearLayout rewardLayout,
            ButtonView rewardText, FrameLayout secondaryLayout, LinearLayout secondaryText,
            LinearLayout statusIcon, LinearLayout statusLayout, TextView statusText, TextView titleText,
            TextView upgradeButton, ImageView upgradeRowContainer, ImageView upgradeHintIcon,
            TextView upgradeHintText, TextView upgradeInfoLayout, LinearLayout upgradeLevelText,
            LinearLayout upgradeStatusText, TextView upgradeActionButton, ImageView upgradeBadgeIcon,
            TextView upgradeTagsFlexbox, ButtonView upgradeTimerText, ImageView footerIcon,
            FlexboxLayout footerTagsLayout, TextView footerValueText, ButtonView footerButton,
            LinearLayout footerRowLayout, UserBalanceActionBar balanceActionBar, LinearLayout bottomRowLayout,
            LinearLayout bottomLayout) {
        super((Object) component, view, 0);
        // Each line copies one argument into the final field of the same name, so these references
        // cannot change for the life of the binding.
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.actionLayout = actionLayout;
        this.actionRowLayout = actionRowLayout;
        this.activeFriends = activeFriends;
        this.activeFriendsIcon = activeFriendsIcon;
        this.allFriendsReward = allFriendsReward;
        this.bottomContainerLayout = bottomContainerLayout;
        this.bottomFrame = bottomFrame;
        this.bonusLayout = bonusLayout;
        this.bonusIcon = bonusIcon;
        this.bonusText = bonusText;
        this.buyButton = buyButton;
        this.closeActionButton = closeActionButton;
        this.closeBtn = closeBtn;
        this.closeButtonLayout = closeButtonLayout;
        this.contentFrame = contentFrame;
        this.costLayout = costLayout;
        this.coinIcon = coinIcon;
        this.description = description;
        this.descriptionText = descriptionText;
        this.durationLayout = durationLayout;
        this.loadingView = loadingView;
        this.footerContainerLayout = footerContainerLayout;
        this.extraLayout = extraLayout;
        this.extraIcon = extraIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.boostIcon = boostIcon;
        this.infoArrow = infoArrow;
        this.infoBtn = infoBtn;
        this.infoLayout = infoLayout;
        this.infoRowLayout = infoRowLayout;
        this.infoText = infoText;
        this.scrollContainer = scrollContainer;
        this.upgradeTagsLayout = upgradeTagsLayout;
        this.levelText = levelText;
        this.levelValueText = levelValueText;
        this.userBalanceActionBar = userBalanceActionBar;
        this.miningBoostLayout = miningBoostLayout;
        this.miningStatsLayout = miningStatsLayout;
        this.miningTeamLayout = miningTeamLayout;
        this.miningNoteText = miningNoteText;
        this.miningRateText = miningRateText;
        this.miningRateValue = miningRateValue;
        this.miningSubtitleText = miningSubtitleText;
        this.miningTitleText = miningTitleText;
        this.costText = costText;
        this.costValueText = costValueText;
        this.priceText = priceText;
        this.priceValueText = priceValueText;
        this.noMiningLayoutBottom = noMiningLayoutBottom;
        this.notifyMeButton = notifyMeButton;
        this.progressBar = progressBar;
        this.progressIcon = progressIcon;
        this.progressRowLayout = progressRowLayout;
        this.progressLayout = progressLayout;
        this.progressLabel = progressLabel;
        this.progressText = progressText;
        this.progressValue = progressValue;
        this.remainingLayout = remainingLayout;
        this.remainingText = remainingText;
        this.rewardLayout = rewardLayout;
        this.rewardText = rewardText;
        this.secondaryLayout = secondaryLayout;
        this.secondaryText = secondaryText;
        this.statusIcon = statusIcon;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.titleText = titleText;
        this.upgradeButton = upgradeButton;
        this.upgradeRowContainer = upgradeRowContainer;
        this.upgradeHintIcon = upgradeHintIcon;
        this.upgradeHintText = upgradeHintText;
        this.upgradeInfoLayout = upgradeInfoLayout;
        this.upgradeLevelText = upgradeLevelText;
        this.upgradeStatusText = upgradeStatusText;
        this.upgradeActionButton = upgradeActionButton;
        this.upgradeBadgeIcon = upgradeBadgeIcon;
        this.upgradeTagsFlexbox = upgradeTagsFlexbox;
        this.upgradeTimerText = upgradeTimerText;
        this.footerIcon = footerIcon;
        this.footerTagsLayout = footerTagsLayout;
        this.footerValueText = footerValueText;
        this.footerButton = footerButton;
        this.footerRowLayout = footerRowLayout;
        this.balanceActionBar = balanceActionBar;
        this.bottomRowLayout = bottomRowLayout;
        this.bottomLayout = bottomLayout;
    }

}
