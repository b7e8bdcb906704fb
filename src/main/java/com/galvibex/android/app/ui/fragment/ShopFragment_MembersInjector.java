/*
 * Dagger MembersInjector for ShopFragment; injectMembers sets nothing on the instance it receives.
 */
package com.galvibex.android.app.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
    @Override
    public void injectMembers(ShopFragment instance) {}
}
