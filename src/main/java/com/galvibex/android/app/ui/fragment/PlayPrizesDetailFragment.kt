package com.galvibex.android.app.ui.fragment
