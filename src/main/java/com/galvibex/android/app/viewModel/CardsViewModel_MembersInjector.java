/*
 * Dagger members injector for CardsViewModel. injectMembers is empty, so no fields are set on the
 * instance.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CardsViewModel_MembersInjector implements MembersInjector<CardsViewModel> {
    @Override
    public void injectMembers(CardsViewModel instance) {
    }
}
