/*
 * Wraps one captured int as a no-argument function. The case index picks which of eight static
 * methods receives that int, and invoke() returns that method's result.
 */
package androidx.compose.foundation;

import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.B;
import com.drabenex.xmediator.mediation.applovin.internal.e;

import kotlin.jvm.functions.Function0;

public final class h0_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final int b_3;

    /**
     * The int argument comes first and the index second: new h0_2(5, 0) stores 5 in b_3 and runs
     * case 0.
     */
    public h0_2(int i, int i2) {
        this.a = i2;
        this.b_3 = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ScrollKt.a(this.b_3);
            case 1:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.a(this.b_3);
            case 2:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c.a(this.b_3);
            case 3:
                return com.drabenex.xmediator.mediation.applovin.internal.c.a_2.a(this.b_3);
            case 4:
                return e.a_2.a(this.b_3);
            case 5:
                return e.c.a(this.b_3);
            case 6:
                return com.drabenex.xmediator.core.domain.initialization.g.a(this.b_3);
            default:
                return B.a(this.b_3);
        }
    }
}
