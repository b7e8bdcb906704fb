/*
 * Supplies MiningEntryImpl to Dagger by calling its no-argument constructor on every get call, so
 * instances are never shared between injections.
 */
package com.galvibex.android.app.mining;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiningEntryImpl_Factory implements Factory<MiningEntryImpl> {
  @Override
  public MiningEntryImpl get() {
    return new MiningEntryImpl();
  }

  /**
   * The JVM initializes this holder lazily, so the single factory exists only once something asks
   * for it.
   */
  public static final class InstanceHolder {
    static final MiningEntryImpl_Factory INSTANCE = new MiningEntryImpl_Factory();

    private InstanceHolder() {}
  }
}
