/*
 * Declares an empty interface, so implementing it requires no methods at all.
 */
package com.galvibex.android.core.utils.push

interface PushTokenUploader
