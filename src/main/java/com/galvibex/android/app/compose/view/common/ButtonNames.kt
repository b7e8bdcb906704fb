package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView

/*
 * The design system's button under the other names the compose screens call it by: each is
 * [Button] (the app's button: background of its type, text, start icon or price token).
 */

/** [Button] with a start icon ([iconRes] or [icon]) or a price ([virtualToken]). */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    type: ButtonView.Type,
    size: ButtonView.Size = ButtonView.Size.DEFAULT,
    state: ButtonView.State? = ButtonView.State.DEFAULT,
    iconRes: Int? = null,
    icon: Int? = null,
    virtualToken: VirtualToken? = null,
    onClick: () -> Unit,
) = Button(
    modifier = modifier,
    text = text,
    type = type,
    size = size,
    state = state,
    startIconRes = iconRes ?: icon,
    onClick = onClick,
    token = virtualToken,
)

/** [Button] under the sheets' name. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    type: ButtonView.Type,
    size: ButtonView.Size = ButtonView.Size.DEFAULT,
    state: ButtonView.State? = ButtonView.State.DEFAULT,
    onClick: () -> Unit,
) = Button(modifier = modifier, text = text, type = type, size = size, state = state, onClick = onClick)
