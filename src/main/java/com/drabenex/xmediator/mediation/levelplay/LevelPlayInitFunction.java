/*
 * Holds a LevelPlayInitParams and an index so a call into LevelPlayInitializer can be passed
 * around as a Kotlin Function0 and run only when invoke is called.
 */
package com.drabenex.xmediator.mediation.levelplay;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class LevelPlayInitFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ LevelPlayInitParams params;

    public /* synthetic */ LevelPlayInitFunction(LevelPlayInitParams levelPlayInitParams, int i2) {
        this.index = i2;
        this.params = levelPlayInitParams;
    }

    /**
     * Index 0 picks initParamsMessage; every other value, such as 1 or -3, falls to
     * initParamsSummary.
     */
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return LevelPlayInitializer.initParamsMessage(this.params);
            default:
                return LevelPlayInitializer.initParamsSummary(this.params);
        }
    }
}
