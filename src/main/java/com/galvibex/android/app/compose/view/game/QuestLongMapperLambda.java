/*
 * Stateless one-argument function that casts its argument to Long and returns onFrameNanos's
 * result for that value.
 */
package com.galvibex.android.app.compose.view.game;

import kotlin.jvm.functions.Function1;

public final class QuestLongMapperLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return QuestProgressBarNotStandaloneKt$QuestProgressBarNotStandalone$1$1.onFrameNanos((Long) obj);
    }
}
