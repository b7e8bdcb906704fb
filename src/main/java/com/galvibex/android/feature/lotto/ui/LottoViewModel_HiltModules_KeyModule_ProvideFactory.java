/*
 * Dagger factory for the Boolean bound by the lotto view-model key module; get() calls the static
 * KeyModule.provide() each time it is asked.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LottoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return LottoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * A single shared instance is enough because the factory has no fields, and it is created only
     * when InstanceHolder is first initialized.
     */
    static final LottoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LottoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
