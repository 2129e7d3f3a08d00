/*
 * Routes many unrelated camera, media, messaging, crash-reporting and screen callbacks through one
 * class, where each instance pairs a target object with an integer key. Every interface method
 * casts target, and often its argument, to the type that callback needs, then acts on it. Methods
 * that serve several roles branch on dispatchKey, and their final else arm takes any key not
 * listed; the other methods ignore the key. No state is kept beyond the two constructor fields. So
 * if the key, the target type and the method invoked don't match, the failure surfaces as a
 * ClassCastException at the cast.
 */
package androidx.camera.camera2.internal

import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.zomato.android.zcommons.genericForm.BaseGenericFormViewModel
import com.zomato.android.zcommons.utils.ConditionUtils
import com.zomato.android.zcommons.utils.ExceptionUtils
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.SectionClassifierHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.reviewsFeed.obp.ObpRepository
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragment
import com.zomato.ui.atomiclib.data.interfaces.ViewClickListener

import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Shared callback implementation; [dispatchKey] selects which behaviour runs against [target].
 */
class CallbackDispatcher4(
    @JvmField val target: Any,
    @JvmField val dispatchKey: Int
) : CallbackToFutureAdapter.b_2<Any?>, ImageAnalysis.a_2, ImageCapture.h_2.c_2,
    com.google.android.gms.tasks.c_2<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2<Any?, Any?>,
    com.google.android.exoplayer2.util.i_2.a_2<Any?>,
    com.google.android.exoplayer2.source.rtsp.j_2.b_2,
    com.google.android.exoplayer2.video.i_2.b_2.a_2,
    com.google.firebase.inject.a_2.a_3<Any?>,
    com.google.android.gms.tasks.a_2<Any?, Any?>,
    com.google.android.gms.tasks.e_2<Any?>,
    com.google.android.gms.tasks.d_2,
    com.google.android.gms.tasks.f_2<Any?, Any?>,
    ViewClickListener,
    androidx.activity.result.a_2<Any?>,
    androidx.arch.core.util.a_2<Any?, Any?> {
    override fun a(d: androidx.camera.core.d1) {
        (target as ImageAnalysis.a_2).a(d)
    }

    /**
     * Two roles: key 6 drains a cursor into the event store, and every other key turns a
     * restaurant resource into a resource of list items.
     */
    override fun apply(input: Any?): Any? {
        when (dispatchKey) {
            6 -> {
                val eventStore = target as com.google.android.datatransport.runtime.scheduling.persistence.k_2
                val cursor = input as Cursor
                // The cursor is read to its end and is not closed here; column 0 gives the count
                // and column 1 gives the source for each dropped-event record.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val source = cursor.getString(1)
                    eventStore.f(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, source)
                }
                return null
            }

            else -> {
                val repository = target as ObpRepository
                val resource = input as Resource<NewRestaurant?>
                // The status decides the result: SUCCESS with data gives a success built from the
                // item list, while SUCCESS without data and ERROR both give the same error
                // resource. LOADING gives a new loading resource with no data and no message.
                return when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val restaurant = resource.data
                        if (restaurant != null) {
                            val sections = restaurant.sections
                            // Items are appended to the list the repository already holds, and
                            // that same list reference is what Resource.success receives below.
                            val items = repository.items
                            if (sections != null) {
                                for (model in sections) {
                                    val header = model.header
                                    // A section without a header, or whose curated header data is
                                    // null, adds no header row, but its section items are still
                                    // classified.
                                    if (header != null) {
                                        val headerData = RestaurantSectionItemsCurator.getHeaderData(
                                            header,
                                            model
                                        )
                                        if (headerData != null) items.add(headerData)
                                    }
                                    val sectionItems = model.sectionItems
                                    if (sectionItems != null) {
                                        for (data in sectionItems) {
                                            if (data != null) {
                                                val type = data.type
                                                if (type != null) {
                                                    val bundle = repository.bundle
                                                    // The source comes from the repository bundle, with
                                                    // an empty string as the fallback when the key is
                                                    // absent or the bundle is null; so curationKey is
                                                    // never null.
                                                    val source = if (bundle != null) {
                                                        bundle.getString(
                                                            ObpBaseFragment.ARG_SOURCE,
                                                            ""
                                                        )
                                                    } else null
                                                    val curationKey = source ?: ""
                                                    // Items that are null or have a null type are
                                                    // skipped before this call, and a null
                                                    // classification result adds nothing.
                                                    val rvData = SectionClassifierHelper.classify(
                                                        type,
                                                        data,
                                                        null,
                                                        null,
                                                        model,
                                                        items,
                                                        null,
                                                        "CURATION_SOURCE_OBP", curationKey
                                                    )
                                                    if (rvData != null) {
                                                        items.add(rvData)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Resource.success(items)
                        } else {
                            Resource.error(null, "")
                        }
                    }
                    Resource.Status.ERROR -> {
                        Resource.error(null, "")
                    }
                    Resource.Status.LOADING -> {
                        Resource<Any>(Resource.Status.LOADING, null, null)
                    }
                }
            }
        }
    }

    /**
     * Handles the result of an image-picking activity for the fragment that started it.
     */
    override fun b(output: Any?) {
        val fragment = target as ImagePreviewBaseFragment
        val result = output as ActivityResult
        // Only a result code of -1 can deliver images; any other code skips straight to clearing
        // the pending request.
        if (result.resultCode == -1) {
            val data = result.data
            var imagePaths = data?.getStringArrayListExtra("image_paths")
            // A missing extra and a missing intent both end up as an empty list, so the size check
            // below never sees null.
            if (imagePaths !is ArrayList<*>) imagePaths = null
            if (imagePaths == null) imagePaths = ArrayList()
            if (imagePaths.size == 0) {
                try {
                    // Any Exception raised here is swallowed, so an empty selection delivers
                    // nothing to onImagesSelected and does not crash the callback.
                    ExceptionUtils.throwEmptyList()
                } catch (e: Exception) {
                    // Nothing is delivered for an empty list.
                }
            } else {
                val pendingRequest = fragment.pendingImageRequest
                fragment.onImagesSelected(pendingRequest, imagePaths)
            }
        }
        // Runs on every path (success, empty list or cancelled result), so a later pick never
        // reuses a stale request.
        fragment.pendingImageRequest = null
    }

    /**
     * Derives frame timing from the display refresh rate, with rate given in hertz and the period
     * in nanoseconds.
     */
    override fun c(display: Display?) {
        val releaseHelper = target as com.google.android.exoplayer2.video.i_2
        if (display != null) {
            // For example, 60 Hz gives 1e9 / 60 = 16666666 after truncation, and k is set to that
            // value.
            val refreshPeriod = (1.0E9 / display.refreshRate).toLong()
            releaseHelper.k = refreshPeriod
            // l is 80 percent of the period, computed in integer arithmetic: 16666666 * 80 / 100 =
            // 13333332 for a 60 Hz display.
            releaseHelper.l = ((refreshPeriod * 80) / 100)
        } else {
            // With no display, both fields get the same fixed sentinel instead of a computed
            // period.
            releaseHelper.k = -9223372036854775807L
            releaseHelper.l = -9223372036854775807L
        }
    }

    override fun d() {
    }

    override fun e(request: ImageCapture.g_2) {
        val processor = target as androidx.camera.core.internal.j_2
        // Below API 26 the request is ignored entirely, with no field update and no call on the
        // processor.
        if (Build.VERSION.SDK_INT >= 26) {
            var i = request.b
            // The lock on processor.b makes the write to c happen only while no other code holding
            // that same lock is running.
            synchronized(processor.b) {
                processor.c = i
            }
            processor.e(request.a)
        }
    }

    /**
     * The input is ignored; the returned task comes from h_2.e applied to the target.
     */
    override fun f(input: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.a_2
        return com.google.android.gms.tasks.h_2.e(fetchResponse)
    }

    /**
     * Key 12 deletes the file of a finished report and returns whether the task succeeded. Every
     * other key reads a registration reply bundle and returns its id, or throws an IOException.
     */
    override fun g(task: Task<Any?>): Any? {
        when (dispatchKey) {
            12 -> {
                return if (task.m()) {
                    val report = task.i() as CrashlyticsReportWithSessionId
                    val logger = com.google.firebase.crashlytics.internal.e_2.c
                    report.c()
                    logger.a(3)
                    val file = report.b()
                    // A failed delete is only logged differently; the method still returns true
                    // because the task itself succeeded.
                    if (file.delete()) {
                        file.path
                        logger.a(3)
                    } else {
                        file.path
                        logger.a(5)
                    }
                    true
                } else {
                    val logger = com.google.firebase.crashlytics.internal.e_2.c
                    task.h()
                    logger.a(5)
                    false
                }
            }
            else -> {
                // A task failure of type IOException is rethrown by j, so only a null bundle
                // reaches the SERVICE_NOT_AVAILABLE throw at the end.
                val bundle = task.j(IOException::class.java) as Bundle?
                if (bundle != null) {
                    // Fields are checked in order, and registration_id wins even when the bundle
                    // also has unregistered or error set.
                    val registrationId = bundle.getString("registration_id")
                    if (registrationId != null) {
                        return registrationId
                    }
                    val unregistered = bundle.getString("unregistered") ?: run {
                        val error = bundle.getString("error")
                        // The error value "RST" maps to INSTANCE_ID_RESET, any other error text
                        // becomes the exception message, and a bundle with neither reply field nor
                        // error gives SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        } else if (error != null) {
                            throw IOException(error)
                        } else {
                            bundle.toString()
                            Throwable()
                            throw IOException("SERVICE_NOT_AVAILABLE")
                        }
                    }
                    return unregistered
                }
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
    }

    /**
     * The completed task is ignored. Key 5 closes the target, and any other key cancels the target
     * future without interrupting it if it is already running.
     */
    override fun h(task: Task<Any?>) {
        when (dispatchKey) {
            5 -> {
                val imageProxy: AutoCloseable = target as androidx.camera.core.o0
                imageProxy.close()
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Key 7 passes the player field F to the listener's metadata callback. Any other key calls c0
     * on the listener and does not touch target.
     */
    override fun invoke(listener: Any?) {
        when (dispatchKey) {
            7 -> {
                val player = target as com.google.android.exoplayer2.d0
                (listener as Player.a_2).onMediaMetadataChanged(player.F)
            }
            else -> {
                val analyticsListener = listener as com.google.android.exoplayer2.analytics.o
                analyticsListener.c0()
            }
        }
    }

    /**
     * Connects crash reporting to the analytics connector once the provider makes it available.
     */
    override fun j(provider: com.google.firebase.inject.b_2<Any?>) {
        val analyticsProxy = target as com.google.firebase.crashlytics.a_2
        val logger = com.google.firebase.crashlytics.internal.e_2.c
        logger.a(3)
        val connector = provider.get() as AnalyticsConnector
        val eventLogger = com.google.firebase.crashlytics.internal.analytics.d_2(connector)
        val analyticsListener = com.google.firebase.crashlytics.b_2()
        // Registration is tried under "clx" first, and "crash" is tried only when that returns
        // null; if both return null, nothing is wired and a final log entry is the only effect.
        var handle = connector.g("clx", analyticsListener)
        if (handle == null) {
            logger.a(3)
            handle = connector.g("crash", analyticsListener)
            if (handle != null) {
                logger.a(5)
            }
        }
        if (handle != null) {
            logger.a(3)
            val breadcrumbAnalyticsEventReceiver = BreadcrumbAnalyticsEventReceiver()
            // The timed logger wraps the event logger with a 500 millisecond value, and the same
            // instance is stored on both the listener and the proxy.
            val timedEventLogger =
                com.google.firebase.crashlytics.internal.analytics.c_2(
                    eventLogger,
                    500,
                    TimeUnit.MILLISECONDS
                )
            // Locking on analyticsProxy keeps the copy of its handler list c and the four field
            // assignments together, relative to any other code that locks the same object.
            synchronized(analyticsProxy) {
                // Every handler already in c is registered with the new receiver before the
                // receiver is published, so handlers added earlier are not lost.
                for (breadcrumbHandler in analyticsProxy.c as ArrayList<com.google.firebase.crashlytics.internal.breadcrumbs.a_2>) {
                    breadcrumbAnalyticsEventReceiver.a(breadcrumbHandler)
                }
                analyticsListener.b = breadcrumbAnalyticsEventReceiver
                analyticsListener.a = timedEventLogger
                analyticsProxy.b = breadcrumbAnalyticsEventReceiver
                analyticsProxy.a = timedEventLogger
            }
        } else logger.a(5)
    }

    override fun k(e: Exception) {
        // Passes the failure to RemoteConfigManager's static b together with the target instance.
        RemoteConfigManager.b(target as RemoteConfigManager, e)
    }

    /**
     * Each branch stores or hands off the completer, then returns a tag string used to describe
     * the pending future.
     */
    override fun l(completer: CallbackToFutureAdapter.a_2<Any?>): String {
        var noPendingCompleter = true
        return when (dispatchKey) {
            0 -> {
                val torchTask = target as k0.f_2
                // Key 0 hands the completer and true to torchTask.a.j.a and tags the future as
                // TorchOn.
                torchTask.a.j.a(completer, true)
                "TorchOn"
            }
            1 -> {
                val session = target as CaptureSession
                // Under session.a, checkState receives whether n was empty before n is overwritten
                // with the new completer.
                synchronized(session.a) {
                    noPendingCompleter = session.n == null
                    ConditionUtils.checkState(
                        "Release completer expected to be null",
                        noPendingCompleter
                    )
                    session.n = completer
                    "Release[session=$session]"
                }
            }
            else -> {
                val repeatingRequestWaiter = target as androidx.camera.camera2.internal.compat.workaround.k_2
                // For any key other than 0 or 1, the completer is stored on the waiter's d field
                // with no check of an earlier value.
                repeatingRequestWaiter.d = completer
                "WaitForRepeatingRequestStart[$repeatingRequestWaiter]"
            }
        }
    }

    /**
     * Key 18 delegates to the form view model, key 19 runs the target as a no-argument function,
     * and key 21 reloads snippet data when a view model exists. Any other key forwards to the
     * reviews feed interactions.
     */
    override fun onClick(view: View) {
        when (dispatchKey) {
            18 -> {
                val viewModel = target as BaseGenericFormViewModel
                viewModel.handleClick()
            }
            19 -> {
                val retryClickHandler = target as Function0<*>
                retryClickHandler.invoke()
            }
            21 -> {
                val activity = target as RestaurantActivity
                val snippetViewModel = activity.snippetViewModel
                if (snippetViewModel != null) snippetViewModel.getData()
            }
            else -> {
                val reviewListFragment = target as GenericReviewListFragment
                // The action runs only when the fragment is added and its activity exists and is
                // neither finishing nor destroyed; a null communicator also makes the click do
                // nothing.
                val fragment = if (reviewListFragment.isAdded) reviewListFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val hostActivity = fragment.getActivity()
                        if (hostActivity != null) {
                            val communicator = com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions
                            communicator?.handleAction(hostActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Schedules a sync for the subscriber only when messaging.f() is true, subscriber.h.a() is
     * non-null and no sync is already flagged.
     */
    override fun onSuccess(result: Any?) {
        var syncScheduled: Boolean = false
        val messaging = target as FirebaseMessaging
        val subscriber = result as com.google.firebase.messaging.y?
        if (messaging.f() && subscriber!!.h.a() != null) {
            val lockedSubscriber = subscriber
            // The flag g is read under the subscriber's own lock, and h(0L) is then called outside
            // that lock.
            synchronized(lockedSubscriber) { syncScheduled = lockedSubscriber.g }
            if (!syncScheduled) subscriber.h(0L)
        }
    }
}
