/*
 * Dagger Factory typed to LottoListViewModel. Its empty scope and qualifier metadata mark the
 * binding as unscoped and unqualified, and its single member is get().
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LottoListViewModel_Factory implements Factory<LottoListViewModel> {
  @Override
  public final LottoListViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
