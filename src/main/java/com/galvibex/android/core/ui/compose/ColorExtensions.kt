package com.galvibex.android.core.ui.compose
