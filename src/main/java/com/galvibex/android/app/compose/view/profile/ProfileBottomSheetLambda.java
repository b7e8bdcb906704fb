/*
 * Holds the three settings flags and their change handlers. Invoked with a Composer, it calls
 * ProfileBottomSheetContentKt.SettingsSection with them again, so the section can be redrawn from
 * this object alone.
 */
package com.galvibex.android.app.compose.view.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileBottomSheetLambda implements Function2 {
    public final /* synthetic */ boolean $notificationsEnabled;
    public final /* synthetic */ Function1 $onNotificationsChanged;
    public final /* synthetic */ Function1 $onSoundsChanged;
    public final /* synthetic */ Function1 $onVibrationChanged;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $soundsEnabled;
    public final /* synthetic */ boolean $vibrationEnabled;

    /**
     * Parameter order differs from field order. invoke passes the values in this constructor
     * order, which has to match SettingsSection's parameter list.
     */
    public ProfileBottomSheetLambda(boolean notificationsEnabled, boolean soundsEnabled, boolean vibrationEnabled, Function1 onNotificationsChanged, Function1 onSoundsChanged, Function1 onVibrationChanged, int changed) {
        this.$notificationsEnabled = notificationsEnabled;
        this.$soundsEnabled = soundsEnabled;
        this.$vibrationEnabled = vibrationEnabled;
        this.$onNotificationsChanged = onNotificationsChanged;
        this.$onSoundsChanged = onSoundsChanged;
        this.$onVibrationChanged = onVibrationChanged;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the captured mask before normalizing, so 0 becomes 1. This call takes no
        // default-mask argument.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProfileBottomSheetContentKt.SettingsSection(this.$notificationsEnabled, this.$soundsEnabled, this.$vibrationEnabled, this.$onNotificationsChanged, this.$onSoundsChanged, this.$onVibrationChanged, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
