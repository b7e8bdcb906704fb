/*
 * Holds mutable icon ids for four token kinds, zero until assigned.
 */
package com.galvibex.android.core.model

object TokenIcons {
    var tickets: Int = 0
    var gems: Int = 0
    var usd: Int = 0
    var life: Int = 0
}
