package com.galvibex.android.app.compose.util
