/*
 * Immutable name and version pair with generated equals, hashCode and copy.
 */
package com.elvovia.ad

data class MediationInfo(
    val name: String,
    val version: String,
)
