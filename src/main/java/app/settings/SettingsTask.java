/*
 * Defers a call on a captured settings object: id 0 invokes d.a and any other id invokes d.c. The
 * same object goes to both, and the result is returned unchanged.
 */
package app.settings;

import com.drabenex.xmediator.core.domain.initialization.settings.d;
import com.drabenex.xmediator.core.domain.initialization.settings.f;

import kotlin.jvm.functions.Function0;

public final class SettingsTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final f settings;

    public SettingsTask(f settings, int classId) {
        this.classId = classId;
        this.settings = settings;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.classId != 0) {
            return d.c(this.settings);
        }
        return d.a(this.settings);
    }
}
