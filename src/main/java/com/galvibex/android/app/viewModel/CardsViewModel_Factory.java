/*
 * Dagger factory typed to CardsViewModel. Each get call returns a fresh instance built with the
 * no-argument constructor, with no dependencies to resolve.
 */
package com.galvibex.android.app.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
    @Override // javax.inject.Provider
    public final CardsViewModel get() {
        return new CardsViewModel();
    }
}
