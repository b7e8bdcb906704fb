/*
 * Holds a single constant annotated @IdentifierNameString, paired by class name with the
 * BindsModule map key for LottoViewModel.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LottoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKey = 0;
}
