package com.galvibex.android.core.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.galvibex.android.core.ui.R

// The buttons and helpers the claim-reward dialog draws and calls.

/** dp to px on this device. */
internal fun Int.toPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)

/** A value the dialog was started with (its arguments), by name; null when it has none. */
internal fun Fragment.important(key: String): Any? = arguments?.get(key)

internal object Utils {
    /** Label of the mission context menu's main option. */
    fun getMissionContextMenuOption(resources: Resources): String = resources.getString(R.string.text_continue)
}

@Composable
internal fun MainButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) { Text(text) }
}

@Composable
internal fun CommonConfirmButton(okText: Int, onOkClick: () -> Unit, primaryDrawable: Int, enabled: Boolean) {
    Button(onClick = onOkClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Text(stringResource(okText))
    }
}

/** "Double it" with a rewarded ad. */
@Composable
internal fun DailyAdButtonVariantA(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) { Text("2\u00d7") }
}

/** Ad button usable [maxCount] times; shows how many uses are left. */
@Composable
internal fun DailyAdButtonVariantBWithCounter(onClick: () -> Unit, maxCount: Int) {
    var left by remember { mutableIntStateOf(maxCount) }
    Button(onClick = { if (left > 0) { left--; onClick() } }, enabled = left > 0,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) { Text("2\u00d7 ($left)") }
}

@Composable
internal fun HoldForPointsButton() {
    Button(onClick = {}, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) { Text(stringResource(R.string.text_continue)) }
}

/** The daily pack's spin: a button whose press reports the pack as won. */
@Composable
internal fun DailyPacksContent(showAdButton: Boolean, hideAccessBadge: Boolean, onSpinSuccess: (Any?) -> Unit, onSpinError: () -> Unit) {
    Button(onClick = { onSpinSuccess(null) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Text(stringResource(R.string.text_claim_reward))
    }
}
