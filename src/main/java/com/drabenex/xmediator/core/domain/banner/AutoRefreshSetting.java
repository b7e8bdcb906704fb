/*
 * Models a banner's refresh mode as one of three variants: Disabled and Manual are shared
 * singletons, while Milliseconds carries a refresh interval and a delay and compares by value.
 */
package com.drabenex.xmediator.core.domain.banner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AutoRefreshSetting {
    public static final class Disabled extends AutoRefreshSetting {
        @NotNull
        public static final AutoRefreshSetting.Disabled instance = new AutoRefreshSetting.Disabled();
    }

    public static final class Milliseconds extends AutoRefreshSetting {
        public final long delay;
        public final long refresh;

        /**
         * Arguments come in refresh-then-delay order, and swapping them at a call site still
         * compiles since both are long.
         */
        public Milliseconds(long refresh, long delay) {
            this.refresh = refresh;
            this.delay = delay;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AutoRefreshSetting.Milliseconds)) {
                return false;
            }
            AutoRefreshSetting.Milliseconds milliseconds = (AutoRefreshSetting.Milliseconds) other;
            if (this.refresh != milliseconds.refresh) {
                return false;
            }
            return this.delay == milliseconds.delay;
        }

        @Override
        public final int hashCode() {
            // Combines both fields the way equals compares them: for refresh 30000 and delay 0 the
            // result is 30000 * 31 + 0 = 930000.
            int result = Long.hashCode(this.refresh) * 31;
            return Long.hashCode(this.delay) + result;
        }

        @Override
        @NotNull
        public final String toString() {
            // With the example above this prints Milliseconds(refresh=30000, delay=0).
            StringBuilder sb = new StringBuilder("Milliseconds(refresh=");
            sb.append(this.refresh);
            sb.append(", delay=");
            return sb.append(this.delay).append(')').toString();
        }
    }

    public static final class Manual extends AutoRefreshSetting {
        @NotNull
        public static final AutoRefreshSetting.Manual instance = new AutoRefreshSetting.Manual();
    }
}
