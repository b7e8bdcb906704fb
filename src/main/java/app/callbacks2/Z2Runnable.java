/*
 * Defers a z2_2 call taking a name, a flag, an F5 and a b2, all fixed at construction. caseIndex 0
 * sends them to z2_2.a, and any other value sends them to z2_2.b.
 */
package app.callbacks2;

import com.inmobi.media.F5;
import com.inmobi.media.b2;
import com.inmobi.media.z2_2;

public final class Z2Runnable implements Runnable {
    public final int caseIndex;
    public final String name;
    public final boolean flag;
    public final F5 config;
    public final b2 callback;

    public Z2Runnable(String name, boolean flag, F5 config, b2 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.name = name;
        this.flag = flag;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both branches pass the four values in the same order (name, flag, config, callback), so
        // only the called method differs between them.
        switch (caseIndex) {
            case 0:
                {
                    F5 config = this.config;
                    b2 callback = this.callback;
                    z2_2.a(name, flag, config, callback);
                    return;
                }
            default:
                {
                    F5 config = this.config;
                    b2 callback = this.callback;
                    z2_2.b(name, flag, config, callback);
                    return;
                }
        }
    }
}
