/*
 * Checks that three new-token calls on the messaging service, the first with an empty token, leave
 * exactly one token-sync work item under the worker's unique tag, still waiting to run.
 * WorkManager is initialised for the test with one background thread, so its tasks run in order
 * and the query sees them all.
 */
package com.zomato.notifications

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zomato.notifications.services.ZomatoFirebaseMessagingService
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    @Test
    fun aNewTokenQueuesOneTokenSyncThatWaitsForANetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // One background thread runs WorkManager's tasks in order (its database is not opened on
        // the main thread).
        val worker = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).build())
        val service = Robolectric.buildService(ZomatoFirebaseMessagingService::class.java).create().get()

        // The empty token comes first. The assertions only check that the three calls end as one
        // work item, whatever their tokens.
        service.onNewToken("")
        service.onNewToken("token-1")
        service.onNewToken("token-2")

        // get() blocks until the query has run on the worker thread, after the enqueues submitted
        // before it.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FCMTokenSyncWorker.TAG).get()
        assertEquals(1, work.size)
        // The single item is still ENQUEUED, waiting, rather than running or finished.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
