/*
 * Routes each touch on a view to one of four e4 static methods, passing the target, view and
 * event, and returns that method's boolean.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.e4;

public final class TouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final e4 target;

    public TouchListener(e4 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The returned value tells Android whether the event was consumed. 0 picks e4.b, 1 picks
        // e4.c, 2 picks e4.a, and any other value picks e4.d.
        switch (caseIndex) {
            case 0:
                return e4.b(target, view, event);
            case 1:
                return e4.c(target, view, event);
            case 2:
                return e4.a(target, view, event);
            default:
                return e4.d(target, view, event);
        }
    }
}
