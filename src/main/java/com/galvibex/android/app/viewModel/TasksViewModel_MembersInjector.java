/*
 * Dagger members injector for TasksViewModel. injectMembers is empty, so the instance is left as
 * it was.
 */
package com.galvibex.android.app.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TasksViewModel_MembersInjector implements MembersInjector<TasksViewModel> {
    @Override
    public void injectMembers(TasksViewModel instance) {
    }
}
