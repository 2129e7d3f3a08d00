/*
 * Bundles many unrelated callbacks into one class: each override casts `first` and `second` to the
 * types its callback needs and then acts on them, so a caller must build the object with values
 * that match the interface it is handed to, or the cast throws a ClassCastException. Only the Task
 * continuation reads `kind`, choosing between two branches. The callbacks cover an app-events
 * shake handler, location-failure handling, a database check for stored events, future completion,
 * a critical section, clicks, an analytics listener call, an activity result and a menu action.
 */
package androidx.camera.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.partner.dining.R
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationUtils
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoriesViewModel
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.ResourceFactory
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.FormBody
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.GenericResponseCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.wallet.ZWalletLoadMoreViewHolder

/**
 * `kind` selects the branch in `then` and is ignored elsewhere; `first` and `second` are untyped
 * payloads whose meaning depends on which callback runs.
 */
class i1(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2<Any?, Any?>,
    com.google.android.exoplayer2.util.i_2.a_2<Any?>,
    Continuation<Any?, Any?>,
    OnFailureListener,
    ActivityResultCallback<Any?>,
    androidx.appcompat.widget.r0.c_2,
    BaseNitroOverlay.OverlayClickListener {
    /**
     * Each stage is wrapped in a CrashShieldHandler check on a class, and any Throwable is passed
     * to CrashShieldHandler.a with that class instead of propagating out of the shake event.
     */
    override fun onShake() {
        val appSettings = this.first as com.facebook.internal.l_2?
        val appId = this.second as String
        val codelessClass = com.facebook.appevents.codeless.b_2::class.java
        if (!CrashShieldHandler.b(codelessClass)) {
            try {
                var settingEnabled = false
                // A null settings object counts as disabled, so nothing is started without
                // settings.
                val eventsEnabled = appSettings != null && appSettings.h
                val settingsClass = com.facebook.q::class.java
                if (!CrashShieldHandler.b(settingsClass)) {
                    try {
                        com.facebook.q.a.d()
                        // If this lookup throws, `settingEnabled` stays false and the later block
                        // is skipped.
                        settingEnabled = com.facebook.q.g.a()
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(settingsClass, th)
                    }
                }
                // Both conditions must hold; for example, events enabled with the setting off does
                // nothing.
                if (eventsEnabled && settingEnabled) {
                    val codeless = com.facebook.appevents.codeless.b_2.a
                    if (!CrashShieldHandler.b(codeless)) {
                        try {
                            // start the session check only once
                            if (!com.facebook.appevents.codeless.b_2.h) {
                                // The flag is set before the task is submitted, so later shakes
                                // skip the submit even while the first task is still pending.
                                com.facebook.appevents.codeless.b_2.h = true
                                com.facebook.e_2.c().execute(androidx.appcompat.widget.d1(appId, 12))
                            }
                        } catch (th2: Throwable) {
                            CrashShieldHandler.a(codeless, th2)
                        }
                    }
                }
            } catch (th3: Throwable) {
                CrashShieldHandler.a(codelessClass, th3)
            }
        }
    }

    override fun onFailure(e: Exception) {
        val deviceLocationFetcher = this.first as DeviceLocationFetcher
        val activity = this.second as Activity
        // When the last priority equals the current location mode, permission is granted and
        // location mode is on, the failure is not reported; the fetch is simply retried.
        if (deviceLocationFetcher.lastPriority == LocationService.locationMode && LocationService.hasLocationPermission() && LocationService.isLocationModeOn) {
            deviceLocationFetcher.fetchCurrentLocation()
            return
        }
        if (e is ResolvableApiException) {
            try {
                deviceLocationFetcher.communicator?.onStartLocation()
                // The counter is shared and is incremented before the activity and keepAlive
                // checks, so attempts count even when no dialog can be shown.
                ViewModelCoroutineUtils.locationResolutionAttempts++
                if (!LocationUtils.isActivityDestroyed(activity) && deviceLocationFetcher.config.keepAlive) {
                    // after 20 attempts the resolution dialog is no longer shown
                    if (ViewModelCoroutineUtils.locationResolutionAttempts <= 20) {
                        // `config.updateCount` is passed as the request code, so the activity
                        // result must be matched against that value.
                        e.startResolutionForResult(
                            activity,
                            deviceLocationFetcher.config.updateCount
                        )
                    } else {
                        // From the 21st attempt onward the fetcher asks for permission through the
                        // communicator instead of showing the resolution dialog.
                        deviceLocationFetcher.communicator?.requestPermission(activity)
                    }
                }
            } catch (e: IntentSender.SendIntentException) {
                // A failed launch is handled like a non-resolvable error: the message, which may
                // be null, is reported and locations gathered so far are discarded.
                deviceLocationFetcher.communicator?.onLocationError(e.message)
                deviceLocationFetcher.collectedLocations.clear()
            }
        } else {
            deviceLocationFetcher.communicator?.onLocationError(e.message)
            deviceLocationFetcher.collectedLocations.clear()
        }
    }

    override fun apply_2(o: Any?): Any? {
        val eventStore = this.first as com.google.android.datatransport.runtime.scheduling.persistence.k_2
        val transportContext = this.second as TransportContext
        val db = o as SQLiteDatabase
        val contextId = com.google.android.datatransport.runtime.scheduling.persistence.k_2.i(db, transportContext)
        // No context row means no events can belong to it, so FALSE is returned without querying
        // the events table.
        if (contextId == null) {
            return java.lang.Boolean.FALSE
        }
        val eventDb = eventStore.h()
        val valueOf = contextId.toString()
        // `LIMIT 1` makes the query stop at the first matching row; the cursor and the p0 object
        // are handed to k_2.o, whose result is cast to Boolean.
        return com.google.android.datatransport.runtime.scheduling.persistence.k_2.o(
            eventDb.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(valueOf)),
            androidx.camera.camera2.internal.p0(6)
        ) as Boolean
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val atomicReference = this.first as AtomicReference<Any?>
        val str = this.second as String
        // Storing the completer in the shared reference lets whoever holds that reference complete
        // the future later.
        atomicReference.set(completer)
        // The returned value serves as the future's debug label; for example, "capture" becomes
        // "capture-status".
        return str + "-status"
    }

    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            5 -> {
                val context = this.first as Context
                val intent = this.second as Intent
                // `task.result` is cast to Int, so this throws if the result is not an Int; only
                // the value 402 combined with f_2.a() returning true leads to a new task.
                if (com.google.android.gms.common.util.f_2.a() && (task.result as Int) == 402) {
                    return com.google.firebase.messaging.h_2.a(context, intent)
                        .f(androidx.profileinstaller.f_2(3), androidx.camera.camera2.internal.u0(23))
                }
                // In every other case the original task is returned unchanged, so its outcome
                // passes straight through.
                return task
            }
            else -> {
                // This branch runs for any `kind` other than 5.
                val requests = this.first as com.google.firebase.messaging.q
                val str = this.second as String
                // Removal happens while holding the lock on the object that owns `b`.
                synchronized(requests) {
                    requests.b.remove(str)
                }
                // Returning the same task lets later continuations see the original result after
                // the entry is removed.
                return task
            }
        }
    }

    override fun execute(): Any? {
        val worker = this.first as com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2
        @Suppress("UNCHECKED_CAST")
        worker.c.z(this.second as Iterable<Nothing>)
        // The critical section produces no value, so null is returned.
        return null
    }

    override fun onClick() {
        val viewHolder = this.first as ZWalletLoadMoreViewHolder
        val listener = this.second
        // `second` is forwarded as-is; the view holder does no checks of its own here.
        viewHolder.interaction.onLoadMoreClicked(listener)
    }

    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.analytics.o).Q()
    }

    override fun onActivityResult(result: Any?) {
        val context = this.first as Context
        val zStoriesParentFragment = this.second as ZStoriesParentFragment
        // null when the system setting could not be read
        val animationsEnabled = try {
            // A duration scale of 0 means animations are turned off; the default of 1.0 applies
            // when the setting is missing, so for example 0.5 still counts as enabled.
            Settings.System.getFloat(
                context.getContentResolver(),
                "animator_duration_scale",
                1.0f
            ) != 0.0f
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            null
        }
        // Only an explicit false takes this path; a null from a failed read falls through to
        // normal handling.
        if (animationsEnabled == false) {
            (if (zStoriesParentFragment.isAdded) zStoriesParentFragment else null)?.let {
                val activity = it.activity
                // The activity is finished only when the fragment is added and its activity is
                // neither finishing nor destroyed; in every case inside this block the stories are
                // not handled.
                if (activity != null && (!(activity.isFinishing || activity.isDestroyed))) {
                    zStoriesParentFragment.activity?.finish()
                    return
                }
                return
            }
            return
        }
        val zStoriesViewModel: ZStoriesViewModel? = zStoriesParentFragment.storiesViewModel
        // The current LiveData value is handled again if present; a missing view model or value
        // makes this a no-op.
        zStoriesViewModel?.storiesLiveData?.value?.let {
            zStoriesParentFragment.handleResource(it)
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        val it = this.first as PaymentOptionsActivity
        val paymentOption = this.second as PaymentOption
        val paymentOptionsActivity =
            it
        // Any other menu item id is ignored.
        if (menuItem.itemId == R.id.action_remove_upi_option) {
            val paymentOptionsViewModel = paymentOptionsActivity.viewModel
            val id = paymentOption.getId().toString()
            val formBuilder = FormBody.Builder()
            HandlerRegistry.addFormFieldIfPresent(formBuilder, "vpa_id", id)
            val body = formBuilder.build()
            val repository: PaymentOptionsRepository = paymentOptionsViewModel.repository
            // The loading state is posted before the request is enqueued, so observers see
            // progress before the response callback runs.
            repository.removeVpaLiveData.k(ResourceFactory.loading())
            // When the SDK holds no payment methods repository, no delete request is sent.
            PaymentsSdk.paymentMethodsRepository?.deleteVpa(body)
                ?.enqueue(GenericResponseCallback(repository))
            // The tap is tracked with the option id whether or not a request was sent.
            ReviewsFeedUtils.trackEvent("SDKPaymentOptionsRemoveVPATapped", paymentOption.getId().toString())
        }
    }
}
