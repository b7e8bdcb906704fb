/*
 * Defers a call that needs a captured string and InitSettings, and returns whatever the selected
 * static method yields when invoked.
 */
package app.dispatch4;

import com.drabenex.xmediator.core.api.entities.InitSettings;
import com.drabenex.xmediator.core.domain.initialization.a_2;
import com.drabenex.xmediator.core.domain.initialization.b;

import kotlin.jvm.functions.Function0;

public final class InitSettingsTask implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final String value;
    public final InitSettings settings;

    public InitSettingsTask(String value, InitSettings settings, int classId) {
        this.classId = classId;
        this.value = value;
        this.settings = settings;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero id calls b.a and id 0 calls a_2.a, each with the same two captured values.
        if (this.classId != 0) {
            return b.a(this.value, this.settings);
        }
        return a_2.a(this.value, this.settings);
    }
}
