/*
 * Touch listener that forwards each touch to one of four static InMobiAdActivity handlers, passing
 * the stored activity with the view and event, and returns that handler's boolean unchanged.
 */
package touchlisteners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class InMobiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final InMobiAdActivity activity;

    public InMobiTouchListener(InMobiAdActivity inMobiAdActivity, int i) {
        this.kind = i;
        this.activity = inMobiAdActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Under View.OnTouchListener, a true result consumes the event so the view's own handling
        // is skipped; the chosen handler alone decides this, and any kind above 2 or below 0 goes
        // to d.
        switch (this.kind) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
