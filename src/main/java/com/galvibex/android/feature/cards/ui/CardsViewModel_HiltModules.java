/*
 * Registers CardsViewModel with Hilt's ViewModel support in ViewModelComponent through two map
 * multibindings, both keyed lazily by the CardsViewModel class: one holds the instance and one
 * marks the key as present.
 */
package com.galvibex.android.feature.cards.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = CardsViewModel.class
)
public final class CardsViewModel_HiltModules {
  /**
   * Abstract module, so Dagger implements the binding itself, and the private constructor means it
   * is never instantiated.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardsViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
