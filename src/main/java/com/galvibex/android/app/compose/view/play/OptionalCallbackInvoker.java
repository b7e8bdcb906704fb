/*
 * Zero-argument action in which the variant decides how the captured callback is run. Variants 0,
 * 19 and 21 check for null and skip the call, so they accept an absent callback. Variants 1 to 14,
 * 20 and any other value call it directly, so they need a non-null callback. Variants 15 to 18
 * pass the callback to a static helper and return that helper's result instead of Unit.
 */
package com.galvibex.android.app.compose.view.play;

import com.galvibex.android.app.view.button.PlayButtonViewKt;
import com.galvibex.android.app.view.common.ClaimingViewKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class OptionalCallbackInvoker implements Function0 {
    public final /* synthetic */ int variant;
    private final /* synthetic */ Function0 callback;

    /**
     * Choose the variant to match the callback's nullability, because most branches call it
     * without a check.
     */
    public /* synthetic */ OptionalCallbackInvoker(Function0 function0, int i) {
        this.variant = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.callback;
                // With a null callback this branch just returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                // These four branches return whatever the helper returns, so callers should not
                // assume a Unit result from them.
                return PlayButtonViewKt.handleClick(this.callback);
            case 16:
                return ClaimingViewKt.handleClick(this.callback);
            case 17:
                return b$a.a(this.callback);
            case 18:
                return com.drabenex.xmediator.core.utils.b.b(this.callback);
            case 19:
                Function0 function03 = this.callback;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 21:
                Function0 function04 = this.callback;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            // Any variant outside 0 to 21, including negatives, lands here and calls the callback
            // directly.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
