/*
 * Binds the views of RewardFragment's layout to its fields by id and forwards debounced clicks on
 * the awards layout to onBackgroundClicked. The constructor needs a view that holds every listed
 * id, because each lookup is required and fails otherwise. unbind drops all field references, then
 * removes the click listener through the saved awardsLayout, since the fragment's own field is
 * already null by then. A second unbind throws.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, whose unbind undoes what the constructor set on the fragment.
 */
public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  /**
   * Second reference to the awards layout, kept because unbind nulls target.mLayoutAwards before
   * it removes the click listener.
   */
  private View awardsLayout;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.mUserProgressView = Utils.findRequiredViewAsType(source, R.id.view_user_progress, "field 'mUserProgressView'", UserProgressView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view_reward_fragment, "field 'mLottieView'", LottieAnimationView.class);
    // Plain findRequiredView returns a View without a type check. The message names the method as
    // well, because a missing view would also break the click binding.
    target.mLayoutAwards = Utils.findRequiredView(source, R.id.layout_awards, "field 'mLayoutAwards' and method 'onBackgroundClicked'");
    View awards = target.mLayoutAwards;
    awardsLayout = awards;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a double tap does not run onBackgroundClicked twice.
    awards.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the fragment captured as final at construction, not through this.target.
        target.onBackgroundClicked();
      }
    });
    target.mAnimateBackground = Utils.findRequiredViewAsType(source, R.id.view_animate_background, "field 'mAnimateBackground'", ImageView.class);
    // Containers fetched with findRequiredView may change their concrete view type in the layout
    // without touching this code; fields fetched with findRequiredViewAsType must keep the listed
    // class.
    target.mLayoutNewQuestSlot = Utils.findRequiredView(source, R.id.layout_new_quest_slot, "field 'mLayoutNewQuestSlot'");
    target.mLayoutNewBadge = Utils.findRequiredView(source, R.id.layout_new_badge, "field 'mLayoutNewBadge'");
    target.mImageProfileNewBadge = Utils.findRequiredViewAsType(source, R.id.image_profile_new, "field 'mImageProfileNewBadge'", BezelImageView.class);
    target.mImageNewBadge = Utils.findRequiredViewAsType(source, R.id.image_badge_level_new, "field 'mImageNewBadge'", ImageView.class);
    target.mTextTrimTitle = Utils.findRequiredViewAsType(source, R.id.text_trim_title, "field 'mTextTrimTitle'", TextView.class);
    target.mLayoutNewLevel = Utils.findRequiredView(source, R.id.layout_new_level, "field 'mLayoutNewLevel'");
    target.mLayoutLevelUpText = Utils.findRequiredViewAsType(source, R.id.layout_level_up_text, "field 'mLayoutLevelUpText'", FrameLayout.class);
    target.mLayoutLevelText = Utils.findRequiredViewAsType(source, R.id.layout_level_text, "field 'mLayoutLevelText'", FrameLayout.class);
    target.mTextNewLevelWhite = Utils.findRequiredViewAsType(source, R.id.text_new_level_white, "field 'mTextNewLevelWhite'", TextView.class);
    // Both ribbon views must be LottieAnimationView in the layout, or binding fails here.
    target.mImageRibbonStarsStart = Utils.findRequiredViewAsType(source, R.id.image_ribbon_stars, "field 'mImageRibbonStarsStart'", LottieAnimationView.class);
    target.mImageRibbonStarsLoop = Utils.findRequiredViewAsType(source, R.id.image_ribbon_stars_loop, "field 'mImageRibbonStarsLoop'", LottieAnimationView.class);
    target.mTextTrim = Utils.findRequiredViewAsType(source, R.id.text_trim, "field 'mTextTrim'", TextView.class);
    target.mImageGift = Utils.findRequiredViewAsType(source, R.id.image_gift, "field 'mImageGift'", LottieAnimationView.class);
    target.mLayoutNewCover = Utils.findRequiredView(source, R.id.layout_new_cover_unlocked, "field 'mLayoutNewCover'");
    target.mTextNewCoverWhite = Utils.findRequiredViewAsType(source, R.id.text_new_cover_white, "field 'mTextNewCoverWhite'", TextView.class);
    target.mImageNewCoverBg = Utils.findRequiredViewAsType(source, R.id.image_cover_bg, "field 'mImageNewCoverBg'", BezelImageView.class);
    target.mImageNewCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageNewCover'", BezelImageView.class);
    target.mLayoutGradient = Utils.findRequiredView(source, R.id.gradient_layout, "field 'mLayoutGradient'");
    target.mLayoutGradientBottom = Utils.findRequiredView(source, R.id.gradient_layout_bottom, "field 'mLayoutGradientBottom'");
    target.mTextCoverName = Utils.findRequiredViewAsType(source, R.id.text_cover_name, "field 'mTextCoverName'", TextView.class);
    target.mImageCoverSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'mImageCoverSelected'", ImageView.class);
    // The covers list must be a RecyclerView; its adapter and layout manager are not set here.
    target.mListNewCovers = Utils.findRequiredViewAsType(source, R.id.list_covers, "field 'mListNewCovers'", RecyclerView.class);
    target.mButtonContinue = Utils.findRequiredView(source, R.id.btn_continue, "field 'mButtonContinue'");
    target.mLayoutCoverUpdated = Utils.findRequiredView(source, R.id.layout_updated, "field 'mLayoutCoverUpdated'");
    target.mLayoutRewardedCoins = Utils.findRequiredView(source, R.id.layout_rewarded_coins, "field 'mLayoutRewardedCoins'");
    target.mLayoutRewardedRefillEnergy = Utils.findRequiredView(source, R.id.layout_rewarded_refill_energy, "field 'mLayoutRewardedRefillEnergy'");
    target.mTextRewardedCoins = Utils.findRequiredViewAsType(source, R.id.text_rewarded_coins, "field 'mTextRewardedCoins'", TextView.class);
    target.mImageRewardedCoins = Utils.findRequiredViewAsType(source, R.id.image_rewarded_coins, "field 'mImageRewardedCoins'", ImageView.class);
    target.mLayoutNewBattleEnergy = Utils.findRequiredView(source, R.id.layout_new_energy, "field 'mLayoutNewBattleEnergy'");
    target.mTextBattleEnergy = Utils.findRequiredViewAsType(source, R.id.text_battle_energy, "field 'mTextBattleEnergy'", TextView.class);
    target.mTextBattleEnergyMax = Utils.findRequiredViewAsType(source, R.id.text_battle_energy_max, "field 'mTextBattleEnergyMax'", TextView.class);
    target.mImageBattleEnergy = Utils.findRequiredViewAsType(source, R.id.image_battle_energy_reward, "field 'mImageBattleEnergy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above throw on a repeated call.
    this.target = null;

    // Nulling each field lets the fragment drop the view hierarchy after unbind; code that uses
    // these fields afterwards sees null.
    target.mUserProgressView = null;
    target.mLottieView = null;
    target.mLayoutAwards = null;
    target.mAnimateBackground = null;
    target.mLayoutNewQuestSlot = null;
    target.mLayoutNewBadge = null;
    target.mImageProfileNewBadge = null;
    target.mImageNewBadge = null;
    target.mTextTrimTitle = null;
    target.mLayoutNewLevel = null;
    target.mLayoutLevelUpText = null;
    target.mLayoutLevelText = null;
    target.mTextNewLevelWhite = null;
    target.mImageRibbonStarsStart = null;
    target.mImageRibbonStarsLoop = null;
    target.mTextTrim = null;
    target.mImageGift = null;
    target.mLayoutNewCover = null;
    target.mTextNewCoverWhite = null;
    target.mImageNewCoverBg = null;
    target.mImageNewCover = null;
    target.mLayoutGradient = null;
    target.mLayoutGradientBottom = null;
    target.mTextCoverName = null;
    target.mImageCoverSelected = null;
    target.mListNewCovers = null;
    target.mButtonContinue = null;
    target.mLayoutCoverUpdated = null;
    target.mLayoutRewardedCoins = null;
    target.mLayoutRewardedRefillEnergy = null;
    target.mTextRewardedCoins = null;
    target.mImageRewardedCoins = null;
    target.mLayoutNewBattleEnergy = null;
    target.mTextBattleEnergy = null;
    target.mTextBattleEnergyMax = null;
    target.mImageBattleEnergy = null;

    // The listener is removed through awardsLayout because target.mLayoutAwards was already set to
    // null above.
    awardsLayout.setOnClickListener(null);
    awardsLayout = null;
  }
}
