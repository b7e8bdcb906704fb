package com.drabenex.xmediator.core.domain.waterfall.actions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaggedMessage {
    @NotNull
    public final String text;

    public TaggedMessage(@NotNull String str, @Nullable String suffix) {
        StringBuilder sb = new StringBuilder(str);
        // A null suffix adds nothing, so text is just str.
        sb.append(suffix == null ? "" : suffix);
        this.text = sb.toString();
    }
}
