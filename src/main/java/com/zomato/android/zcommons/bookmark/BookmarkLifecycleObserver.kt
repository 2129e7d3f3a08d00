/*
 * Single onDestroy hook; BookmarkUploadCallback uses it to unregister itself.
 */
package com.zomato.android.zcommons.bookmark

interface BookmarkLifecycleObserver {
    fun onDestroy()
}
