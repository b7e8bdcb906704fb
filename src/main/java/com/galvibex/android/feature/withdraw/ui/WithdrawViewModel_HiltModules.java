/*
 * Registers WithdrawViewModel for Hilt's ViewModel lookup through two map contributions under one
 * lazy class key for WithdrawViewModel. BindsModule, in the ViewModelComponent, places the
 * WithdrawViewModel in the HiltViewModelMap as a ViewModel; KeyModule, in the SingletonComponent,
 * adds the matching key to the map's key set.
 */
package com.galvibex.android.feature.withdraw.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = WithdrawViewModel.class
)
public final class WithdrawViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * The private constructor keeps this abstract module holder from being subclassed outside the
     * class.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WithdrawViewModel.class)
    public abstract ViewModel binds(WithdrawViewModel vm);
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WithdrawViewModel.class)
    public static boolean provide() {
      // Only the key matters for the key set; true is a fixed value that fills the entry.
      return true;
    }
  }
}
