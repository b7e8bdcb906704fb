package com.drabenex.xmediator.mediation.fairbid.domain.entities
