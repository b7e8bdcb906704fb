/*
 * Runs h.b on the stored host when caseIndex is 0, and h.a otherwise. The call happens only when
 * invoke is called, and its result is returned.
 */
package app.network;

import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.h;

import kotlin.jvm.functions.Function0;

public final class HostSwitchThunk implements Function0 {
    public final int caseIndex;
    public final h host;

    public HostSwitchThunk(h host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return h.b(host);
            default:
                return h.a(host);
        }
    }
}
