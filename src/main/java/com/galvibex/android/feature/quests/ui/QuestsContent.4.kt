package com.galvibex.android.feature.quests.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextDisplay2

// Helper to collect state value
@Suppress("UNCHECKED_CAST")
private fun State<*>.readValue(): Any? = this.value

/**
 * The cast checks only that the value is a List at runtime. The element type is erased, so a wrong
 * element type fails later, where an element is used.
 */
private fun State<List<QuestDto>>.readQuestList(): List<QuestDto> = readValue() as List<QuestDto>

private fun MutableState<Boolean>.readFlagState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readTextState(): String = readValue() as String

private fun MutableState<Boolean>.readToggleState(): Boolean = readValue() as Boolean

private fun State<Boolean>.readActiveState(): Boolean = readValue() as Boolean

/**
 * intValue reads the primitive Int directly, with no boxing through readValue.
 */
private fun MutableIntState.readCounterState(): Int = intValue

private fun MutableState<androidx.compose.ui.geometry.Offset>.readOffsetState(): androidx.compose.ui.geometry.Offset =
    readValue() as androidx.compose.ui.geometry.Offset

private fun MutableState<Boolean>.readVisibleState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readTitleState(): String = readValue() as String

private fun MutableIntState.readIndexState(): Int = intValue

private fun MutableState<Boolean>.readExpandedState(): Boolean = readValue() as Boolean

private fun MutableState<String>.readQueryState(): String = readValue() as String

private fun MutableIntState.readPageState(): Int = intValue

private fun State<QuestsViewModel.PlayQuestEvent>.readPlayEvent(): QuestsViewModel.PlayQuestEvent =
    readValue() as QuestsViewModel.PlayQuestEvent

private fun MutableState<List<Uri>>.readSelectionList(): List<Uri> = readValue() as List<Uri>

private fun MutableState<Boolean>.readLoadingState(): Boolean = readValue() as Boolean

/**
 * Reading these states through value inside a composable is a tracked snapshot read, so the caller
 * recomposes when they change.
 */
@Composable
fun QuestsEmptyState() {
    // spacedBy puts 8dp only between the three children. The 32dp padding is the outer margin.
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(R.drawable.img_quests), contentDescription = null, modifier = Modifier.size(80.dp))
        Text(
            stringResource(R.string.text_comming_soon),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextDisplay2()
        )
        Text(
            stringResource(R.string.check_back_later_for_new_challenges),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextBody2()
        )
    }
}
