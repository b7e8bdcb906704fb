/*
 * Dagger factory for the LottoListViewModel key-set entry. get() calls KeyModule.provide() and
 * boxes its true result into a Boolean.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LottoListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return LottoListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: INSTANCE is created when InstanceHolder is first accessed, and JVM class
   * initialization makes that single creation thread-safe.
   */
  public static final class InstanceHolder {
    static final LottoListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LottoListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
