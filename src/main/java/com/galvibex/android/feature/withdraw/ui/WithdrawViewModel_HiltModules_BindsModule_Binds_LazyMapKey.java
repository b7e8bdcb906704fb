/*
 * Carries only a zero marker constant; the class pairs with the lazy class key on
 * BindsModule.binds.
 */
package com.galvibex.android.feature.withdraw.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WithdrawViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int MARKER = 0;
}
