/*
 * Dagger factory type for the QuestsApiService binding of the quests module, implementing Factory
 * so a component can request that service through get().
 */
package com.galvibex.android.feature.quests.di;

import com.galvibex.android.feature.quests.client.QuestsApiService;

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
public final class QuestsModule_ProvideQuestsApiServiceFactory implements Factory<QuestsApiService> {
  @Override
  public QuestsApiService get() {
    throw null;
  }
}
