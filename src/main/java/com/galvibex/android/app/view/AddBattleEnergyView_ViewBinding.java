/*
 * Attaches an AddBattleEnergyView's child views to its fields and routes clicks on the ad button
 * to buyEnergyWithAd. The constructor looks up every view by id under the source view, and any
 * missing id throws during binding. For the ad button it also keeps the view here and attaches a
 * debouncing listener. unbind clears every field and detaches that listener, and it can run only
 * once.
 */
package com.galvibex.android.app.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class AddBattleEnergyView_ViewBinding implements Unbinder {
  private AddBattleEnergyView target;

  /**
   * The ad button is held here so unbind can remove its click listener.
   */
  private View view7f0900ae;

  @UiThread
  public AddBattleEnergyView_ViewBinding(AddBattleEnergyView target) {
    // With one argument, the target view itself is the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public AddBattleEnergyView_ViewBinding(final AddBattleEnergyView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close_add_energy, "field 'mBtnClose'", ImageView.class);
    target.mTimeToNextEnergyMin = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_min, "field 'mTimeToNextEnergyMin'", TextView.class);
    target.mTimeToNextEnergyDoubleDot = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_double_dot, "field 'mTimeToNextEnergyDoubleDot'", TextView.class);
    target.mTimeToNextEnergySec = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_sec, "field 'mTimeToNextEnergySec'", TextView.class);
    target.mTimeToNextEnergyMinBlue = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_min_blue, "field 'mTimeToNextEnergyMinBlue'", TextView.class);
    target.mTimeToNextEnergyDoubleDotBlue = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_double_dot_blue, "field 'mTimeToNextEnergyDoubleDotBlue'", TextView.class);
    target.mTimeToNextEnergySecBlue = Utils.findRequiredViewAsType(source, R.id.text_time_to_next_energy_sec_blue, "field 'mTimeToNextEnergySecBlue'", TextView.class);
    // The ad button field is a plain View, so it is found without a type cast, and the description
    // names both the field and the method it triggers.
    view = Utils.findRequiredView(source, R.id.btn_buy_with_ad, "field 'mBtnBuyEnergyWithAd' and method 'buyEnergyWithAd'");
    target.mBtnBuyEnergyWithAd = view;
    view7f0900ae = view;
    // The debouncing listener ignores repeat clicks until the earlier one has been handled, so a
    // double tap requests the video only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.buyEnergyWithAd();
      }
    });
    target.mImageBuyEnergyWithAd = Utils.findRequiredViewAsType(source, R.id.image_buy_with_ad, "field 'mImageBuyEnergyWithAd'", ImageView.class);
    target.mTextBuyEnergyWithAdFree = Utils.findRequiredViewAsType(source, R.id.text_buy_with_ad_free, "field 'mTextBuyEnergyWithAdFree'", TextView.class);
    target.mTextBuyEnergyWithAdNotAvailable = Utils.findRequiredViewAsType(source, R.id.text_buy_with_ad_not_available, "field 'mTextBuyEnergyWithAdNotAvailable'", TextView.class);
    // The divider field is a plain View, so no type check is needed.
    target.mBottomSheetDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mBottomSheetDivider'");
    target.mEnergyText = Utils.findRequiredViewAsType(source, R.id.text_battle_energy, "field 'mEnergyText'", TextView.class);
    target.mMaxEnergyText = Utils.findRequiredViewAsType(source, R.id.text_battle_energy_max, "field 'mMaxEnergyText'", TextView.class);
    target.mRefillWnergyNow = Utils.findRequiredViewAsType(source, R.id.refill_x_energy_now, "field 'mRefillWnergyNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBattleEnergyView target = this.target;
    // target is cleared on the first call, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mTimeToNextEnergyMin = null;
    target.mTimeToNextEnergyDoubleDot = null;
    target.mTimeToNextEnergySec = null;
    target.mTimeToNextEnergyMinBlue = null;
    target.mTimeToNextEnergyDoubleDotBlue = null;
    target.mTimeToNextEnergySecBlue = null;
    target.mBtnBuyEnergyWithAd = null;
    target.mImageBuyEnergyWithAd = null;
    target.mTextBuyEnergyWithAdFree = null;
    target.mTextBuyEnergyWithAdNotAvailable = null;
    target.mBottomSheetDivider = null;
    target.mEnergyText = null;
    target.mMaxEnergyText = null;
    target.mRefillWnergyNow = null;

    // The anonymous listener captures target, so it is detached to drop that reference.
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
