/*
 * Dagger MembersInjector for WithdrawHostFragment; injectMembers leaves the instance unchanged, so
 * no fields are set through it.
 */
package com.galvibex.android.feature.withdraw.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WithdrawHostFragment_MembersInjector implements MembersInjector<WithdrawHostFragment> {
  @Override
  public void injectMembers(WithdrawHostFragment instance) {
  }
}
