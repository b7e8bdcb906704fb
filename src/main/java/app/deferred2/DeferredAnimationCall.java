/*
 * Kind is fixed by whichever constructor ran. The Animation constructor sets 0, which sends
 * receiver, arg1, arg2 and the Lazy to Utils_androidKt.c. The e constructor sets 1, which sends
 * receiver, the String, arg1 and arg2 to e.a.
 */
package app.deferred2;

import androidx.compose.animation.core.Animation;
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.e;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

// Deferred call; the constructor used decides which target is invoked.
public final class DeferredAnimationCall implements Function0 {
    public final Object receiver;
    public final long arg1;
    public final long arg2;
    /**
     * Typed Object because it carries a Lazy for kind 0 but a String for kind 1; the casts in
     * invoke depend on kind matching the constructor used.
     */
    public final Object lazyArg;
    public final int kind;

    public DeferredAnimationCall(Animation receiver, long arg1, long arg2, Lazy lazyArg) {
        this.kind = 0;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.lazyArg = lazyArg;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Animation one = (Animation) this.receiver;
                Lazy lazy = (Lazy) this.lazyArg;
                return Utils_androidKt.c(one, arg1, arg2, lazy);
            default:
                return e.a((e) this.receiver, (String) this.lazyArg, arg1, arg2);
        }
    }

    public DeferredAnimationCall(e receiver, String lazyArg, long arg1, long arg2) {
        this.kind = 1;
        this.receiver = receiver;
        this.lazyArg = lazyArg;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
