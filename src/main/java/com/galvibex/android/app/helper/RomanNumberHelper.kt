/*
 * Converts a positive Int to a Roman numeral string using a sorted table of numeral values. For
 * example, 14 takes floor 10 ("X") and recurses on 4 ("IV"), giving "XIV".
 */
package com.galvibex.android.app.helper

import java.util.TreeMap

@Suppress("unused", "MemberVisibilityCanBePrivate")
object RomanNumberHelper {

    private val numerals = TreeMap<Int, String>()

    init {
        numerals[1000] = "M"
        numerals[900] = "CM"
        numerals[500] = "D"
        numerals[400] = "CD"
        numerals[100] = "C"
        numerals[90] = "XC"
        numerals[50] = "L"
        numerals[40] = "XL"
        numerals[10] = "X"
        numerals[9] = "IX"
        numerals[5] = "V"
        numerals[4] = "IV"
        numerals[1] = "I"
    }

    // Takes the largest numeral not above the number and converts the remainder recursively.
    fun toRoman(number: Int): String? {
        // For numbers below 1, floorKey returns null, and unboxing that into Int throws.
        val l:Int = numerals.floorKey(number)
        return if (number == l) {
            numerals[number]
        } else numerals[l].toString() + toRoman(number - l)
    }
}
