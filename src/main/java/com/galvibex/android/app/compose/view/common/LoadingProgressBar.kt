package com.galvibex.android.app.compose.view.common
