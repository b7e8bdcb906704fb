/*
 * Dagger members injector for CashLessPlayViewModel. injectMembers has an empty body and leaves
 * the instance as it is.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CashLessPlayViewModel_MembersInjector implements MembersInjector<CashLessPlayViewModel> {
    @Override
    public void injectMembers(CashLessPlayViewModel instance) {
    }
}
