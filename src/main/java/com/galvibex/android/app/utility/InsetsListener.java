/*
 * Window-insets callback that picks one of two inset handlers by a type code fixed at
 * construction, passing them the stored offset, the view and the incoming insets.
 */
package com.galvibex.android.app.utility;

import android.view.View;
import android.view.WindowInsets;

import io.bidmachine.util.ViewUtilsKt;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int offset;
    public final int type;

    public InsetsListener(int offset, int type) {
        this.type = type;
        this.offset = offset;
    }

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int type = this.type;
        int offset = this.offset;
        switch (type) {
            // Type 0 lets Utility.applyInsets act on the view and then hands back the same insets
            // object it received.
            case 0:
                Utility.applyInsets(offset, view, windowInsets);
                return windowInsets;
            // Every other type code returns whatever ViewUtilsKt.a produces for the offset, view
            // and insets.
            default:
                return ViewUtilsKt.a(offset, view, windowInsets);
        }
    }
}
