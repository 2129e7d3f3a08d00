package com.zomato.appupdate.helpers

/** Told when Play could not say whether an update is there. */
interface AppUpdateLogger {
    fun logError(event: String, exception: Exception, metadata: HashMap<String, Any>)
}
