/*
 * Adds exactly one item to a LazyColumn, which renders a single avatar card by passing every
 * constructor value unchanged to a composable content object and invoking it with the current
 * composer.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.currentComposer
import com.galvibex.android.app.model.AvatarPart

public class AvatarCardListBuilder(val avatarPart: AvatarPart?, val isSelected: Boolean, val onSelect: () -> Unit, val detailMode: AvatarCardDetailMode?, val isExpanded: Boolean, val onExpand: () -> Unit, val timeState: MutableLongState, val onDismiss: () -> Unit) : Function1<LazyListScope, Unit> {

	override operator fun invoke(LazyColumn: LazyListScope) {
		LazyColumn.item {
			androidx.compose.foundation.v(avatarPart, isSelected, onSelect, detailMode, isExpanded, onExpand, timeState, onDismiss).invoke(this, currentComposer, 0)
		}
	}
}
