/*
 * Dagger members injector for ReferralViewModel. injectMembers is empty, so calling it changes
 * nothing on the instance.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ReferralViewModel_MembersInjector implements MembersInjector<ReferralViewModel> {
    @Override
    public void injectMembers(ReferralViewModel instance) {
    }
}
