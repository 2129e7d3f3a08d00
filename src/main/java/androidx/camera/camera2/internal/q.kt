/*
 * Bundles many unrelated deferred actions into one Runnable, so a single class can be posted to
 * handlers, executors or listeners. The constructor stores a selector a and two arguments b and c,
 * and run() branches on a, casts b and c to the types that branch expects, and calls into CameraX,
 * WorkManager, the Facebook SDK, ExoPlayer, Firebase Performance or app screens. The caller must
 * pair each selector with arguments of the matching types, or the casts throw ClassCastException
 * when the action runs. Any selector not listed below reaches the final branch, which treats b as
 * an item animator.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.helpers.ThreadHelper
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.viewmodel.AddressRvPayload
import com.zomato.library.locations.address.viewmodel.AddressRvUpdateData
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseItemAnimator
import com.zomato.ui.lib.utils.LayoutUtils
import java.util.ArrayList
import java.util.Random

/**
 * Holds a selector a and two untyped arguments. run() reads them only when it executes, so objects
 * captured here stay referenced until then.
 */
class q(
    val a: Int,
    val b: Any?,
    val c: Any?
) : Runnable {

    @Override
    override fun run() {
        // Each branch is independent; none falls through. A value outside 0–8 and 10–28 goes to
        // the else branch, and the casts there decide whether it succeeds.
        when (a) {
            0 -> {
                val callback = b as CameraCaptureCallback
                val failure = c as CameraCaptureFailure
                // Calls c on the capture callback with the failure, on whatever thread executes
                // this runnable.
                callback.c(failure)
            }
            1 -> {
                val callbackWrapper = b as androidx.camera.camera2.internal.compat.f_2.c_2
                val session = c as CameraCaptureSession
                // Calls onConfigureFailed on the wrapper's field a with the session, so the
                // session callback fires on the thread that runs this runnable.
                callbackWrapper.a.onConfigureFailed(session)
            }
            2 -> {
                val callbackWrapper = b as androidx.camera.camera2.internal.compat.t.b_2
                val device = c as CameraDevice
                // Calls onOpened on the wrapper's field a with the opened device.
                callbackWrapper.a.onOpened(device)
            }
            3 -> {
                val control = b as androidx.camera.camera2.interop.c_2
                @Suppress("UNCHECKED_CAST")
                val completer = c as CallbackToFutureAdapter.a_2<Void>
                // Hands the future completer to b on the control object, which is then responsible
                // for completing it.
                control.b(completer)
            }
            4 -> {
                val imageReader = b as androidx.camera.core.c1
                // The second reader is cast as nullable. The safe call below skips it when absent,
                // so only the first reader is required.
                val previousReader = c as androidx.camera.core.c1?
                val defaults = ImageAnalysis.q

                // Calls b on the current reader first and then on the previous one, when present.
                imageReader.b()

                previousReader?.b()
            }
            5 -> {
                val imageCapture = b as ImageCapture
                val callback = c as ImageCapture.OnImageCapturedCallback
                val defaults = ImageCapture.H
                // The message embeds the use case's toString so the error names which ImageCapture
                // instance had no camera.
                val cameraHasNoCaptureFailError = "Not bound to a valid Camera [$imageCapture]"

                // Built with error code 4 and no cause. The callback receives it through b instead
                // of a thrown exception.
                val useCaseError = ImageCaptureException(
                    4,
                    cameraHasNoCaptureFailError,
                    null
                )

                callback.b(useCaseError)
            }
            6 -> {
                val request = b as ImageCapture.g_2
                val imageProxy = c as androidx.camera.core.o0

                // Passes the image proxy to a on the request's field e.
                request.e.a(imageProxy)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = b as androidx.core.util.a_2<in androidx.camera.core.i_2>
                val surface = c as Surface

                // Wraps the surface in an i_2 created with the value 3 before handing it to the
                // consumer.
                consumer.accept(androidx.camera.core.i_2(3, surface))
            }
            8 -> {
                val node = b as androidx.camera.core.imagecapture.z
                val input = c as androidx.camera.core.imagecapture.t

                val fragment = node.b
                // Must run on the main thread, because the consumer below is reached through the
                // fragment's fields.
                ThreadHelper.checkMainThread()
                fragment.d.e.accept(input)
            }
            10 -> {
                val violation = c as Violation
                // Rethrows the violation on whichever thread runs this runnable, so the failure
                // surfaces there as an uncaught exception.
                throw violation
            }
            11 -> {
                val initializer = b as ProfileInstallerInitializer
                val cxt = c as Context

                // API 28 and above get the handler from b_2.a. Older versions use a plain
                // main-looper Handler. Either way the work below runs on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // max(1000, 1) is 1000, so nextInt yields 0–999 and the delay falls between 5000
                // and 5999 ms, e.g. a draw of 250 gives 5250 ms.
                val upperBound = 5000 + Random().nextInt(
                    Integer.max(1000, 1)
                )

                handler.postDelayed(
                    r(
                        cxt,
                        5
                    ), upperBound.toLong()
                )
            }
            12 -> {
                val worker = b as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = c as com.google.common.util.concurrent.p<ListenableWorker.Result>
                // The check of g and the chosen outcome happen under lock f. Other code that locks
                // f cannot change g between the test and the write to h.
                synchronized(worker.f) {
                    // When g is set, h gets a Retry result and the inner future is ignored.
                    // Otherwise h is set from the inner future through j.
                    if (worker.g) {
                        val future = worker.h
                        future.h(ListenableWorker.Result.Retry())
                    } else {
                        worker.h.j(innerFuture)
                    }
                }
            }
            13 -> {
                val filterFragment = b as FilterV14Fragment
                val view = c as View?

                val instance: FilterV14Fragment.Companion = FilterV14Fragment.Companion
                // The same height is used both for the bottom-sheet behaviour of the parent view
                // and for the view itself.
                val dialogHeight = filterFragment.dialogMaxHeight

                // The parent is looked up only for a non-null view. The cast assumes that parent
                // is a View hosting a BottomSheetBehavior, which from() requires.
                if (view != null) {
                    val parent =
                        view.getParent() as View
                    val behaviour = BottomSheetBehavior.from(parent)
                    behaviour.L(dialogHeight)
                }

                // Passes the view even when it is null, so this helper sees the same argument in
                // both cases.
                ViewUtils.setViewHeight(view, dialogHeight)
                val recyclerView = filterFragment.recyclerView
                // The list and the button row are each reset to a zero bottom margin only if their
                // fragment field is currently non-null.
                if (recyclerView != null) {
                    LayoutUtils.setBottomMargin(recyclerView, 0)
                }
                val buttonsContainer = filterFragment.buttonsContainer
                if (buttonsContainer != null) {
                    LayoutUtils.setBottomMargin(buttonsContainer, 0)
                }
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = b as ArrayList<Pair<*, *>>
                val requests = c as GraphRequestBatch
                // Each request's own callback gets its response first. Every batch-level callback
                // runs only after all of them.
                for (pair in callbacks) {
                    (pair.first as GraphRequest.b_2).a(pair.second as GraphResponse)
                }
                @Suppress("UNCHECKED_CAST")
                for (batchCallback in (requests.e as ArrayList<GraphRequestBatch.a_2>)) {
                    batchCallback.a(requests)
                }
            }
            15 -> {
                val applicationId = b as String
                val event = c as AppEvent

                // Returns without sending when the crash-shield check b reports true for the
                // on-device processing class.
                if (com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ondeviceprocessing.b_2::class.java)) return

                // Any throwable from the send is caught and passed to the crash-shield handler a
                // for the class involved, so the runnable itself never throws from this branch.
                try {
                    val events = listOf(event)
                    if (!com.facebook.internal.instrument.crashshield.a_2.b(RemoteServiceWrapper::class.java)) {
                        try {
                            // Sends the single event as CUSTOM_APP_EVENTS under the given
                            // application id.
                            RemoteServiceWrapper.a.b(
                                RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                applicationId,
                                events
                            )
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a_2.a(RemoteServiceWrapper::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ondeviceprocessing.b_2::class.java, e)
                }
            }
            16 -> {
                val dispatcher = b as DrmSessionEventListener.EventDispatcher
                val listener = c as DrmSessionEventListener
                // Calls G on the listener with the dispatcher's fields a and b.
                listener.G(dispatcher.a, dispatcher.b)
            }
            17 -> {
                val prepareListener = b as AdsMediaSource.b_2
                val mediaPeriodId = c as com.google.android.exoplayer2.source.u.a_2

                val sourcePeriodId = AdsMediaSource.y
                // Reads the ad group index from the period id before the branch throws.
                val adGroupIndex = mediaPeriodId.b
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            18 -> {
                val listenerSet = b as com.google.android.exoplayer2.util.m
                val event = c as com.google.android.exoplayer2.util.m.a_2
                // Passes the result of the listener set's b() to a on the event.
                event.a(listenerSet.b())
            }
            19 -> {
                val dispatcher = b as com.google.android.exoplayer2.video.n.a_2
                val videoSize = c as com.google.android.exoplayer2.video.o

                val i2 = com.google.android.exoplayer2.util.w.a
                val listener = dispatcher.b
                // Delivers the new video size to the dispatcher's listener, field b.
                listener.onVideoSizeChanged(videoSize)
            }
            20 -> {
                val prefsHolder = b as com.google.firebase.perf.config.u
                val context = c as? Context

                // Creates the preferences only once. A later run with prefs already set, or with a
                // null or non-Context argument from the safe cast, does nothing. Mode 0 is
                // Context.MODE_PRIVATE.
                if (prefsHolder.a == null && context != null) {
                    prefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            21 -> {
                val appStartTrace = b as AppStartTrace
                val builder = c as com.google.firebase.perf.v1.j_2.b_2
                val handler = appStartTrace.b
                // Builds the trace metric from the builder with y() and casts it to j_2 before
                // sending it.
                val traceMetric = builder.y() as com.google.firebase.perf.v1.j_2
                val appState = ApplicationProcessState.FOREGROUND_BACKGROUND

                // The metric is always sent with FOREGROUND_BACKGROUND as the process state,
                // whatever the app state is at this point.
                handler.c(traceMetric, appState)
            }
            22 -> {
                val collector = b as com.google.firebase.perf.session.gauges.a_2
                val timer = c as Timer

                val gaugeData: com.google.firebase.perf.v1.d_2?

                gaugeData = collector.b(timer)

                if (gaugeData != null) {
                    collector.a.add(gaugeData)
                }
            }
            23 -> {
                val cartFragment = b as GenericCartFragment
                val textView = c as ZTextView

                val companion = GenericCartFragment.Companion
                val binding = cartFragment.binding

                // Padding changes only while the binding and its list exist, for example not after
                // the view has been torn down.
                if (binding != null) {
                    val recyclerView1 = binding.recyclerView
                    if (recyclerView1 != null) {
                        // Visibility 0 is View.VISIBLE. Example: bottomPadding 16, a visible 48 px
                        // text view and extraBottomPadding 8 give a bottom padding of 72; a hidden
                        // text view gives 24.
                        val isVisible = textView.visibility == 0
                        val basePadding = cartFragment.bottomPadding
                        val paddingBottom = if (isVisible) basePadding + textView.height else basePadding
                        val bottomMargin = cartFragment.extraBottomPadding
                        val padding = cartFragment.padding

                        // Left, top and right all use the same padding; only the bottom grows with
                        // the text view.
                        recyclerView1.setPadding(
                            padding,
                            padding,
                            padding,
                            paddingBottom + bottomMargin
                        )
                    }
                }
            }
            24 -> {
                val filterFragment = b as DiningFilterFragment
                val view = c as View?

                val companion: DiningFilterFragment.Companion = DiningFilterFragment.Companion
                val dialogHeight = filterFragment.maxDialogHeight

                // Mirrors branch 13 for the dining filter sheet: cap the sheet, size the view,
                // then zero both bottom margins.
                if (view != null) {
                    val p = view.getParent() as View
                    val behavior = BottomSheetBehavior.from(p)

                    behavior.L(dialogHeight)
                }

                com.zomato.ui.atomiclib.utils.AtomicViewUtils.setViewHeight(view, dialogHeight)
                val recyclerView = filterFragment.recyclerView
                if (recyclerView != null) {
                    LayoutUtils.setBottomMargin(recyclerView, 0)
                }
                val buttonsContainer = filterFragment.buttonsContainer
                if (buttonsContainer != null) {
                    LayoutUtils.setBottomMargin(buttonsContainer, 0)
                }
            }
            25 -> {
                val statusFragment = b as ZPayDiningStatusFragment
                val animatedViewContainer = c as FrameLayout
                // Proceeds only while the fragment is added and its activity is neither finishing
                // nor destroyed. A delayed post that arrives late does nothing.
                val context = if (statusFragment.isAdded()) statusFragment else null

                if (context != null) {
                    val fragment = context.getActivity()
                    if (fragment != null) {
                        val context2 = if (!fragment.isFinishing && !fragment.isDestroyed()) fragment else null
                        if (context2 != null) {
                            // Animates the container's visibility over 500 ms, then asks the view
                            // model, if present, to reload the page.
                            val objectAnimator = AnimatorUtil.getVisibilityAnimator(animatedViewContainer, 500L, true)

                            objectAnimator.start()

                            val zPayDiningStatusViewModel = statusFragment.viewModel
                            zPayDiningStatusViewModel?.refreshPage()
                        }
                    }
                }
            }
            26 -> {
                val updateData = b as AddressRvUpdateData
                val activity = c as AddressFormActivity

                @Suppress("UNCHECKED_CAST")
                val rvPayloads = updateData.lastRvPayloads as Iterable<AddressRvPayload>

                // The first pass copies each changed row from rvItemsList into the adapter's items
                // at the payload's index. Rows that come back null are skipped.
                for (payload in rvPayloads) {
                    val id = payload.index

                    val rvItemList = updateData.rvItemsList
                    val updatePayload = ListUtils2.getItemAtIndex(id, rvItemList)

                    val addressRvItem = updatePayload as UniversalRvData?

                    if (addressRvItem != null) {
                        val helperAdapter = activity.adapter
                        if (helperAdapter != null) {
                            val items = helperAdapter.items
                            if (items != null) {
                                items.set(payload.index, addressRvItem)
                            }
                        }
                    }
                }

                // Notifications run in a second pass, after every item has been replaced, so each
                // notifyItemChanged sees the updated list. The payload goes along with it.
                for (payload in rvPayloads) {
                    val helperAdapter = activity.adapter
                    if (helperAdapter != null) {
                        helperAdapter.notifyItemChanged(payload.index, payload)
                    }
                }
            }
            27 -> {
                val activity = b as LocationSearchActivity
                val config = c as LocationSearchActivityStarterConfig

                val activityLocationSearchActBinding: com.zomato.library.locations.databinding.ActivityLocationSearchActBinding =
                    activity.binding

                // Lifts the mapless save-address container by the femto spacing dimension in Z.
                val elevation: Float = ResourceUtils.getDimension3(R.dimen.sushi_spacing_femto)

                activityLocationSearchActBinding.maplessSaveAddressContainer.setTranslationZ(elevation)

                val companion: LocationSearchFragment.Companion = LocationSearchFragment.Companion

                // The fragment gets its arguments from the start config before it is shown in the
                // change-location container under the tag ChangeLocationFragment.
                val bundle: Bundle = com.google.android.play.core.appupdate.SharedKitHelper.locationSearchArguments(config)
                val fragment = LocationSearchFragment()
                fragment.setArguments(bundle)

                val id = activity.binding.changeLocationContainer.getId()
                val fragmentManager = activity.supportFragmentManager
                val fragment2: Fragment = fragment
                val tag = "ChangeLocationFragment"

                ActivityUtils.showFragment(fragment2, id, fragmentManager, tag)

                val container1: FrameLayout
                val container2: FrameLayout

                // Visibility 0 is VISIBLE. The change-location container is always the first
                // argument; the second is the save-address container when it is visible and the
                // add-address container otherwise.
                if (activity.binding.saveAddressContainer.getVisibility() == 0) {
                    container1 = activity.binding.changeLocationContainer
                    container2 = activity.binding.saveAddressContainer
                } else {
                    container1 = activity.binding.changeLocationContainer
                    container2 = activity.binding.addAddressContainer
                }

                activity.applyContainerLayout(container1, container2, config)
                activity.animateHeaderVisibility(true)
                // The status bar theme follows the config's full-screen flag.
                activity.setStatusBarTheme(config.isLocationFullScreen())
            }
            28 -> {
                val obpFragment = b as ObpBaseFragment
                @Suppress("UNCHECKED_CAST")
                val list = c as List<UniversalRvData>

                val companion: ObpBaseFragment.Companion = ObpBaseFragment.Companion
                val shimmerView = obpFragment.shimmerView
                if (shimmerView != null) {
                    // 8 is View.GONE. The shimmer is hidden before the real items are set on the
                    // adapter.
                    shimmerView.visibility = 8
                }

                val adapter = obpFragment.adapter
                if (adapter != null) {
                    adapter.setItems(list)
                }
            }
            else -> {
                val animator = b as ZBaseItemAnimator
                @Suppress("UNCHECKED_CAST")
                val changes = c as ArrayList<ZBaseItemAnimator.ChangeInfo>

                // remove returns true only when this exact list is still pending. A second run
                // with the same list, or one whose changes were already handled, animates nothing.
                if (animator.changesList.remove(changes)) {
                    for (change in changes) {
                        animator.animateChangeImpl(change)
                    }
                    // Empties the list after every change has been started.
                    changes.clear()
                }
            }
        }
    }
}
