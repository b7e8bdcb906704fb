/*
 * Draws the body of the settings section. With a Composer and a changed mask, it either skips or
 * emits a Column padded by 12 dp, laid out top-to-bottom and start-aligned. The Column holds three
 * toggle rows, for notifications, sounds and vibration, with two dividers between them. Each row
 * gets its icon, a localized label, the captured current value and the matching change handler, so
 * toggling a row calls back out and keeps no state here.
 */
package com.galvibex.android.app.compose.view.profile;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galvibex.android.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeHelpers;

public final class SettingsSectionContent implements Function2 {
    public final /* synthetic */ boolean $notificationsEnabled;
    public final /* synthetic */ Function1 $onNotificationsChanged;
    public final /* synthetic */ boolean $soundsEnabled;
    public final /* synthetic */ Function1 $onSoundsChanged;
    public final /* synthetic */ boolean $vibrationEnabled;
    public final /* synthetic */ Function1 $onVibrationChanged;

    public SettingsSectionContent(boolean notificationsEnabled, Function1 onNotificationsChanged, boolean soundsEnabled, Function1 onSoundsChanged, boolean vibrationEnabled, Function1 onVibrationChanged) {
        this.$notificationsEnabled = notificationsEnabled;
        this.$onNotificationsChanged = onNotificationsChanged;
        this.$soundsEnabled = soundsEnabled;
        this.$onSoundsChanged = onSoundsChanged;
        this.$vibrationEnabled = vibrationEnabled;
        this.$onVibrationChanged = onVibrationChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // The first argument is false only when the low two bits of the mask equal 2: mask 6 gives
        // 6 & 3 = 2. The composer may then skip, and skipToGroupEnd keeps the group structure
        // consistent without emitting children.
        if (!composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace start and trace end are guarded by the same check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1951841165, changedFlags, -1, "com.galvibex.android.app.compose.view.profile.SettingsSection.<anonymous> (ProfileBottomSheetContent.kt:497)");
        }
        Modifier paddedModifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12));
        Alignment.Companion companion = Alignment.Companion;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), companion.getStart(), composer, 0);
        // The key hash, the current locals and the materialized modifier are all read from the
        // parent composer before the node starts, and are written into the node afterward.
        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        // Without an applier no node can be created, so invalidApplier is called before any node
        // work.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Opens a node that the endNode call after the last child closes. On first composition a
        // new node is built from the constructor; on later passes the existing node is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        ComposeHelpers.setMeasureAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
        Updater.set_impl_2(nodeComposer, materializedModifier, ComposeHelpers.initComposeNode(nodeCompanion, nodeComposer, hashCode, nodeComposer));
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // These children are emitted between node start and endNode, so they become children of
        // the Column, and their order here is their order on screen.
        ProfileBottomSheetContentKt.SettingsToggleItem(R.drawable.ic_notification_bell, StringResources_androidKt.stringResource(R.string.text_notifications, composer, 0), this.$notificationsEnabled, this.$onNotificationsChanged, composer, 0);
        ProfileBottomSheetContentKt.SettingsDivider(composer, 0);
        ProfileBottomSheetContentKt.SettingsToggleItem(R.drawable.ic_sound_on, StringResources_androidKt.stringResource(R.string.text_sounds, composer, 0), this.$soundsEnabled, this.$onSoundsChanged, composer, 0);
        ProfileBottomSheetContentKt.SettingsDivider(composer, 0);
        ProfileBottomSheetContentKt.SettingsToggleItem(R.drawable.ic_vibration, StringResources_androidKt.stringResource(R.string.text_vibration, composer, 0), this.$vibrationEnabled, this.$onVibrationChanged, composer, 0);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
