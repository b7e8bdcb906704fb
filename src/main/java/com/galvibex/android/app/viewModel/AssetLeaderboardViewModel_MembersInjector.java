/*
 * Dagger members injector for AssetLeaderboardViewModel. injectMembers has an empty body, so an
 * instance passed to it is left unchanged.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AssetLeaderboardViewModel_MembersInjector implements MembersInjector<AssetLeaderboardViewModel> {
    @Override
    public void injectMembers(AssetLeaderboardViewModel instance) {
    }
}
