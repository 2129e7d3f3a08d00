/*
 * Bundles several unrelated deferred actions into one Runnable. The action is picked by the
 * integer a, and the three captured objects b, c and d are used differently by each action. The
 * constructor only stores the values, and all type checking happens inside run through casts. So
 * the caller must pair each selector value with objects of exactly the types that branch casts to,
 * or run fails with ClassCastException. Instances share no state with each other, but branch 6
 * keeps a found view in a caller-supplied Ref so later runs reuse it.
 */
package androidx.camera.camera2.internal

import android.app.Application
import android.content.Context
import android.view.View
import androidx.camera.core.CameraControl
import androidx.camera.core.internal.ImmutableZoomState
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.partner.dining.R
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.v1.ApplicationProcessState
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.popups.HideOnAnimationEndListener
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.ScratchCardGameSnippet
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AssetPosition
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetType31View as V3ImageTextSnippetType31
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several small tasks, chosen by [a], on the captured values [b], [c] and [d].
 */
class u2(b: Any?, a: Int, c: Any?, d: Any?) : Runnable {
    /**
     * Branch selector, fixed at construction and read on every run; note that it is the second
     * constructor argument, not the first.
     */
    @JvmField
    val a: Int = a

    /**
     * b, c and d are untyped here; their meaning, and whether null is allowed, depends entirely on
     * the branch chosen by a.
     */
    @JvmField
    val b: Any? = b

    @JvmField
    val c: Any? = c

    @JvmField
    val d: Any? = d

    /**
     * Nothing is cached between calls, so running the same instance twice repeats its branch's
     * side effects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            0 -> {
                // Zoom request: the completer is failed here only on the inactive path; on the
                // active path it is passed on without being completed in this method.
                val zoomControl = b as v2
                val completer = c as CallbackToFutureAdapter.Completer<Void>
                val requestedZoomState = d as androidx.camera.core.p1
                if (!zoomControl.f) {
                    // Camera is inactive: reset the zoom ratio and cancel the request
                    val resetZoomState = synchronized(zoomControl.c) {
                        // The ratio write and the ImmutableZoomState snapshot share one lock on c,
                        // so the published state holds the 1.0f just written rather than a value
                        // another thread changed in between.
                        zoomControl.c.d(1.0f)
                        ImmutableZoomState.d(zoomControl.c)
                    }
                    zoomControl.b(resetZoomState)
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // The requested state is published before the completer is handed to e
                    // together with requestedZoomState.c(); a.u() is the last step.
                    zoomControl.b(requestedZoomState)
                    zoomControl.e.c(requestedZoomState.c(), completer)
                    zoomControl.a.u()
                }
            }
            1 -> {
                b as androidx.room.n
                c as String
                d as List<*>
                throw NullPointerException()
            }
            2 -> {
                val context = b as Context
                val settingsKey = c as String
                val applicationId = d as String
                // Read cached app settings, then store freshly fetched settings and gatekeepers
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                val settingsJson = sharedPreferences.getString(settingsKey, null)
                var appSettings: com.facebook.internal.l_2? = null
                if (!com.facebook.internal.y.z(settingsJson)) {
                    checkNotNull(settingsJson)
                    // Malformed cached JSON becomes null, so appSettings stays null and the flag
                    // check below is skipped; the cache is still overwritten at the putString
                    // below.
                    val cachedSettings: JSONObject? = try {
                        JSONObject(settingsJson)
                    } catch (e: JSONException) {
                        null
                    }
                    if (cachedSettings != null) {
                        appSettings = FetchedAppSettingsManager.d(applicationId, cachedSettings)
                    }
                }
                // The fetched settings are stored and cached whether or not a cached copy existed,
                // replacing the old string under the same key.
                val fetchedSettings = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.d(applicationId, fetchedSettings)
                sharedPreferences.edit().putString(settingsKey, fetchedSettings.toString()).apply()
                if (appSettings != null) {
                    val j = appSettings.j
                    // The flag f is only ever raised here, from the cached settings' j field being
                    // non-empty, and never cleared.
                    if (!FetchedAppSettingsManager.f && j != null && j.length > 0) {
                        FetchedAppSettingsManager.f = true
                    }
                }
                val gateKeepers = com.facebook.internal.k_2.a()
                val sdkContext = com.facebook.e_2.a()
                val gateKeepersKey = android.support.v4.media.d_2.s(
                    arrayOf<Any?>(applicationId), 1,
                    "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)"
                )
                // Gatekeepers go to their own preferences file, keyed per applicationId, before
                // being registered in memory with k_2.d.
                sdkContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gateKeepersKey, gateKeepers.toString()).apply()
                com.facebook.internal.k_2.d(applicationId, gateKeepers)
                // Activate automatic app event logging when it is enabled
                val applicationContext = com.facebook.e_2.a()
                val appId = com.facebook.e_2.b()
                // Activation runs only when q.b() holds and the context is an Application;
                // otherwise control jumps straight to the final state update.
                if (com.facebook.q.b() && applicationContext is Application) {
                    val application: Application = applicationContext
                    // This exception escapes run, so the fetch state at the end is not updated on
                    // that path.
                    if (!com.facebook.e_2.h()) {
                        throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                    }
                    // The executor is created if still missing; checkNotNull throws
                    // IllegalStateException if it is null even after that.
                    if (!com.facebook.appevents.b_2.d) {
                        if (com.facebook.appevents.i_2.b() == null) {
                            com.facebook.appevents.i_2.a_2.d()
                        }
                        val executor = checkNotNull(com.facebook.appevents.i_2.b())
                        executor.execute(com.facebook.appevents.a_2(0))
                    }
                    // Each guarded block runs only when the crashshield check for its class
                    // returns false, and any Throwable is caught and handed to the crashshield
                    // handler, so one failing block does not stop the later steps.
                    if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.n::class.java)) {
                        try {
                            if (!com.facebook.appevents.n.c.get()) {
                                com.facebook.appevents.n.a.b()
                            }
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.n::class.java, e)
                        }
                    }
                    if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.e_2::class.java)) {
                        try {
                            val appContext = application.applicationContext
                            com.facebook.e_2.c().execute(o(9, appContext, appId))
                            // On-device processing needs all three conditions; its inner catch
                            // keeps a failure there from reaching the outer handler.
                            if (FeatureManager.c(FeatureManager.Feature.OnDeviceEventProcessing) &&
                                com.facebook.appevents.ondeviceprocessing.b_2.a() &&
                                !com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ondeviceprocessing.b_2::class.java)
                            ) {
                                try {
                                    val processingContext = com.facebook.e_2.a()
                                    com.facebook.e_2.c()
                                        .execute(com.facebook.appevents.ondeviceprocessing.a_2(processingContext, appId))
                                } catch (e: Throwable) {
                                    com.facebook.internal.instrument.crashshield.a_2.a(
                                        com.facebook.appevents.ondeviceprocessing.b_2::class.java, e
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.e_2::class.java, e)
                        }
                    }
                    // Runs after both guarded blocks, whatever their outcome.
                    com.facebook.appevents.internal.b_2.b(application, appId)
                }
                // The state is SUCCESS only if c now holds an entry for applicationId, and it is
                // set even when activation was skipped.
                FetchedAppSettingsManager.d.set(
                    if (FetchedAppSettingsManager.c.containsKey(applicationId)) {
                        FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    } else {
                        FetchedAppSettingsManager.FetchAppSettingState.ERROR
                    }
                )
                FetchedAppSettingsManager.a.e()
            }
            3 -> {
                val eventDispatcher = b as MediaSourceEventListener.EventDispatcher
                val listener = c as MediaSourceEventListener
                val loadData = d as com.google.android.exoplayer2.source.r
                // Forwards the load data together with the dispatcher's a and b fields to the
                // listener.
                listener.h(eventDispatcher.a, eventDispatcher.b, loadData)
            }
            4 -> {
                val callable = b as Callable<*>
                val executor = c as Executor
                val completionSource = d as TaskCompletionSource<Any?>
                // A null result or a non-Task result throws inside the try, so, like an exception
                // from call itself, it is handed to completionSource.a instead of escaping run.
                try {
                    (callable.call() as Task<Any?>).f(executor, h2(completionSource, 20))
                } catch (e: Exception) {
                    completionSource.a(e)
                }
            }
            5 -> {
                val transport = b as com.google.firebase.perf.transport.d_2
                val metric = c as com.google.firebase.perf.v1.f_2
                val processState = d as ApplicationProcessState
                // The metric is attached to the builder's b field before the transport receives
                // the builder with the process state.
                val builder = com.google.firebase.perf.v1.g_2.F()
                builder.A()
                com.google.firebase.perf.v1.g_2.A(builder.b, metric)
                transport.d(builder, processState)
            }
            6 -> {
                val successConfetti = b as Ref.ObjectRef<ZLottieAnimationView?>
                val dialogView = c as View
                val customAlertPopupData = d as CustomAlertPopupData
                // The view is looked up once and kept in the shared Ref, so later runs with the
                // same Ref skip findViewById.
                if (successConfetti.element == null) {
                    successConfetti.element = dialogView.findViewById(R.id.success_confetti)
                }
                successConfetti.element?.visibility = View.VISIBLE
                val url = customAlertPopupData.overlayConfettiAnimation?.url
                // Play the confetti only when an animation url is present
                if (url != null && url.length > 0) {
                    successConfetti.element?.setAnimationFromUrl(customAlertPopupData.overlayConfettiAnimation?.url)
                    successConfetti.element?.i()
                    // The listener receives the same Ref, so it works on whichever view the Ref
                    // holds.
                    successConfetti.element?.a(HideOnAnimationEndListener(successConfetti))
                } else {
                    successConfetti.element?.visibility = View.GONE
                }
            }
            7 -> {
                val snippet = b as ScratchCardGameSnippet
                val asset = c as AssetPosition
                val viewNormalLock = d as Ref.ObjectRef<View>
                // If interaction is null the click is dropped, but the touch listener below is
                // still removed; viewNormalLock.element must already be set.
                snippet.interaction?.onAssetClicked(
                    asset.clickAction,
                    viewNormalLock.element.findViewById<View>(R.id.normalLockImage)
                )
                // Clearing the listener means later touches on touchView are no longer handled by
                // whatever listener was set before.
                snippet.touchView?.setOnTouchListener(null)
            }
            8 -> {
                val fragment = b as ZStoryFragmentType4
                // Pure forwarding; the ColorData may be null.
                fragment.showToggleTextAnimation(c as ZTextView, d as ColorData?)
            }
            else -> {
                // Every selector outside 0 through 8 lands here, including negative values.
                val imageData = b as ImageData
                val snippet = c as V3ImageTextSnippetType31
                val imageView = d as ZRoundedImageView
                val height = imageData.height
                // Use the given height, else derive it from the snippet width and the aspect ratio
                val imageHeight = if (height != null) {
                    AtomicViewUtils.dpToPx(height)
                } else {
                    (snippet.measuredWidth / (imageData.aspectRatio ?: 1.0f)).toInt()
                }
                val layoutParams = imageView.layoutParams
                layoutParams.height = imageHeight
                // The width is copied from the snippet, so the image always spans the snippet's
                // measured width.
                layoutParams.width = snippet.measuredWidth
                AtomicViewUtils.loadImage(imageView, imageData, null)
            }
        }
    }
}
