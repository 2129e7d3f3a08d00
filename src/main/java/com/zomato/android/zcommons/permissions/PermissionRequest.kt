package com.zomato.android.zcommons.permissions

import android.app.Activity
import android.text.TextUtils
import androidx.core.app.ActivityCompat

/**
 * Every constructor sets permissions, permissionName, title and needsRequest. requestCode stays 0
 * unless the constructor takes one.
 */
class PermissionRequest {
    @JvmField
    val permissions: Array<String>
    @JvmField
    var requestCode: Int = 0
    @JvmField
    val permissionName: String
    @JvmField
    val title: String?
    @JvmField
    val needsRequest: Boolean

    /**
     * Permission request constructor for a single permission
     *
     * @param permission The permission name
     * @param activity The activity requesting the permission
     */
    constructor(permission: String, activity: Activity) {
        permissions = arrayOf(permission)
        permissionName = PermissionChecks.getPermissionTitle(permissions.getOrNull(0))
        title = PermissionChecks.getPermissionDescription(permission)
        // needsRequest is computed once here and is not updated if the permission state changes
        // later.
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    /**
     * Permission request constructor for a single permission with a request code
     *
     * @param permission The permission name
     * @param requestCode The request code
     * @param activity The activity requesting the permission
     */
    constructor(permission: String, requestCode: Int, activity: Activity) {
        permissions = arrayOf(permission)
        this.requestCode = requestCode
        permissionName = PermissionChecks.getPermissionTitle(permissions.getOrNull(0))
        title = PermissionChecks.getPermissionDescription(permission)
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    /**
     * Permission request constructor for multiple permissions and a request code.
     *
     *
     * Uses the first permission in the array for display and identification.
     *
     * @param permissions The array of permissions to be requested
     * @param requestCode The request code
     * @param activity The activity requesting the permissions
     */
    constructor(permissions: Array<String>, requestCode: Int, activity: Activity) {
        this.permissions = permissions
        this.requestCode = requestCode
        // getOrNull passes null to getPermissionTitle and getPermissionDescription for an empty array instead of throwing.
        permissionName = PermissionChecks.getPermissionTitle(permissions.getOrNull(0))
        title = PermissionChecks.getPermissionDescription(permissions.getOrNull(0))
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    /**
     * Permission request constructor for a single permission and a title
     *
     * @param permission The permission name
     * @param activity The activity requesting the permission
     * @param title The title; derived from the permission when empty
     */
    constructor(permission: String, activity: Activity, title: String?) {
        permissions = arrayOf(permission)
        permissionName = PermissionChecks.getPermissionTitle(permissions.getOrNull(0))
        // A null or empty title both fall back to PermissionChecks.getPermissionDescription(permission).
        this.title = if (TextUtils.isEmpty(title)) {
            PermissionChecks.getPermissionDescription(permission)
        } else {
            title
        }
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    /**
     * Permission request constructor for multiple permissions and a title.
     *
     *
     * Uses the first permission in the array for identification.
     *
     * @param permissions The array of permissions to be requested
     * @param activity The activity requesting the permissions
     * @param title The title; derived from the first permission when empty
     */
    constructor(permissions: Array<String>, activity: Activity, title: String?) {
        this.permissions = permissions
        permissionName = PermissionChecks.getPermissionTitle(permissions.getOrNull(0))
        this.title = if (TextUtils.isEmpty(title)) {
            PermissionChecks.getPermissionDescription(permissions.getOrNull(0))
        } else {
            title
        }
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    /**
     * Permission request constructor for a single permission, a title, and a custom permission name
     *
     * @param permission The permission name
     * @param activity The activity requesting the permission
     * @param title The title; derived from the permission when empty
     * @param permissionName The permission name to use instead of one derived from the permission
     */
    constructor(permission: String, activity: Activity, title: String?, permissionName: String) {
        permissions = arrayOf(permission)
        // The given permissionName is stored as is, and getPermissionTitle is not called.
        this.permissionName = permissionName
        this.title = if (TextUtils.isEmpty(title)) {
            PermissionChecks.getPermissionDescription(permissions.getOrNull(0))
        } else {
            title
        }
        needsRequest = hasMissingPermission(activity, *permissions)
    }

    companion object {
        // True if any of the permissions has no request rationale to show
        @JvmStatic
        fun hasMissingPermission(activity: Activity, vararg permissions: String): Boolean {
            // This stops at the first permission with no rationale. An empty list returns false,
            // so an empty array gives needsRequest false.
            for (permission in permissions) {
                // The platform returns false both before the first request and after a permanent
                // denial, so both cases count as missing here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true
                }
            }
            return false
        }
    }
}
