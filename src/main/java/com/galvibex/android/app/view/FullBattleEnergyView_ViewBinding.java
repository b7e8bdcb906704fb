/*
 * Binds FullBattleEnergyView's three fields to views found by id and clears them again. There are
 * no click listeners, so unbinding only drops the field references. Each lookup throws if its id
 * is missing from source.
 */
package com.galvibex.android.app.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class FullBattleEnergyView_ViewBinding implements Unbinder {
  private FullBattleEnergyView target;

  /**
   * Searches the view itself, which matches FullBattleEnergyView inflating its layout into itself.
   */
  @UiThread
  public FullBattleEnergyView_ViewBinding(FullBattleEnergyView target) {
    this(target, target);
  }

  @UiThread
  public FullBattleEnergyView_ViewBinding(FullBattleEnergyView target, View source) {
    this.target = target;

    target.mBattleEnergyText = Utils.findRequiredViewAsType(source, R.id.text_battle_energy, "field 'mBattleEnergyText'", TextView.class);
    target.mBattleEnergyMaxText = Utils.findRequiredViewAsType(source, R.id.text_battle_energy_max, "field 'mBattleEnergyMaxText'", TextView.class);
    target.mBottomSheetDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'mBottomSheetDivider'");
  }

  /**
   * A second call throws, because the first one sets target to null. The annotation requires any
   * overriding subclass to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FullBattleEnergyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBattleEnergyText = null;
    target.mBattleEnergyMaxText = null;
    target.mBottomSheetDivider = null;

  }
}
