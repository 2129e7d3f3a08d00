/*
 * Callbacks through which the update module reports fetch progress and analytics events to its
 * host.
 */
package com.zomato.appupdate.helpers

interface AppUpdateCommunicator {
    fun onFetchStarted()
    fun onFetchFinished()
    fun logEvent(
        event:String,
        error:Throwable? = null,
        map:HashMap<String, String>? = null,
    )
}
