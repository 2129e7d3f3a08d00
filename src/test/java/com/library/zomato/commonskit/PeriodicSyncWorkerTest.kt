/*
 * Runs the periodic sync worker once, synchronously, under Robolectric and checks the result it
 * reports for a given stored token refresh timestamp. setUp points the shared preferences helper
 * at the app's settings file and sets the measurement communicator before each test. tearDown sets
 * the preferences back to null, so later test classes start without them. runWorker builds worker
 * parameters whose executors run each task on the calling thread, so doWork returns only after all
 * of its work has run.
 */
package com.library.zomato.commonskit

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.jalmevel.mxdiningv2.app.communicators.CommonsKitCommunicatorImpl
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class PeriodicSyncWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Every BasePreferencesManager read and write in the tests below goes through this file,
        // so it must be set before runWorker or putLong.
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // As the app sets it up at start.
        MeasurementEventKeyProvider.communicator = CommonsKitCommunicatorImpl()
    }

    @After
    fun tearDown() {
        BasePreferencesManager.preferences = null
    }

    private fun runWorker(): ListenableWorker.Result {
        // Runs each Runnable on the thread that submits it, so no task is left waiting on a
        // background thread when doWork returns.
        val direct = Executor { it.run() }
        // The parameters have empty input, no tags, and a run attempt and generation of 0. The two
        // trailing lambdas take progress and foreground updates and return futures that nothing
        // completes.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        return PeriodicSyncWorker(context, parameters).doWork()
    }

    @Test
    fun aTokenSyncedWithinADayLeavesNothingToDo() {
        // A timestamp one minute (60 000 ms) old is well within a day of now, so the worker finds
        // nothing to do.
        BasePreferencesManager.putLong("GCM_TOKEN_REFRESH_TIMESTAMP", System.currentTimeMillis() - 60_000L)

        assertEquals(ListenableWorker.Result.success(), runWorker())
    }

    @Test
    fun aTokenSyncThatCannotGetATokenMakesTheRunRetry() {
        // Never synced: the token sync task is pending, and with no Firebase app here it gets no token.
        BasePreferencesManager.remove("GCM_TOKEN_REFRESH_TIMESTAMP")

        assertEquals(ListenableWorker.Result.retry(), runWorker())
    }
}
