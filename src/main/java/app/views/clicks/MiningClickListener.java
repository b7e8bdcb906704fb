/*
 * Opens the mining item held by the stored view type when a view is clicked, by passing that item
 * and null to its callback's openMining.
 */
package app.views.clicks;

import android.view.View;

import com.galvibex.android.app.adapter.view_type.mining.MiningViewType;

public final class MiningClickListener implements View.OnClickListener {
    private final int kind;

    private final MiningViewType viewType;

    public MiningClickListener(MiningViewType viewType, int kind) {
        this.kind = kind;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the identical call, so any kind produces the same click behaviour.
        // callback and mining are read from viewType when the click happens, not when the listener
        // is built.
        switch (this.kind) {
            case 0:
                this.viewType.callback.openMining(this.viewType.mining, null);
                return;
            default:
                this.viewType.callback.openMining(this.viewType.mining, null);
                return;
        }
    }
}
