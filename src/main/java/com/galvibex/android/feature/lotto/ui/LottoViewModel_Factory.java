/*
 * Dagger Factory typed to LottoViewModel. Its empty scope and qualifier metadata mark the binding
 * as unscoped and unqualified, and get() is its only member.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LottoViewModel_Factory implements Factory<LottoViewModel> {
  @Override
  public final LottoViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
