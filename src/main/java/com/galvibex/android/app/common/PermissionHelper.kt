/*
 * Requests one runtime permission through Dexter. A screen builds a Request with
 * PermissionRequestBuilder from a Permission and an optional listener, then passes it to request
 * along with its Activity. When Dexter reports a grant, request forwards it to the listener if one
 * is set. A denial only writes a debug log line. When a rationale would be due, the request simply
 * continues without showing one.
 */
package com.galvibex.android.app.common

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import timber.log.Timber

/**
 * Asks for one runtime permission (through Dexter) and tells the screen's listener once it is
 * granted; a refusal is only logged, the screen then goes on without what needed it.
 */
object PermissionHelper {

    enum class Permission(val permission: String) {
        STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        // The battle form's place
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    interface PermissionListener {
        fun onPermissionGranted(response: PermissionGrantedResponse)
    }

    class Request(val permission: Permission, val listener: PermissionListener?)

    /**
     * The listener may be left unset; build then gives a Request whose grant nobody hears about.
     */
    class PermissionRequestBuilder(private val permission: Permission) {
        private var listener: PermissionListener? = null

        fun listener(listener: PermissionListener): PermissionRequestBuilder {
            this.listener = listener
            return this
        }

        fun build() = Request(permission, listener)
    }

    @JvmStatic
    fun request(activity: Activity, request: Request) {
        Dexter.withContext(activity)
            .withPermission(request.permission.permission)
            .withListener(object : com.karumi.dexter.listener.single.PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    request.listener?.onPermissionGranted(response)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // Nothing reaches the screen on refusal, so a caller waiting for a grant gets
                    // no callback at all.
                    Timber.d("Permission %s refused", response.permissionName)
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                    // Goes straight on to the system dialog, with no explanation shown to the user
                    // first.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }
}
