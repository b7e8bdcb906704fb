package com.drabenex.xmediator.core.utils

import java.util.UUID

/** The first group of the UUID's text (8 hex digits): a short id for logs and requests. */
fun UUID.short(): String = toString().substringBefore('-')

fun UUID.short_(): String = short()
