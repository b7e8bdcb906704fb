/*
 * Dagger members injector for AssetLeaderboardRankingViewModel. Its injectMembers body is empty,
 * so calling it leaves the instance untouched.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AssetLeaderboardRankingViewModel_MembersInjector implements MembersInjector<AssetLeaderboardRankingViewModel> {
    @Override
    public void injectMembers(AssetLeaderboardRankingViewModel instance) {
    }
}
