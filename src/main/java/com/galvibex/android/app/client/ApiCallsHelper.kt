/*
 * Holds only an empty companion object, so the class exposes no members to call.
 */
package com.galvibex.android.app.client

class ApiCallsHelper {
    companion object
}
