/*
 * Dagger members injector for SeasonProgressViewModel. Its injectMembers body is empty, so no
 * fields are set on the instance.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SeasonProgressViewModel_MembersInjector implements MembersInjector<SeasonProgressViewModel> {
    @Override
    public void injectMembers(SeasonProgressViewModel instance) {
    }
}
