/*
 * Holds a single constant annotated @IdentifierNameString, paired by class name with the KeyModule
 * map key for LottoListViewModel.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LottoListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideKey = 0;
}
