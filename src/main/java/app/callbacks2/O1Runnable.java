/*
 * Packs one call on an O1 instance into a Runnable. The instance and an integer kind are fixed at
 * construction, and run passes the instance to the static O1 method that the kind selects.
 */
package app.callbacks2;

import com.inmobi.media.O1;

public final class O1Runnable implements Runnable {
    /**
     * It never changes after construction, so every run of the same object takes the same branch.
     */
    private final int kind;

    private final O1 adManager;

    public O1Runnable(O1 adManager, int kind) {
        this.kind = kind;
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 each run one O1 action. Any other value, negatives included, falls through
        // to O1.f.
        switch (this.kind) {
            case 0:
                O1.d(this.adManager);
                return;
            case 1:
                O1.c(this.adManager);
                return;
            case 2:
                O1.e(this.adManager);
                return;
            case 3:
                O1.g(this.adManager);
                return;
            default:
                O1.f(this.adManager);
                return;
        }
    }
}
