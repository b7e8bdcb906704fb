/*
 * Receives the outcome of a waterfall run: a success through onResult, or a failure through either
 * onFailure or onCompleted, both of which take a Failure value.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions;

import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WaterfallResultListener {
    void onFailure(@NotNull LoadResult2.Failure failure);

    void onCompleted(@NotNull LoadResult2.Failure failure);

    @Nullable
    Unit onResult(@NotNull LoadResult2.Success success);
}
