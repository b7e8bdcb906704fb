/*
 * One View.OnClickListener sends each click to one of three header fragment handlers. The kind set
 * at construction picks the handler, and the fragment and the clicked view are passed along.
 */
package app.header;

import android.view.View;

import com.draratix.android.sdk.header.WebTrafficHeaderFragment;

public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final WebTrafficHeaderFragment header;

    public HeaderClickListener(WebTrafficHeaderFragment header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to b, 1 to d and every other value to c, so the kinds do not follow letter order.
        switch (kind) {
            case 0:
                WebTrafficHeaderFragment.b(header, view);
                break;
            case 1:
                WebTrafficHeaderFragment.d(header, view);
                break;
            default:
                WebTrafficHeaderFragment.c(header, view);
                break;
        }
    }
}
