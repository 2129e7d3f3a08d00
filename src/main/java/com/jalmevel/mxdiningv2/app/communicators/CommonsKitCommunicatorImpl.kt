/*
 * Implements the commons-kit Communicator with empty login, logout, service, session and event
 * hooks. Only getPendingEvents has logic: it returns the FCMTokenSyncTask object when the stored
 * token refresh timestamp is missing or stale, and an empty list otherwise.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask

class CommonsKitCommunicatorImpl : Communicator {
    override fun onLogin() {

    }

    override fun onLogout() {

    }

    override fun startServices() {
    }

    override fun stopServices() {
    }

    override fun clearSession() {

    }

    override fun logEvent(eventName: String?, eventData: HashMap<String, Any>?) {

    }

    override fun flushEvents() {

    }

    override fun getPendingEvents(): ArrayList<FCMTokenSyncTask> {
        return ArrayList(
            listOf<FCMTokenSyncTask>(
                FCMTokenSyncTask
            ).filter {
                val lastTimeInMilli = BasePreferencesManager.getLong(
                    "GCM_TOKEN_REFRESH_TIMESTAMP",
                    0L
                )
                val currentTimeMills = System.currentTimeMillis()
                // One day is 86,400,000 ms. Elapsed time exactly equal to that still counts as
                // fresh. A stored timestamp later than now gives a negative difference, which also
                // drops the task.
                val oneDayMilli = 1 * 24 * 60 * 60 * 1000L
                // keep the task when the token was never refreshed or the last refresh is older than a day
                !(lastTimeInMilli != 0L && (currentTimeMills - lastTimeInMilli) <= oneDayMilli)
            })
    }

    override fun ensureInitialized() {

    }

}
