/*
 * Declares ShopItemCallback, an interface that has no members.
 */
package com.galvibex.android.feature.shop.ui

interface ShopItemCallback
