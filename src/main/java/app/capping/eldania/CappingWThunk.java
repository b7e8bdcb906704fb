package app.capping.eldania;

import com.drabenex.xmediator.core.domain.capping.infrastructure.a_2;
import com.drabenex.xmediator.core.infrastructure.dto.W;

import kotlin.jvm.functions.Function0;

// Deferred call on a DTO; kind selects the target.
public final class CappingWThunk implements Function0 {
    public final W target;
    public final int kind;

    public CappingWThunk(
            W dto,
            int kind
    ) {
        this.kind = kind;
        this.target = dto;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls a_2.b and every other value calls a_2.c. The sibling eldania call the same
        // two names with other DTO types.
        switch (kind) {
            case 0:
                return a_2.b(this.target);

            default:
                return a_2.c(this.target);
        }
    }
}
