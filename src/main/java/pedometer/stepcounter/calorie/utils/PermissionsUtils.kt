/*
 * Checks which permissions the app's manifest requests are still missing, asks the user for them
 * through the framework dialog, and tells a one-shot listener once none remain. checkPermission
 * fills the shared mNotGrantedPermissions list and either finishes at once or starts a request
 * with PERMISSIONS_REQUEST_CODE. permissionGranted then removes the granted entries from that list
 * using a result array. The listener is cleared after it fires, so setStateListener has to be
 * called again before each check that should report.
 */
package pedometer.stepcounter.calorie.utils

import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import pedometer.stepcounter.calorie.ui.activitys.MainActivity

class PermissionsUtils {

    private var mPermissionGranterListener: IPermissionGranter? = null
    val PERMISSIONS_REQUEST_CODE = 12
    fun checkPermission(activity: MainActivity) {
        // Reads the permissions declared in the app's own manifest rather than a fixed list, so a
        // permission added there becomes part of the check.
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
        val permissions: Array<String> = packageInfo.requestedPermissions!!
        if (permissions.size == 0) {
            // A zero-filled array counts every entry as granted, because PERMISSION_GRANTED is 0,
            // so this call only serves to fire the listener.
            permissionGranted(permissions, IntArray(permissions.size))
        } else {
            mNotGrantedPermissions.clear()
            for (permission in permissions) {
                if (permission == "android.permission.FOREGROUND_SERVICE_HEALTH") continue

                if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    mNotGrantedPermissions.add(permission)
                }
            }
            if (mNotGrantedPermissions.isEmpty()) {
                // Same zero-filled shortcut: nothing is pending, so no dialog is shown and the
                // listener is notified directly.
                permissionGranted(permissions, IntArray(permissions.size))
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    mNotGrantedPermissions.toTypedArray(),
                    PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Takes the request result and removes each pending permission whose result at the same index
     * is PERMISSION_GRANTED.
     */
    fun permissionGranted(permissions: Array<String>, grantResults: IntArray) {
        for ((position, permission) in permissions.withIndex()) {
            if (permission == "android.permission.FOREGROUND_SERVICE_HEALTH") {
                mNotGrantedPermissions.remove(permission);
                continue
            }
            if (mNotGrantedPermissions.contains(permission)) {
                // The result belongs to the same position as the permission in the request
                if (grantResults.getOrNull(position) == PackageManager.PERMISSION_GRANTED) {
                    mNotGrantedPermissions.remove(permission)
                }
            }
        }
        // The listener fires only after every pending entry is gone. A partial grant keeps it
        // waiting for another result.
        if (mNotGrantedPermissions.isEmpty()) {
            if (mPermissionGranterListener != null) {
                mPermissionGranterListener!!.onPermissionsGranted()
                mPermissionGranterListener = null
            }
        }
    }

    private val mNotGrantedPermissions: ArrayList<String> = arrayListOf()

    fun setStateListener(listener: IPermissionGranter) {
        mPermissionGranterListener = listener
    }

    interface IPermissionGranter {
        fun onPermissionsGranted()
    }
}
