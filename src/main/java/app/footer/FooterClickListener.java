/*
 * One click listener class serves two footer handlers: the kind set at construction picks which
 * handler gets each click, and the footer and the clicked view are passed on unchanged.
 */
package app.footer;

import android.view.View;

import com.draratix.android.sdk.footer.FooterFragment;

public final class FooterClickListener implements View.OnClickListener {
    public final int kind;
    public final FooterFragment footer;

    public FooterClickListener(FooterFragment footer, int kind) {
        this.kind = kind;
        this.footer = footer;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 goes to b; any other kind, not just 1, reaches d.
        switch (kind) {
            case 0:
                FooterFragment.b(footer, view);
                break;
            default:
                FooterFragment.d(footer, view);
                break;
        }
    }
}
