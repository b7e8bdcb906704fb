/*
 * Defers a p0_2.a call that takes a target, a view-like object, a long, a flag and a dc. caseIndex
 * decides whether the object is passed as a View or as an Activity, which selects between two
 * p0_2.a overloads.
 */
package app.callbacks2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.dc;
import com.inmobi.media.p0_2;

public final class DcRunnable implements Runnable {
    public final int caseIndex;
    public final p0_2 target;
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement that interface, so one
     * field can hold either.
     */
    public final KeyEvent.Callback view;
    public final long time;
    public final boolean flag;
    public final dc config;

    public DcRunnable(p0_2 target, KeyEvent.Callback view, long time, boolean flag, dc config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.view = view;
        this.time = time;
        this.flag = flag;
        this.config = config;
    }

    @Override
    public final void run() {
        // With caseIndex 0, view must be a View; for any other index it must be an Activity.
        // Otherwise the cast throws ClassCastException when run executes.
        switch (caseIndex) {
            case 0:
                {
                    View view = (View) this.view;
                    boolean flag = this.flag;
                    dc config = this.config;
                    p0_2.a(target, view, time, flag, config);
                    return;
                }
            default:
                {
                    Activity view = (Activity) this.view;
                    boolean flag = this.flag;
                    dc config = this.config;
                    p0_2.a(target, view, time, flag, config);
                    return;
                }
        }
    }
}
