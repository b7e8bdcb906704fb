/*
 * Routes each View click to one of seven branches chosen by kind. Kind 0 runs the stored callback
 * itself. Kinds 1 to 5, and every other value, pass the callback and the clicked view to a static
 * method in another class.
 */
package app.compose.lambda;

import android.view.View;

import com.galvibex.android.app.view.UserBalanceActionBar;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.widget.LoomitToolbar;
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar;

import kotlin.jvm.functions.Function0;

/** Shared click listener; {@code kind} selects which handler receives the callback. */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Never null-checked here, so for kind 0 a null callback throws NullPointerException on the
     * first click.
     */
    public final Function0 callback;
    /**
     * Read on every click; any value outside 0 to 5, such as 6 or -1, takes the default branch.
     */
    public final int       kind;

    public ClickActionListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The clicked view is ignored in this branch, and whatever invoke returns is
                    // discarded.
                    this.callback.invoke();
                    return;
                }
            case 1:
                UserBalanceActionBar.invokeBackAction(this.callback, view);
                return;
            case 2:
                com.moloco.sdk.internal.publisher.nativead.ui.c.a(this.callback, view);
                return;
            case 3:
                LoomitToolbar.a(this.callback, view);
                return;
            case 4:
                X3MToolbar.a(this.callback, view);
                return;
            case 5:
                io.bidmachine.rendering.internal.view.privacy.c.d(this.callback, view);
                return;
            default:
                io.bidmachine.rendering.internal.view.privacy.c.c(this.callback, view);
                return;
        }
    }
}
