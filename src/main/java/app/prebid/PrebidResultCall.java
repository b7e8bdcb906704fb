/*
 * Runs one of seven result-handling calls behind a Function0. The three arguments are stored as
 * plain Objects and cast back in invoke according to the kind. Their types differ per kind, so the
 * caller must supply values that match the chosen branch, or invoke throws a ClassCastException.
 */
package app.prebid;

import com.drabenex.xmediator.core.api.entities.InstanceError;
import com.drabenex.xmediator.core.api.entities.ShowError;
import com.drabenex.xmediator.core.domain.core.Either;
import com.drabenex.xmediator.core.domain.core.d;
import com.drabenex.xmediator.core.domain.initialization.entities.i;
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c;
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.j_2;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PrebidResultCall implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind is the second parameter, between first and the other two values, while the other
     * call wrappers here take it last.
     */
    public PrebidResultCall(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0, 1, 3 and 4 all pass initialization data as second, with an error, a d
                // value, a success or an InstanceError as third.
                return c.a((c) first,
                        (i) second, (Either.Error) third);
            case 1:
                return j_2.a((j_2) first, (i) second, (d) third);
            case 2:
                // Unlike kinds 1, 3 and 4, second here is a bid entity rather than initialization
                // data, so kind 2 needs a different argument set.
                return j_2.a((j_2) first, (com.drabenex.xmediator.core.domain.waterfall.entities.bid.b) second,
                        (InstanceError) third);
            case 3:
                return j_2.a((j_2) first, (i) second, (Either.Success) third);
            case 4:
                return j_2.a((j_2) first, (i) second, (InstanceError) third);
            case 5:
                // First is the ShowError and second is an instance of the fullscreen b class that
                // owns this static method; third is a String.
                return com.drabenex.xmediator.core.domain.fullscreen.b.a((ShowError) first,
                        (com.drabenex.xmediator.core.domain.fullscreen.b) second, (String) third);
            default:
                // Any kind from 6 up, and any negative kind, treats all three values as Lists.
                return e.a((List) first, (List) second, (List) third);
        }
    }
}
