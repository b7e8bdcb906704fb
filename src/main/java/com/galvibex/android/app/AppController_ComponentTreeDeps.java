/*
 * Marks the root of the app's dependency injection component tree.
 */
package com.galvibex.android.app;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class AppController_ComponentTreeDeps {
}
