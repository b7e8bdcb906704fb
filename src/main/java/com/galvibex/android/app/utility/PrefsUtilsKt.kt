package com.galvibex.android.app.utility
