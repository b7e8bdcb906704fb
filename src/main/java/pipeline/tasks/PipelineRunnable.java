/*
 * Captures six arguments so that one of two static steps of the component pipeline a_2 can run
 * later, on whatever executor or handler receives this Runnable. Case 0 calls b and any other
 * caseId calls a, both with the arguments in the order the constructor took them.
 */
package pipeline.tasks;

import com.mbridge.msdk.config.component.base.b;

import java.util.Map;

/** Runnable that runs one of two pipeline steps, chosen by {@code caseId}. */
public final class PipelineRunnable implements Runnable {
    public final int caseId;
    public final com.mbridge.msdk.config.component.pipeline.a_2 pipeline;
    public final b component;
    /**
     * Kept by reference, not copied, so changes made to the map before run() are seen by the step
     * that runs.
     */
    public final Map map;
    public final com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper;
    public final String first;
    public final String second;

    public PipelineRunnable(com.mbridge.msdk.config.component.pipeline.a_2 componentPipeline, b componentInfo, Map map,
            com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 bindDataWrapper, String str, String str2, int i) {
        this.caseId = i;
        this.pipeline = componentPipeline;
        this.component = componentInfo;
        this.map = map;
        this.wrapper = bindDataWrapper;
        this.first = str;
        this.second = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                com.mbridge.msdk.config.component.pipeline.a_2.b(this.pipeline, this.component, this.map, this.wrapper, this.first, this.second);
                return;
            default:
                com.mbridge.msdk.config.component.pipeline.a_2.a(this.pipeline, this.component, this.map, this.wrapper, this.first, this.second);
                return;
        }
    }
}
