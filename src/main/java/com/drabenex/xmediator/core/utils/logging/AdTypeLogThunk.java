/*
 * Pairs an AdTypeLogger with a message block as a Function0 that builds the text only when
 * invoked. The selector picks the level's builder: 0 gives debug, 1 info, 2 warning, and anything
 * else error.
 */
package com.drabenex.xmediator.core.utils.logging;

import kotlin.jvm.functions.Function0;

public final class AdTypeLogThunk implements Function0 {
    public final int selector;
    public final AdTypeLogger logger;
    public final Function0 block;

    public AdTypeLogThunk(AdTypeLogger logger, Function0 block, int selector) {
        this.selector = selector;
        this.logger = logger;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AdTypeLogger.debugMessage(logger, block);
            case 1:
                return AdTypeLogger.infoMessage(logger, block);
            case 2:
                return AdTypeLogger.warningMessage(logger, block);
            // Any selector outside 0 to 2, negatives included, falls through to the error builder.
            default:
                return AdTypeLogger.errorMessage(logger, block);
        }
    }
}
