/*
 * States of a task's code check: IDLE, CHECKING, then ERROR or SUCCESS.
 */
package com.galvibex.android.app.compose.view.tasks

enum class CodeValidationState {
    IDLE, CHECKING, ERROR, SUCCESS
}
