/*
 * Dagger factory type for QuestsViewModel, implementing Factory so the view-model component can
 * ask for that view model through get().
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
public final class QuestsViewModel_Factory implements Factory<QuestsViewModel> {
  @Override
  public QuestsViewModel get() {
    throw null;
  }
}
