/*
 * Registers LottoListViewModel with Hilt's ViewModel support in ViewModelComponent through two map
 * multibindings under a lazy class key: one entry holds the instance and one records the key.
 */
package com.galvibex.android.feature.lotto.ui;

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
    topLevelClass = LottoListViewModel.class
)
public final class LottoListViewModel_HiltModules {
  /**
   * Abstract module whose single binding Dagger implements. The private constructor means it is
   * never instantiated.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LottoListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LottoListViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LottoListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
