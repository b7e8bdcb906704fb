/*
 * Pairs a Kotlin Function1 with an Ob and, when run, hands both to a static method of Ib or Ob
 * selected by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.Ib;
import com.inmobi.media.Ob;

import kotlin.jvm.functions.Function1;

public final class IbRunnable implements Runnable {
    public final int caseIndex;
    public final Function1 function;
    public final Ob target;

    public IbRunnable(Function1 function, Ob target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 goes to Ib.a, 1 to Ob.a, and every other value, for example 2, to Ob.b; the function
        // is always passed first.
        switch (caseIndex) {
            case 0:
                Ib.a(function, target);
                return;
            case 1:
                Ob.a(function, target);
                return;
            default:
                Ob.b(function, target);
                return;
        }
    }
}
