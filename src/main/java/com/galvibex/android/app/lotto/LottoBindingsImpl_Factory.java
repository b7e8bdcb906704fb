/*
 * Supplies LottoBindingsImpl to Dagger by calling its no-argument constructor on every get call,
 * so each injection receives a separate instance.
 */
package com.galvibex.android.app.lotto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LottoBindingsImpl_Factory implements Factory<LottoBindingsImpl> {
  @Override
  public LottoBindingsImpl get() {
    return new LottoBindingsImpl();
  }

  /**
   * Holder whose static field is set on first access, giving one shared stateless factory.
   */
  public static final class InstanceHolder {
    static final LottoBindingsImpl_Factory INSTANCE = new LottoBindingsImpl_Factory();

    private InstanceHolder() {}
  }
}
