/*
 * Dagger members injector for PiggyBankViewModel. injectMembers is empty, so the instance is left
 * unchanged.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PiggyBankViewModel_MembersInjector implements MembersInjector<PiggyBankViewModel> {
    @Override
    public void injectMembers(PiggyBankViewModel instance) {
    }
}
