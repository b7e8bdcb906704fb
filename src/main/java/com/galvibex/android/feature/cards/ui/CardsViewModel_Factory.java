/*
 * Dagger Factory typed to CardsViewModel. Its empty scope and qualifier metadata mark the binding
 * as unscoped and unqualified, and get() is its only member.
 */
package com.galvibex.android.feature.cards.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
  @Override
  public final CardsViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
