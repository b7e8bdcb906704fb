package com.galvibex.android.feature.mining.ui
