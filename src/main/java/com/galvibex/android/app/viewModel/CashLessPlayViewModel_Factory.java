/*
 * Dagger factory whose get returns a new CashLessPlayViewModel from its no-argument constructor.
 * Because Factory is used raw, callers receive it typed as Object.
 */
package com.galvibex.android.app.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CashLessPlayViewModel_Factory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new CashLessPlayViewModel();
    }
}
