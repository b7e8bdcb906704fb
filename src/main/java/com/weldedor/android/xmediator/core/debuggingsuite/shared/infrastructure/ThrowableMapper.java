/*
 * Turns a stored throwable into a log message when invoked. Variant 0 formats a repository
 * initialisation error, and any other value a package manager service error.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure;

import kotlin.jvm.functions.Function0;

public final class ThrowableMapper implements Function0 {
    public final int variant;
    /**
     * Kept until invoke runs, so the same error object is described each time the function is
     * called.
     */
    public final Throwable error;

    public ThrowableMapper(Throwable th, int i) {
        this.variant = i;
        this.error = th;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DebuggingSuiteRepositoryDefault$init$2$2.initErrorMessage(this.error);
            default:
                return PackageManagerServiceDefault.errorMessage(this.error);
        }
    }
}
