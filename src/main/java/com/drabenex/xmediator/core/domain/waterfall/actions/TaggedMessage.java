package com.drabenex.xmediator.core.domain.waterfall.actions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaggedMessage {
    @NotNull
    public final String text;

    public TaggedMessage(@NotNull String message, @Nullable String suffix) {
        StringBuilder sb = new StringBuilder(message);
        // A null suffix adds nothing, so text is just message.
        sb.append(suffix == null ? "" : suffix);
        this.text = sb.toString();
    }
}
