/*
 * Registers LottoViewModel with Hilt's ViewModel support in ViewModelComponent through two map
 * multibindings lazily keyed by its class: the instance map and the key-set map.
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
    topLevelClass = LottoViewModel.class
)
public final class LottoViewModel_HiltModules {
  /**
   * Abstract module, so Dagger implements its binding directly. The private constructor means it
   * is never instantiated.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LottoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LottoViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LottoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
