/*
 * Supplies a nullable launcher for requests covering several permissions.
 */
package com.zomato.android.zcommons.permissions

import androidx.activity.result.ActivityResultLauncher

interface PermissionLauncherHolder {
    fun getPermissionLauncher(): ActivityResultLauncher<Array<String>>?
}
