/*
 * Holds a SecurityException and defers one of two static calls on it until invoke() runs, as a
 * Kotlin Function0.
 */
package app.errors.tracking;

import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure.e;

import kotlin.jvm.functions.Function0;

public final class SecurityErrorThunk implements Function0 {
    // Selects which deferred call invoke() makes.
    public final int variant;
    public final SecurityException exception;

    public SecurityErrorThunk(SecurityException securityException, int i) {
        this.variant = i;
        this.exception = securityException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return e.a(this.exception);
            // Any variant other than 0, including negative values, takes this branch.
            default:
                return com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e.a(this.exception);
        }
    }
}
