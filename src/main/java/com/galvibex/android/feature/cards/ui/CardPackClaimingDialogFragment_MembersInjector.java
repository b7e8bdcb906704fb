/*
 * Dagger members injector for CardPackClaimingDialogFragment. Its injectMembers body is empty, so
 * this class sets no fields on the instance it receives.
 */
package com.galvibex.android.feature.cards.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CardPackClaimingDialogFragment_MembersInjector implements MembersInjector<CardPackClaimingDialogFragment> {
  @Override
  public void injectMembers(CardPackClaimingDialogFragment instance) {
  }
}
