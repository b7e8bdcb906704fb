/*
 * Captures one Serializable and, on invoke(), passes it to countryCodeChangedMessage or
 * restartErrorMessage, as chosen by the id.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class SerializableTask implements Function0 {
    public final int $id;
    public final Serializable $serializable;

    public SerializableTask(Serializable serializable, int i) {
        this.$id = i;
        this.$serializable = serializable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$id;
        Serializable serializable = this.$serializable;
        // Id 0 expects a String and any other id expects a Throwable. The stored value is only
        // cast when invoked, so a mismatched pair throws ClassCastException then rather than at
        // construction.
        switch (i) {
            case 0:
                return DeveloperSettingsHelper$setFakeCountryCode$1$1.countryCodeChangedMessage((String) serializable);
            default:
                return DeveloperSettingsScreen.restartErrorMessage((Throwable) serializable);
        }
    }
}
