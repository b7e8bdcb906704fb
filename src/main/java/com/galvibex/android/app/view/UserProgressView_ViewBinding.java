/*
 * Generated ButterKnife binding that fills each view field of a UserProgressView by looking up a
 * child view by resource ID under a source view, then clears those fields again on unbind. The
 * constructor does all lookups up front, so any missing or wrongly typed view fails at bind time
 * rather than at first use. Between binding and unbinding, the target holds the references and
 * this object holds only the target, which unbind uses to know whether it has already run.
 */
package com.galvibex.android.app.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;

/**
 * Holds no listeners, only field assignments, so unbinding needs nothing more than nulling the
 * target's fields.
 */
public class UserProgressView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private UserProgressView target;

  @UiThread
  public UserProgressView_ViewBinding(UserProgressView target) {
    // Uses the view itself as the lookup root, for a view that inflated its own children.
    this(target, target);
  }

  @UiThread
  public UserProgressView_ViewBinding(UserProgressView target, View source) {
    // Stored before any lookup, so unbind can reach the target even though the lookups follow.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is absent or the view has a
    // different class. The quoted text names the field in that error.
    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'mImageProfile'", BezelImageView.class);
    target.mImageBattleEnergy = Utils.findRequiredViewAsType(source, R.id.image_battle_energy, "field 'mImageBattleEnergy'", ImageView.class);
    target.mTextLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'mTextLevel'", TextView.class);
    target.mTextExperience = Utils.findRequiredViewAsType(source, R.id.text_exp, "field 'mTextExperience'", TextView.class);
    target.mTextCoins = Utils.findRequiredViewAsType(source, R.id.text_coins, "field 'mTextCoins'", TextView.class);
    target.mTextBattleEnergy = Utils.findRequiredViewAsType(source, R.id.text_battle_energy, "field 'mTextBattleEnergy'", TextView.class);
    target.mTextBattleEnergyMax = Utils.findRequiredViewAsType(source, R.id.text_battle_energy_max, "field 'mTextBattleEnergyMax'", TextView.class);
    target.mLayoutTimeForNextEnergy = Utils.findRequiredViewAsType(source, R.id.layout_time_for_next_energy, "field 'mLayoutTimeForNextEnergy'", LinearLayout.class);
    target.mTextTimeForNextEnergyMin = Utils.findRequiredViewAsType(source, R.id.text_time_for_next_energy_min, "field 'mTextTimeForNextEnergyMin'", TextView.class);
    target.mTextTimeForNextEnergyDoubleDot = Utils.findRequiredViewAsType(source, R.id.text_time_for_next_energy_double_dot, "field 'mTextTimeForNextEnergyDoubleDot'", TextView.class);
    target.mTextTimeForNextEnergySec = Utils.findRequiredViewAsType(source, R.id.text_time_for_next_energy_sec, "field 'mTextTimeForNextEnergySec'", TextView.class);
    target.mImageBadgeLevel = Utils.findRequiredViewAsType(source, R.id.image_badge_level, "field 'mImageBadgeLevel'", ImageView.class);
    target.mImageHamsterCoin = Utils.findRequiredViewAsType(source, R.id.image_hamster_coin, "field 'mImageHamsterCoin'", ImageView.class);
    target.mLayoutHamsterCoins = Utils.findRequiredViewAsType(source, R.id.layout_hamster_coins, "field 'mLayoutHamsterCoins'", FrameLayout.class);
    target.mUserEnergyLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_energy, "field 'mUserEnergyLayout'", FrameLayout.class);
    target.mUserCoinsLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_coins, "field 'mUserCoinsLayout'", FrameLayout.class);
    // Plain findRequiredView does no cast, so this field takes any View type.
    target.mDarkBackground = Utils.findRequiredView(source, R.id.view_background_gradient, "field 'mDarkBackground'");
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    target.mUserExpLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_exp, "field 'mUserExpLayout'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_user_exp, "field 'mProgressBar'", ProgressBar.class);
    // Both progress bars are required, so the layout must contain the hidden bar as well as the
    // visible one.
    target.mProgressBarHidden = Utils.findRequiredViewAsType(source, R.id.progress_bar_user_exp_hidden, "field 'mProgressBarHidden'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the target's fields are
    // nulled.
    UserProgressView target = this.target;
    // A second unbind call finds the field already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every reference lets the view tree be released even if the UserProgressView object
    // stays reachable.
    target.mImageProfile = null;
    target.mImageBattleEnergy = null;
    target.mTextLevel = null;
    target.mTextExperience = null;
    target.mTextCoins = null;
    target.mTextBattleEnergy = null;
    target.mTextBattleEnergyMax = null;
    target.mLayoutTimeForNextEnergy = null;
    target.mTextTimeForNextEnergyMin = null;
    target.mTextTimeForNextEnergyDoubleDot = null;
    target.mTextTimeForNextEnergySec = null;
    target.mImageBadgeLevel = null;
    target.mImageHamsterCoin = null;
    target.mLayoutHamsterCoins = null;
    target.mUserEnergyLayout = null;
    target.mUserCoinsLayout = null;
    target.mDarkBackground = null;
    target.mLottieView = null;
    target.mUserExpLayout = null;
    target.mProgressBar = null;
    target.mProgressBarHidden = null;
  }
}
