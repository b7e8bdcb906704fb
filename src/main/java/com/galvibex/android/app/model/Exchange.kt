/*
 * Plain mutable holder for a ticket count, a cent amount and an int array, with no serialization
 * annotations.
 */
package com.galvibex.android.app.model

class Exchange(var tickets: Int, var usdCents: Int, var location: IntArray)
