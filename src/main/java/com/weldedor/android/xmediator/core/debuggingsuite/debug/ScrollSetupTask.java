/*
 * Implements Kotlin's two-argument Function2 and routes a View and a String either to
 * scrollItemAction with a captured DeveloperSettingsScreen or to clickAction with a captured
 * Function0, returning the result.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollSetupTask implements Function2 {
    public final int $id;
    public final Object $this_apply;

    public ScrollSetupTask(Object obj, int i) {
        this.$id = i;
        this.$this_apply = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        Object target = this.$this_apply;
        // Id 0 casts the captured object to DeveloperSettingsScreen and any other id casts it to
        // Function0. The arguments are cast to View and String, so wrong types throw
        // ClassCastException when invoked.
        switch (i) {
            case 0:
                return DeveloperSettingsScreen$setupScrollView$16$1.scrollItemAction((DeveloperSettingsScreen) target, (View) obj,
                        (String) obj2);
            default:
                return DeveloperSettingsScreenKt.clickAction((Function0) target, (View) obj, (String) obj2);
        }
    }
}
