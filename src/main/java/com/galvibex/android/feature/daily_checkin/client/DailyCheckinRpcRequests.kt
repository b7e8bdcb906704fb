package com.galvibex.android.feature.daily_checkin.client
