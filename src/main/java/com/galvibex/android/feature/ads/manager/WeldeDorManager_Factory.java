package com.galvibex.android.feature.ads.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory that the graph calls to supply an WeldeDorManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeldeDorManager_Factory implements Factory<WeldeDorManager> {
  @Override
  public WeldeDorManager get() {
    throw null;
  }
}
