/*
 * Supplies CardsConfig to Dagger by building a new CardsConfigModule$provideCardsConfig$1 on every
 * get call, so nothing is cached between injections.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.feature.cards.di.CardsConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardsConfigModule_ProvideCardsConfigFactory implements Factory<CardsConfig> {
  @Override
  public CardsConfig get() {
    return new CardsConfigModule$provideCardsConfig$1();
  }

  /**
   * The JVM sets INSTANCE only when this holder class is first touched, so the one shared,
   * stateless factory is created lazily and without locking.
   */
  public static final class InstanceHolder {
    static final CardsConfigModule_ProvideCardsConfigFactory INSTANCE = new CardsConfigModule_ProvideCardsConfigFactory();

    private InstanceHolder() {}
  }
}
