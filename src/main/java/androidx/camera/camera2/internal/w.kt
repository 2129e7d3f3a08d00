/*
 * Runs one of many unrelated small tasks as a Runnable, chosen by the integer a. Each task reads
 * its inputs from the untyped fields b and c and casts them to the types it expects. The caller
 * fixes the task and its arguments when it builds the object, and run performs that task on
 * whichever thread later executes it. No state is shared between cases: each branch touches only
 * the objects passed in b and c and static helpers. The casts are unchecked, so pairing a with the
 * wrong kinds of b and c throws ClassCastException inside run.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.`ImageCapture$c`
import androidx.camera.core.ImageSaver
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.SessionConfig
import androidx.core.util.Consumer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.filters.RangeBarChangeListener
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.firebase.perf.util.Timer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.search.ui.LocationSearchFlowViewModel
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.ui.android.internal.listeners.ScheduledActionListener
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseItemAnimator
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseRemoveVpaListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * a selects the branch in run, and b and c are its arguments. c is never read in cases 0, 13, 16
 * and 28. The value 9 has no branch of its own, so it falls through to the else branch.
 */
class w(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    /**
     * Exactly one branch runs per call, and nothing is returned. Only cases 3, 12 and 21 catch
     * exceptions; an exception thrown in any other branch propagates to the caller of run.
     */
    override fun run() {
        when (a) {
            0 -> {
                val callback = b as SessionConfig.b_2
                callback.b()
            }
            1 -> {
                val callbackWrapper = b as androidx.camera.camera2.internal.compat.f_2.c_2
                val cameraCaptureSession = c as CameraCaptureSession
                // The session in c goes unchanged to onActive of the callback stored in the
                // wrapper's a field.
                callbackWrapper.a.onActive(cameraCaptureSession)
            }
            2 -> {
                val callbackWrapper = b as androidx.camera.camera2.internal.compat.t.b_2
                val cameraDevice = c as CameraDevice
                // The device in c goes unchanged to onDisconnected of the callback stored in the
                // wrapper's a field.
                callbackWrapper.a.onDisconnected(cameraDevice)
            }
            3 -> {
                val target = b as androidx.camera.core.v
                val image = c as androidx.camera.core.o0
                // target.i is read while holding target.h, the same lock that guards the write to
                // target.j below.
                val isClosed = synchronized(target.h) {
                    target.i
                }
                if (!isClosed) {
                    val imageInfoSize = Size(image.getWidth(), image.getHeight())
                    val imageBundleId =
                        target.g.b().a.keys.iterator().next() as String
                    val captureId = target.g.b().a(imageBundleId) as Int
                    val imageProxyBundle = target.g
                    val processedImageProxy =
                        androidx.camera.core.d1(image, imageInfoSize, imageProxyBundle)
                    // target.g is set to null right after the wrapper takes it, so the same value
                    // is handed on only once.
                    target.g = null
                    val captureIds = Collections.singletonList(captureId)
                    // The capture stage carries exactly one capture id, the one looked up under
                    // imageBundleId.
                    val captureStage = androidx.camera.core.e1(captureIds, imageBundleId)
                    captureStage.c(processedImageProxy)
                    // Failures inside target.b.d are caught and only logged with the pipeline tag,
                    // so the lock-protected reset below still runs.
                    try {
                        target.b.d(captureStage)
                    } catch (e: Exception) {
                        e.message
                        androidx.camera.core.q0.b("CaptureProcessorPipeline")
                    }
                }
                // This step runs whether the image was skipped, processed or failed. target.j is
                // therefore always cleared under the lock before target.e() is called.
                synchronized(target.h) {
                    target.j = false
                }
                target.e()
            }
            4 -> {
                val imageSaver = b as ImageSaver
                val output = c as Uri
                ImageCapture.k_2(output)
                imageSaver.e as `ImageCapture$c`
                // The callback invocation is not present here; the task always fails.
                throw NullPointerException()
            }
            5 -> {
                val listener = b as SurfaceRequest.g_2
                val info = c as SurfaceRequest.f_2
                // The info in c goes unchanged to the listener's a method.
                listener.a(info)
            }
            6 -> {
                val target = b as androidx.camera.core.processing.j_2
                val resultRef = c as AtomicReference<*>
                // The consumer is read from the reference when the task runs, not when the task
                // was created. An empty reference makes the cast to the non-null Consumer type
                // throw NullPointerException.
                val result = resultRef.get() as Consumer<Any?>
                result.accept(androidx.camera.core.h_2(target))
            }
            7 -> {
                val target = b as androidx.camera.view.v
                val request = c as SurfaceRequest
                val viewfinder = target.f
                // viewfinder.a() runs before the new request is stored. After it, the request and
                // its resolution b replace the old values and d is reset to false.
                viewfinder.a()
                viewfinder.b = request
                val surfaceResolution = request.b
                viewfinder.a = surfaceResolution
                viewfinder.d = false
                // When viewfinder.b() returns false, the holder of the outer SurfaceView gets a
                // fixed size equal to the requested resolution, for example 1920 by 1080.
                if (!viewfinder.b()) {
                    androidx.camera.core.q0.a("SurfaceViewImpl")
                    val surfaceViewVar = viewfinder.`this$0`.e
                    surfaceViewVar.getHolder()
                        .setFixedSize(surfaceResolution.getWidth(), surfaceResolution.getHeight())
                }
            }
            8 -> {
                val target = b as androidx.constraintlayout.motion.widget.l_2
                val viewsForChangeList = c as Array<View>
                // A tag key of -1 disables its step. If p and q are the same valid key, the
                // nanoTime stamp is written first and then overwritten with null.
                if (target.p != -1) {
                    for (viewForChange in viewsForChangeList) {
                        viewForChange.setTag(target.p, System.nanoTime())
                    }
                }
                if (target.q != -1) {
                    for (viewForChange in viewsForChangeList) {
                        viewForChange.setTag(target.q, null)
                    }
                }
            }
            10 -> {
                val target = b as FilterV14Fragment
                val filterContainerItem = c as FilterObject.FilterContainer
                val filterItemList = filterContainerItem.getFilterItemList()
                // A null list counts as 0 items. With 0, 1 or 2 items the range bar layout is
                // hidden (8 is View.GONE); with 3 or more it is set up and shown.
                if ((if (filterItemList != null) filterItemList.size else 0) > 2) {
                    val filterItemListSize = if (filterItemList != null) filterItemList.size else 0
                    val rangeBar = target.rangeBar
                    // With no range bar, all bar setup is skipped, but the header label and the
                    // layout visibility are still updated.
                    if (rangeBar != null) {
                        rangeBar.reset()
                        rangeBar.pitstopsEnabled = true
                        rangeBar.invalidate()
                        rangeBar.setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano))
                        rangeBar.setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))
                        rangeBar.showBubbles(true)
                        rangeBar.setPitstopTextSize(
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.z_spacing_10
                            )
                        )
                        rangeBar.setThumbColor(ResourceUtils.getColor(R.color.sushi_blue_500))
                        rangeBar.setDisabledLineColor(ResourceUtils.getColor(R.color.sushi_grey_100))
                        rangeBar.setTypeFace(target.typeface)
                        // There is one pitstop per filter item, with positions numbered from 1 to
                        // the item count.
                        rangeBar.setPitstopCount(filterItemListSize)
                        val bubbleLabels = HashMap<Int, String>()
                        val pitstopLabels = HashMap<Int, String>()
                        var bubblePosition = Int.MIN_VALUE
                        var pitstopPosition = Int.MIN_VALUE
                        // The loop index is 1-based while the list is 0-based, hence the itemIndex
                        // - 1 lookup.
                        for (itemIndex in 1..filterItemListSize) {
                            val filterItem = filterItemList?.get(itemIndex - 1)
                            val textData = filterItem?.getTextData()
                            var text = textData?.getText()
                            // Missing text becomes an empty label, so every position from 1 to the
                            // item count has a bubble entry.
                            if (text == null) {
                                text = ""
                            }
                            bubbleLabels[itemIndex] = text
                            // The first applied item marks the start, the last applied one the end.
                            if (filterItem != null && filterItem.isApplied()) {
                                // Applied items at positions 2, 4 and 5 give a start of 2 and an
                                // end of 5. A single applied item at 3 sets only the start and
                                // leaves the end at Int.MIN_VALUE.
                                if (bubblePosition == Int.MIN_VALUE) {
                                    bubblePosition = itemIndex
                                } else {
                                    pitstopPosition = itemIndex
                                }
                            }
                            // Only the first and last pitstops get text, from the container's top
                            // and bottom labels. For 5 items, position 1 gets the top label,
                            // position 5 the bottom label, and 2 to 4 are blank.
                            if (itemIndex == 1) {
                                val text1 = filterContainerItem.getTopLabel()
                                pitstopLabels.put(
                                    itemIndex,
                                    (text1 ?: "")
                                )
                            } else if (itemIndex == filterItemListSize) {
                                val text1 = filterContainerItem.getBottomLabel()
                                pitstopLabels.put(
                                    itemIndex,
                                    (text1 ?: "")
                                )
                            } else {
                                pitstopLabels[itemIndex] = ""
                            }
                        }
                        rangeBar.setBubbleLabels(bubbleLabels)
                        rangeBar.setPitstopLabels(pitstopLabels)
                        rangeBar.setRangeColor(null)
                        // The range counts as valid only with two or more applied items, start
                        // before end. Otherwise the default range is the whole bar, from 1 to the
                        // item count.
                        val pitstopPositionValid =
                            bubblePosition != Int.MIN_VALUE && pitstopPosition != Int.MIN_VALUE && bubblePosition < pitstopPosition
                        val defaultBubblePosition =
                            if (pitstopPositionValid) bubblePosition else 1
                        // A stored start index above 0 wins over the default, and null or
                        // non-positive values fall back to it. The chosen value is written back to
                        // the fragment. For example, with nothing stored and items 2 and 5
                        // applied, the range becomes 2 to 5; with 4 already stored as the end, it
                        // becomes 2 to 4.
                        val selectedBubblePosition = target.selectedStartIndex
                            ?.takeIf({ it > 0 })
                            ?: defaultBubblePosition
                        target.selectedStartIndex = selectedBubblePosition
                        val defaultPitstopPosition = target.selectedEndIndex
                            ?.takeIf({
                                it > 0
                            })
                            ?: (if (pitstopPositionValid) pitstopPosition else filterItemListSize)
                        target.selectedEndIndex = defaultPitstopPosition
                        rangeBar.setSelectedRange(selectedBubblePosition, defaultPitstopPosition)
                        val rangeListener =
                            RangeBarChangeListener(
                                target,
                                filterItemList
                            )
                        rangeBar.setRangeListener(rangeListener)
                    }
                    val headerLabel = target.rangeBarHeaderLabel
                    if (headerLabel != null) {
                        val textData = filterContainerItem.getTextData()
                        var text = textData?.getText()
                        if (text == null) {
                            text = ""
                        }
                        headerLabel.setText(text)
                    }
                    val currentRangeBar = target.rangeBar
                    if (currentRangeBar != null) {
                        val headerTitle = target.rangeBarHeaderTitle
                        if (headerTitle != null) {
                            // Bar values are 1-based positions, so subtracting 1 turns them into
                            // list indexes for the subtitle. For example, a bar range of 2 to 5
                            // becomes indexes 1 to 4.
                            val cftSubtitle =
                                target.getCftSubtitle(
                                    currentRangeBar.getRealStartValue() - 1,
                                    currentRangeBar.getRealEndValue() - 1,
                                    filterItemList
                                )
                            headerTitle.setText(cftSubtitle)
                        }
                    }
                    val containerView = target.rangeBarLayout
                    if (containerView != null) {
                        // The layout is made visible (0 is View.VISIBLE) only after the bar and
                        // header have been filled in.
                        containerView.setVisibility(0)
                    }
                } else {
                    val containerView = target.rangeBarLayout
                    if (containerView != null) {
                        containerView.setVisibility(8)
                    }
                }
            }
            11 -> {
                val tokenManager = b as AccessTokenManager
                android.support.v4.media.session.c_2.B(c)
                // c is passed to a static helper first, then a() is called on the token manager.
                tokenManager.a()
            }
            12 -> {
                val tree = b as String
                val codelessIndexer = c as com.facebook.appevents.codeless.f_2
                // All work is skipped when the check for the indexer class returns true. Any
                // Throwable inside the try goes to the crash-shield handler instead of
                // propagating.
                val isCrashing =
                    com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.f_2::class.java)
                if (!isCrashing) {
                    try {
                        // The tree string is encoded to bytes with the charset held in
                        // kotlin.text.b_2.b and hashed with MD5. The digest is then compared with
                        // codelessIndexer.d.
                        val bytes = tree.toByteArray(kotlin.text.b_2.b)
                        val treeHash =
                            com.facebook.internal.y.t("MD5", bytes)
                        val accessToken = AccessToken.b_2.b()
                        // Only send the tree when its digest differs from the last one.
                        if (treeHash == null || treeHash != codelessIndexer.d) {
                            // The request is built from the tree, the current access token and the
                            // application id, and the digest is passed to codelessIndexer.b along
                            // with it. A null digest always reaches this call.
                            val applicationId = com.facebook.e_2.b()
                            codelessIndexer.b(
                                com.facebook.appevents.codeless.f_2.a_2.a(tree, accessToken, applicationId),
                                treeHash
                            )
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(
                            com.facebook.appevents.codeless.f_2::class.java,
                            e
                        )
                    }
                }
            }
            13 -> {
                val callback = b as FetchedAppSettingsManager.a_2
                callback.onSuccess()
            }
            14 -> {
                val sessionReference = b as DefaultDrmSessionManager.d_2
                val format = c as Format
                val manager = sessionReference.`this$0`
                // The branch does nothing when manager.p is 0 or when the reference's c flag is
                // already set.
                if (manager.p != 0 && !sessionReference.c) {
                    // The !! makes the branch throw NullPointerException if manager.t has not been
                    // set.
                    val looper = manager.t!!
                    val keyRequest =
                        manager.d(looper, sessionReference.a, format, false)
                    // The result of manager.d is stored in the reference before the reference is
                    // added to manager.n.
                    sessionReference.b = keyRequest
                    manager.n.add(sessionReference)
                }
            }
            15 -> {
                val dispatcher = b as DrmSessionEventListener.EventDispatcher
                val listener = c as DrmSessionEventListener
                // The dispatcher's a and b values go unchanged to the listener's A method.
                listener.A(dispatcher.a, dispatcher.b)
            }
            16 -> {
                b as AdsMediaSource
                // The callback invocation is not present here; the task always fails.
                throw NullPointerException()
            }
            17 -> {
                val dispatcher = b as com.google.android.exoplayer2.video.n.a_2
                val eventValue = c as String
                // The string in c goes unchanged to d on the dispatcher's b field.
                dispatcher.b.d(eventValue)
            }
            18 -> {
                // b is only cast, so a wrong type still throws; the static a method is the one
                // that receives the intent.
                b as com.google.firebase.messaging.i_2
                val intent = c as Intent
                com.google.firebase.messaging.i_2.a(intent)
            }
            19 -> {
                val collector = b as com.google.firebase.perf.session.gauges.a_2
                val timer = c as Timer
                val gaugeReading = collector.b(timer)
                // A null reading is dropped. Only non-null readings are appended to collector.a.
                if (gaugeReading != null) {
                    collector.a.add(gaugeReading)
                }
            }
            20 -> {
                val collector = b as com.google.firebase.perf.session.gauges.e_2
                val timer = c as Timer
                val gaugeReading = collector.c(timer)
                // Same pattern as the previous case, but the reading comes from collector.c and is
                // appended to collector.b.
                if (gaugeReading != null) {
                    collector.b.add(gaugeReading)
                }
            }
            21 -> {
                val metric = b as AppRequestMetric
                val eventName = c as String
                try {
                    // The metric is serialized and sent under app_request_metrics with the event
                    // name from c. Any Throwable, including one from serialization, is logged
                    // through Jumbo rather than thrown.
                    Jumbo.sendEvent("app_request_metrics", eventName, JumboHelper.serialize(metric))
                } catch (t: Throwable) {
                    Jumbo.logException(t)
                }
            }
            22 -> {
                val activityReference = b as WeakReference<*>?
                val dialog = c as androidx.appcompat.app.d_2
                // A null reference and an activity that has already been collected both give null
                // here, which leaves the dialog untouched.
                val activity = if (activityReference != null) activityReference.get() as Activity? else null
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed and the dialog is showing. The non-short-circuit and evaluates both
                // activity checks.
                if (activity != null &&
                    (if (!activity.isFinishing() and !activity.isDestroyed()) activity else null) != null &&
                    dialog.isShowing()
                ) {
                    dialog.dismiss()
                }
            }
            23 -> {
                val chatBubble = b as BaseChatBubble
                val view = c as View
                // The target width is the bubble background width minus the start and end spacing
                // from the bubble's data; for example, 600 - 24 - 24 = 552.
                val targetWidth =
                    chatBubble.bubbleBackground.getWidth() - ChatViewHelper.getStartSpacing(chatBubble.data) -
                        ChatViewHelper.getEndSpacing(
                            chatBubble.data
                        )
                // The view is only ever widened: a view 500 wide becomes 552, while one 560 wide
                // keeps its width.
                if (view.getWidth() < targetWidth) {
                    view.getLayoutParams().width = targetWidth
                    view.requestLayout()
                }
            }
            24 -> {
                val addressFormActivity = b as AddressFormActivity
                val callback = c as Function0<*>
                val activity =
                    if (!addressFormActivity.isFinishing() and !addressFormActivity.isDestroyed()) addressFormActivity else null
                // The callback runs only while the activity is neither finishing nor destroyed;
                // otherwise it is dropped without being called.
                if (activity != null) {
                    callback.invoke()
                }
            }
            25 -> {
                val target = b as LocationSearchActivity
                val config = c as ConfirmLocationFragment.InitModel
                val viewModel = target.model
                viewModel.selectedLocation.k(null)
                val locationSearchConfig = config.starterConfig
                val isAddressFlow = config.isAddressFlow
                val mapConfig = config.starterConfig.mapConfig
                // Location type and entity type are null whenever the map config or its location
                // is missing.
                val locationType = mapConfig?.zomatoLocation?.locationType
                val mapConfig2 = config.starterConfig.mapConfig
                val entityType = mapConfig2?.zomatoLocation?.entityType
                // Accessing the lateinit property fails fast if it is not initialized yet.
                target.model
                // locationUpdated is read from the static field at the moment this task runs.
                val locationUpdated = LocationSearchFlowViewModel.locationUpdated
                val confirmUserDismissOnAddAddress = config.confirmUserDismissOnAddAddress
                val initModel =
                    ConfirmLocationFragment.InitModel(
                        locationSearchConfig,
                        isAddressFlow,
                        locationType,
                        entityType,
                        locationUpdated,
                        confirmUserDismissOnAddAddress = confirmUserDismissOnAddAddress
                    )
                val confirmLocationFragment = ConfirmLocationFragment()
                val arguments = Bundle()
                // The new model is stored under the init_model key as a Serializable fragment
                // argument.
                arguments.putSerializable(
                    "init_model",
                    initModel
                )
                confirmLocationFragment.setArguments(arguments)
                // The fragment is placed in addAddressContainer under the tag
                // ConfirmLocationFragmentV2.
                ActivityUtils.showFragment(
                    confirmLocationFragment,
                    target.binding.addAddressContainer.getId(),
                    target.getBaseActivity(),
                    "ConfirmLocationFragmentV2"
                )
                // The save-address container is set to GONE (8) unless it already is.
                if (target.binding.saveAddressContainer.getVisibility() != 8) {
                    target.binding.saveAddressContainer.setVisibility(8)
                }
                // addAddressContainer is swapped with the select-location container when that one
                // is visible (0), and with the change-location container otherwise.
                if (target.binding.selectLocationContainer.getVisibility() == 0) {
                    LocationSearchActivity.updateContainers(
                        target,
                        target.binding.addAddressContainer,
                        target.binding.selectLocationContainer
                    )
                } else {
                    LocationSearchActivity.updateContainers(
                        target,
                        target.binding.addAddressContainer,
                        target.binding.changeLocationContainer
                    )
                }
                target.animateMapContainer(true)
                target.setStatusBarTheme(true)
                // Only a full-screen flow that is also an address flow shows the mapless save
                // container. In that case it is raised to the size_40 elevation and location
                // search is started with the starter config; in every other case the container is
                // hidden.
                if (target.isFullScreenFlow() && config.isAddressFlow) {
                    target.model.addressSearchMode = config.isAddressFlow
                    target.binding.maplessSaveAddressContainer.setVisibility(0)
                    val dimension = ResourceUtils.getDimension(R.dimen.size_40)
                    target.binding.maplessSaveAddressContainer.setTranslationZ(dimension)
                    target.startLocationSearch(config.starterConfig)
                } else {
                    target.binding.maplessSaveAddressContainer.setVisibility(8)
                }
            }
            26 -> {
                val target = b as LocationSearchViewModel
                val address = c as String
                // debounceCounter is reset only after fetchSearchResults returns, so if that call
                // throws, the counter keeps its old value.
                target.repository.fetchSearchResults(address)
                target.debounceCounter = 0
            }
            27 -> {
                val target = b as RestaurantAdapterInteractionImpl
                val actionItemData = c as ActionItemData
                target.handleActionItemClick(actionItemData)
            }
            28 -> {
                val target = b as ScheduledActionListener
                val callback = target.callback
                if (callback != null) {
                    // A null callback makes this task a no-op.
                    callback.onAction()
                }
            }
            else -> {
                // This branch is reached for a = 9 and for every value not listed above.
                val target = b as ZBaseItemAnimator
                val moves = c as ArrayList<ZBaseItemAnimator.MoveInfo>
                // The batch is processed only if it is still in movesList. Running the same task
                // twice therefore starts its animations at most once.
                if (target.movesList.remove(moves)) {
                    for (moveInfo in moves) {
                        val viewHolder = moveInfo.holder
                        val itemView = viewHolder.itemView
                        // Each delta is the target minus the start; for example, moving from 100
                        // to 40 gives -60. A delta of zero skips the translation animation on that
                        // axis.
                        val deltaX = moveInfo.toX - moveInfo.fromX
                        val deltaY = moveInfo.toY - moveInfo.fromY
                        if (deltaX != 0) {
                            val view = androidx.core.view.a0.a(itemView).a.get()
                            if (view != null) {
                                view.animate().translationX(0.0f)
                            }
                        }
                        if (deltaY != 0) {
                            androidx.core.view.a0.a(itemView).f(0.0f)
                        }
                        // The holder is added to moveAnimations before its animation starts. The
                        // listener receives the holder, both deltas and the animator.
                        target.moveAnimations.add(viewHolder)
                        val animator = androidx.core.view.a0.a(itemView)
                        animator.c(target.getMoveDuration(viewHolder))
                        animator.d(ZBaseRemoveVpaListener(target, viewHolder, deltaX, deltaY, animator))
                        animator.e()
                    }
                    // The batch is emptied only after every move in it has been started.
                    moves.clear()
                }
            }
        }
    }
}
