package draws;

import android.view.View;

import com.galvibex.android.app.adapter.view_type.DrawViewType;

public final class DrawClickListener implements View.OnClickListener {
    public final DrawViewType viewType;
    public final int kind;

    public DrawClickListener(DrawViewType drawViewType, int i) {
        this.kind = i;
        this.viewType = drawViewType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DrawViewType drawViewType = this.viewType;
        // Both branches make the same openDraw call, so kind never changes the outcome; draw is
        // read at click time, not at construction.
        switch (i) {
            case 0:
                drawViewType.getCallback().openDraw(drawViewType.getDraw());
                return;
            default:
                drawViewType.getCallback().openDraw(drawViewType.getDraw());
                return;
        }
    }
}
