/*
 * Dagger factory for the Boolean bound by the quests view-model key module; get() calls the static
 * KeyModule.provide() on every request.
 */
package com.galvibex.android.feature.quests.ui;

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
public final class QuestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return QuestsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The factory has no fields, so one instance can be shared, and it is created the first time
     * InstanceHolder is initialized.
     */
    static final QuestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
