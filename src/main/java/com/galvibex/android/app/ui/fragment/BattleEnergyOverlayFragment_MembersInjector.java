package com.galvibex.android.app.ui.fragment;

import com.galvibex.android.app.common.SharedPrefsHelper;

/**
 * Sets the injected preferences field of a BattleEnergyOverlayFragment. The field is protected, so
 * this stays in the fragment's package.
 */
public final class BattleEnergyOverlayFragment_MembersInjector {

  private BattleEnergyOverlayFragment_MembersInjector() {
  }

  public static void injectPreferenceHelper(BattleEnergyOverlayFragment instance,
      SharedPrefsHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
