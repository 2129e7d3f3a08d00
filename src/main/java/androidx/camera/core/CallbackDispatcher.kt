/*
 * Bundles many unrelated single-method callbacks into one class: an integer kind plus two captured
 * values, first and second, decide what happens, and each callback casts those values to the types
 * it expects. Only apply, invoke and attachCompleter branch on kind. The other overrides read
 * first and second the same way whatever the kind. A kind paired with values of the wrong types
 * fails with a ClassCastException only when the callback runs, not at construction. Apart from the
 * captured objects themselves, no state is kept between calls.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.camera.core

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.utils.CommonsLoadMoreViewHolder
import com.zomato.appupdate.helpers.AppUpdateLogger
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import java.util.Date
import java.util.HashMap

/**
 * The three fields are fixed at construction, and the caller has to pick a kind and values that
 * match the interface method that will actually be invoked.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>,
    ListenerSet.Event<Any?>,
    Deferred.DeferredHandler<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    BaseNitroOverlay.OverlayClickListener,
    OnFailureListener,
    androidx.arch.core.util.Function<Any?, Any?> {

    /**
     * Kind 3 serves as the event store's database function and returns the list of events; every
     * other kind is handled as the top-up response mapping and returns a Boolean.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            3 -> {
                // Loads a batch of events for the context, topping it up from the other priorities,
                // then attaches the stored metadata to each loaded event.
                val eventStore = first as SQLiteEventStore
                val transportContext = second as TransportContext
                val database = input as SQLiteDatabase
                val config = eventStore.d
                // The unchanged context is loaded first with the full limit from config.c(), and
                // the loop below skips the Priority equal to transportContext.d(), so that
                // priority is not loaded twice.
                val events = eventStore.l(database, transportContext, config.c())
                for (priority in Priority.values()) {
                    if (priority != transportContext.d()) {
                        // With a limit of 100 and 70 events already loaded, remaining is 30, so
                        // the next priority adds at most 30; once the list reaches the limit the
                        // loop stops early.
                        val remaining = config.c() - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(eventStore.l(database, transportContext.e(priority), remaining))
                    }
                }
                val metadataByEventId = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
                // Event ids are appended straight into the selection text rather than bound as
                // arguments, so ids 5, 9 and 12 give event_id IN (5,9,12).
                val query = StringBuilder("event_id IN (")
                for (i in 0 until events.size) {
                    query.append((events[i] as PersistedEvent).b())
                    if (i < events.size - 1) {
                        query.append(',')
                    }
                }
                query.append(')')
                // metadataByEventId is handed to the callback built here and read by the loop
                // below, so this query has to run before that loop.
                SQLiteEventStore.o(
                    database.query(
                        "event_metadata",
                        arrayOf("event_id", "name", "value"),
                        query.toString(),
                        null,
                        null,
                        null,
                        null
                    ),
                    androidx.camera.core.impl.u(metadataByEventId, 2)
                )
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as PersistedEvent
                    // Events without any metadata rows stay in the list unchanged.
                    if (!metadataByEventId.containsKey(event.b())) {
                        continue
                    }
                    // Each metadata name and value pair is added to a builder for the event, and
                    // iterator.set replaces the entry in place, so the list keeps its load order
                    // and each event keeps its b() and c() values.
                    val eventBuilder = event.a().i()
                    for (metadata in metadataByEventId[event.b()]!!) {
                        eventBuilder.a(metadata.a, metadata.b)
                    }
                    iterator.set(
                        com.google.android.datatransport.runtime.scheduling.persistence.b_2(
                            event.b(),
                            event.c(),
                            eventBuilder.c()
                        )
                    )
                }
                return events
            }

            else -> {
                // Maps a top-up response to whether it succeeded, updating the overlay state on the way.
                val viewModel = first as TopUpWalletViewModel
                val resources = second as Resources
                val resource = input as Resource<*>
                val overlayState = viewModel.pageState
                var isSuccess = false
                // The branch depends on the status ordinal, not on the enum constant, so
                // reordering that enum would change which branch runs; only ordinal 0 with a
                // response status of exactly "success" returns true.
                when (resource.status.ordinal) {
                    0 -> {
                        overlayState.k(3)
                        val response = resource.data as GSONGenericResponseObject?
                        if (response?.status == "success") {
                            isSuccess = true
                        } else {
                            // A non-null server message goes to errorToastLiveData; otherwise the
                            // generic showErrorMessage path runs, including when the response
                            // itself is null.
                            val message = response?.message
                            if (message != null) {
                                viewModel.errorToastLiveData.k(message)
                            } else {
                                viewModel.showErrorMessage(resources)
                            }
                        }
                    }
                    1 -> {
                        overlayState.k(3)
                        viewModel.showErrorMessage(resources)
                    }
                    2 -> overlayState.k(1)
                    else -> throw NoWhenBranchMatchedException()
                }
                return isSuccess
            }
        }
    }

    override fun execute(): Any? {
        val uploader = first as com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2
        val transportContext = second as TransportContext
        return uploader.c.o0(transportContext)
    }

    /**
     * When task.m() is true, the status and the captured fetch time are recorded; otherwise g() is
     * called for a throttled fetch and f() for any other exception, and nothing happens when there
     * is no exception. The same task is returned either way.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = first as ConfigFetchHandler
        val fetchTime = second as Date
        if (task.m()) {
            val metadataClient = fetchHandler.h
            // Both keys are written in one edit while holding metadataClient.b, so code
            // synchronized on the same object never sees one key updated without the other.
            synchronized(metadataClient.b) {
                metadataClient.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.h()
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.h.g()
                } else {
                    fetchHandler.h.f()
                }
            }
        }
        return task
    }

    override fun onComplete(task: Task<Any?>) {
        EnhancedIntentService.a(first as EnhancedIntentService, second as Intent, task)
    }

    /**
     * Kind 4 calls o0, kind 5 calls f0, and every other kind, including ones not meant for
     * listeners, calls h0.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            4 -> (listener as com.google.android.exoplayer2.analytics.o).o0()
            5 -> (listener as com.google.android.exoplayer2.analytics.o).f0()
            else -> (listener as com.google.android.exoplayer2.analytics.o).h0()
        }
    }

    /**
     * One provider fans out to two handlers, first before second; if the first handler throws, the
     * second is never called.
     */
    override fun handle(provider: Provider<Any?>) {
        val firstHandler = first as Deferred.DeferredHandler<Any?>
        val secondHandler = second as Deferred.DeferredHandler<Any?>
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    override fun onFailure(exception: Exception) {
        // A null logger drops the failure without any logging; the metadata map is passed on as it
        // is.
        val logger = first as AppUpdateLogger?
        val metadata = second as HashMap<String, Any>
        logger?.logError("APP_UPDATE_INFO_FAILED", exception, metadata)
    }

    /**
     * The returned string is only a label for the future; kind 0 schedules CameraX initialization,
     * and any other kind parks the completer on the surface so it can be resolved later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        when (kind) {
            0 -> {
                val cameraX = first as CameraX
                val appContext = second as Context
                val executor = cameraX.d
                // The start time is taken before the task is queued and passed to it, using
                // elapsedRealtime, which is not affected by wall-clock changes.
                val startRealtime = SystemClock.elapsedRealtime()
                executor.execute(r(cameraX, appContext, executor, completer, startRealtime))
                return "CameraX initInternal"
            }

            else -> {
                val surface = first as androidx.camera.core.processing.h_2
                val size = second as Size
                // Whoever holds the surface can later complete the future through n; the label
                // carries the size and hash code to tell such futures apart.
                surface.n = completer
                return "SettableFuture size: " + size + " hashCode: " + surface.hashCode()
            }
        }
    }

    /**
     * second is passed to the retry callback exactly as captured, whatever its type, and may be
     * null.
     */
    override fun onOverlayClick() {
        val holder = first as CommonsLoadMoreViewHolder
        holder.interaction.onRetryClicked(second)
    }
}
