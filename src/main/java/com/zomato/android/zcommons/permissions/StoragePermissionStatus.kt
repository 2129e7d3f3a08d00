package com.zomato.android.zcommons.permissions

/**
 * How much media access is granted: all of it, only what the user picked, or none.
 */
enum class StoragePermissionStatus {
    FULL,
    PARTIAL,
    DENIED
}
