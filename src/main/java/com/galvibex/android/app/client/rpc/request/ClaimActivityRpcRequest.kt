package com.galvibex.android.app.client.rpc.request
