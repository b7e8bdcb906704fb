/*
 * Serves as a no-argument callback that acts on one captured MutableState, with the branch fixed
 * by the int given at construction. Cases 1 and 2 set the state to true, cases 3 to 7 and 9 set it
 * to false, case 8 flips it, and case 0 and the default pass the state to static helpers and
 * return their result.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.runtime.MutableState;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b$c$a$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    // Selects which state update is performed.
    public final int a_5;
    /**
     * For cases 1 to 9 this state holds a Boolean; case 8 needs a non-null value to flip.
     */
    public final MutableState b_3;

    /**
     * Any id is accepted; ids outside 0 to 9 reach the default branch.
     */
    public c(final MutableState state, final int classId) {
        this.a_5 = classId;
        this.b_3 = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a_5) {
            default: {
                // Default branch: taken for every id not listed.
                return b$c$a$a.a(this.b_3);
            }
            case 9: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 8: {
                final MutableState mutableState = this.b_3;
                // Reads and negates the current value, so two calls bring it back to where it was;
                // a null value throws NullPointerException on unboxing.
                mutableState.setValue(!(Boolean)mutableState.getValue());
                return Unit.INSTANCE;
            }
            case 7: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.b_3.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.b_3.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.b_3.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 0: {
                return BasicTextContextMenuProviderKt.d(this.b_3);
            }
        }
    }
}
