/*
 * Click listener that, on each click, asks the view type's callback to open the draw that view
 * type holds at that moment.
 */
package draws;

import android.view.View;

import com.galvibex.android.app.adapter.view_type.DrawViewType;

public final class DrawClickListener implements View.OnClickListener {
    public final DrawViewType viewType;
    public final int kind;

    public DrawClickListener(DrawViewType viewType, int kind) {
        this.kind = kind;
        this.viewType = viewType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The 0 case and every other kind make the same call, so kind has no effect on what a
        // click does; getDraw() is read at click time, not captured at construction.
        switch (this.kind) {
            case 0:
                this.viewType.getCallback().openDraw(this.viewType.getDraw());
                return;
            default:
                this.viewType.getCallback().openDraw(this.viewType.getDraw());
                return;
        }
    }
}
