/*
 * Defers formatting a waterfall result into a log message. The selector given at construction
 * chooses among three Banner helpers and three WaterfallProcessor helpers, and the chosen one runs
 * only when invoke is called.
 */
package com.drabenex.xmediator.core.api;

import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallProcessor;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult;

public final class ResultSupplier implements kotlin.jvm.functions.Function0
{
    public final int selector;
    public final WaterfallResult result;

    public ResultSupplier(WaterfallResult result, int selector)
    {
        this.selector = selector;
        this.result = result;
    }

    @Override
    public final java.lang.Object invoke()
    {
        // selector picks which message lambda runs
        switch (selector)
        {
            case 0:
                return Banner.describeResultSummary(result);
            case 1:
                return Banner.describeResultDetails(result);
            case 2:
                return Banner.describeResult(result);
            case 3:
                return WaterfallProcessor.describeResult(result);
            case 4:
                return WaterfallProcessor.describeResultSummary(result);
            // Selector 5 and any unmatched value give the WaterfallProcessor details.
            default:
                return WaterfallProcessor.describeResultDetails(result);
        }
    }
}
