/*
 * Lists the two states a pause dialog can show.
 */
package com.galvibex.android.feature.game.pause

enum class PauseDialogState { DEFAULT, CONFIRM_EXIT }
