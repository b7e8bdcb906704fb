package com.drabenex.xmediator.mediation.fairbid.utils
