/*
 * Click listener that forwards every clicked view to the static b$c.c call.
 */
package io.bidmachine.rendering.internal.view.privacy;

import android.view.View;

public final class e implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        b$c.c(view);
    }
}
