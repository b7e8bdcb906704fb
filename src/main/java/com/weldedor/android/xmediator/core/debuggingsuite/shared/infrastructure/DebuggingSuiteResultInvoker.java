/*
 * Builds log messages that need a subject: either the repository's status or the details of a
 * package lookup failure. The subject is stored untyped and cast back according to the variant.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;

public final class DebuggingSuiteResultInvoker implements Function0 {
    public final int variant;
    public final Object target;

    public DebuggingSuiteResultInvoker(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast must match the variant: 0 expects the repository, 1 a NullPointerException and
        // any other value a NameNotFoundException. A mismatch throws ClassCastException when
        // invoke runs, not at construction.
        switch (this.variant) {
            case 0:
                return DebuggingSuiteRepositoryDefault.statusMessage((DebuggingSuiteRepositoryDefault) this.target);
            case 1:
                return PackageManagerServiceDefault.nullPointerMessage((NullPointerException) this.target);
            default:
                return PackageManagerServiceDefault.nameNotFoundMessage((PackageManager.NameNotFoundException) this.target);
        }
    }
}
