/*
 * Defers handling of one captured Exception: invoke passes it to one of fifteen static methods
 * selected by the id and returns that method's result. Ids 0 to 4 use five different classes, and
 * every other id goes to B.
 */
package app.settings;

import com.drabenex.xmediator.core.domain.initialization.settings.d;
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter;
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.B;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.e;
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure.f;

import kotlin.jvm.functions.Function0;

import androidx.core.util.a_2;

public final class ExceptionTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final Exception exception;

    public ExceptionTask(int classId, Exception exception) {
        this.classId = classId;
        this.exception = exception;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 5 to 13 call B.j, i, d, f, b, e, g, h and c in that order. Any other unlisted id,
        // including a negative one, calls B.a.
        switch (this.classId) {
            case 0:
                return d.a(this.exception);
            case 1:
                return e.a(this.exception);
            case 2:
                return f.a(this.exception);
            case 3:
                return InterstitialAdapter.a(this.exception);
            case 4:
                {
                    // Only id 4 builds a prefix, and a_2.g receives the exception together with
                    // this builder, which starts with the text shown.
                    StringBuilder builder = new StringBuilder("Error retrieving webview info: ");
                    return a_2.g(this.exception, builder);
                }
            case 5:
                return B.j(this.exception);
            case 6:
                return B.i(this.exception);
            case 7:
                return B.d(this.exception);
            case 8:
                return B.f(this.exception);
            case 9:
                return B.b(this.exception);
            case 10:
                return B.e(this.exception);
            case 11:
                return B.g(this.exception);
            case 12:
                return B.h(this.exception);
            case 13:
                return B.c(this.exception);
            default:
                return B.a(this.exception);
        }
    }
}
