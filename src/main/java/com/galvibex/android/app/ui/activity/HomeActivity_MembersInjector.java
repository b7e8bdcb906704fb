/*
 * A Dagger members injector for HomeActivity whose injectMembers has an empty body, so calling it
 * leaves the instance unchanged.
 */
package com.galvibex.android.app.ui.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  @Override
  public void injectMembers(HomeActivity instance) {}
}
