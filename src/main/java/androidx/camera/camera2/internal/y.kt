/*
 * Bundles many unrelated small jobs into one Runnable. The integer tag `a` picks a branch in
 * run(), and the two untyped slots b_5 and c carry that branch's two arguments, which the branch
 * casts back to the types it expects. A caller picks a tag, supplies the matching payload pair,
 * and can pass the instance anywhere a Runnable is accepted. Branches never share state with each
 * other, and a tag whose payload types don't match fails only when run() executes, with a
 * ClassCastException. The branches cover camera use-case detachment, audio encoding for video
 * capture, image-capture results, work constraints, player surfaces, and several UI padding,
 * filter and animation callbacks.
 */
package androidx.camera.camera2.internal

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.core.q0
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.utils.futures.AbstractFuture
import com.application.zomato.partner.dining.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.filters.bottomsheet.FiltersBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.utils.Preconditions
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.SingleRangeChangeListener
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.sushilib.utils.color.ColorResolver as ColorGenerator
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.SafeAccessUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.MoveAnimationListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseItemAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetView as V2ImageTextSnippetType74View
import com.zomato.ui.lib.utils.ContextUtils
import com.zomato.zimageloader.GlideRequests
import java.nio.Buffer

/**
 * The field a selects the branch in run(); b_5 and c are that branch's first and second arguments,
 * and nothing checks their types until the casts inside the branch. Any value of a outside 0 to 23
 * runs the final icon-sizing branch.
 */
class y(@JvmField val a: Int, @JvmField val b_5: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * The arguments are swapped on the way in: the tracker becomes b_5 and the list becomes c,
     * matching the casts in branch 7, which this constructor always selects.
     */
    constructor(
        listenersList: List<*>,
        tracker: androidx.work.impl.constraints.trackers.g_2<*>
    ) : this(7, tracker, listenersList)

    override fun run() {
        when (a) {
            0 -> {
                val camera = this.b_5 as Camera2CameraImpl
                val useCasesToDetach = this.c as List<Camera2CameraImpl.f_2>
                val useCasesChangedExecutionList = ArrayList<String>()
                var removePreviewUseCase = false
                // A use case is detached only when its id already has attach info whose c flag is
                // true. An id with no entry, or with the flag off, is skipped without logging, so
                // a list of three where one is absent reports only two.
                for (newUseCase in useCasesToDetach) {
                    val useCaseId = newUseCase.d()
                    val attachInfos = camera.a.a
                    if (attachInfos.containsKey(useCaseId) &&
                        (attachInfos.get(useCaseId) as androidx.camera.core.impl.a1.a_2).c
                    ) {
                        camera.a.a.remove(newUseCase.d())
                        useCasesChangedExecutionList.add(newUseCase.d())
                        // Use cases are compared by exact class, so only a Preview itself sets the
                        // flag that clears the field below.
                        if (newUseCase.e() == Preview::class.java) {
                            removePreviewUseCase = true
                        }
                    }
                }
                // When nothing matched, the camera is left entirely untouched: no log, no session
                // changes and no close.
                if (!useCasesChangedExecutionList.isEmpty()) {
                    camera.r("Use cases [" + TextUtils.join(", ", useCasesChangedExecutionList) + "] now DETACHED for camera")
                    if (removePreviewUseCase) {
                        camera.h.h.e = null
                    }
                    camera.o()

                    // Which of d(false) or J() runs depends on whether camera.a.c() is now empty.
                    if (camera.a.c().isEmpty()) {
                        camera.h.l.d(false)
                    } else {
                        camera.J()
                    }

                    // When camera.a.b() is empty after detaching, the camera is shut down through
                    // its state machine; otherwise the else branch keeps it open.
                    if (camera.a.b().isEmpty()) {
                        camera.h.i()
                        camera.B()
                        camera.h.s(false)
                        camera.y = camera.w()

                        camera.r("Closing camera.")
                        // The close depends on the current state. OPENED moves to CLOSING and
                        // calls p(). OPENING or REOPENING always moves to CLOSING, but calls s()
                        // only when p.a() returned true. PENDING_OPEN drops back to INITIALIZED.
                        // Every other state is only logged.
                        when (camera.e) {
                            Camera2CameraImpl.InternalState.OPENED -> {
                                camera.C(Camera2CameraImpl.InternalState.CLOSING)
                                camera.p()
                            }
                            Camera2CameraImpl.InternalState.OPENING, Camera2CameraImpl.InternalState.REOPENING -> {
                                val cancelled = camera.p.a()
                                camera.C(Camera2CameraImpl.InternalState.CLOSING)
                                if (cancelled) {
                                    Preconditions.checkState(null, camera.v())
                                    camera.s()
                                }
                            }
                            Camera2CameraImpl.InternalState.PENDING_OPEN -> {
                                Preconditions.checkState(null, camera.w == null)
                                camera.C(Camera2CameraImpl.InternalState.INITIALIZED)
                            }
                            else -> {
                                camera.r("close() ignored due to being in state: " + camera.e)
                            }
                        }
                    } else {
                        // With use cases still attached, I() and B() run in every state, and y()
                        // runs only if the camera is already OPENED.
                        camera.I()
                        camera.B()

                        if (camera.e == Camera2CameraImpl.InternalState.OPENED) {
                            camera.y()
                        }
                    }
                }
            }
            1 -> {
                val captureCallbackAdapter = this.b_5 as androidx.camera.camera2.internal.compat.f_2.c_2
                val session = this.c as CameraCaptureSession
                captureCallbackAdapter.a.onReady(session)
            }
            // Passes the completer, which may be null, straight to b().
            2 -> (this.b_5 as androidx.camera.camera2.interop.c_2).b(this.c as CallbackToFutureAdapter.a_2<Void>?)
            3 -> {
                val processor = this.b_5 as androidx.camera.core.w0
                // b() runs before the completer is completed with null, so anything waiting on the
                // future resumes only after b() has returned. A null completer is skipped.
                val completer = this.c as CallbackToFutureAdapter.a_2<Void>?
                processor.b()
                completer?.a(null)
            }
            // Wraps the surface in a new i_2 together with the code 4 and hands it to the
            // consumer.
            4 -> (this.b_5 as androidx.core.util.a_2<androidx.camera.core.i_2>).accept(androidx.camera.core.i_2(4, (this.c as Surface)))
            5 -> {
                val videoCapture = this.b_5 as VideoCapture
                val completer = this.c as VideoCapture.c_2
                // presentation time of the last written output
                var oldLastUpdatedTimestamp = 0L
                // Set when writing an output buffer through I() reports failure; that stops both
                // the draining loop and the outer loop.
                var errorOccurred = false

                // Runs until J is cleared or a write fails. Each pass reads one block of audio
                // into the encoder and then drains every output the encoder has ready.
                while (!errorOccurred) {
                    if (!videoCapture.J) {
                        break
                    }
                    // The p request is consumed once. It clears J, and the current pass still
                    // reads a block; because J is now false, that block is queued with
                    // BUFFER_FLAG_END_OF_STREAM, and the check at the top of the next pass ends
                    // the loop.
                    if (videoCapture.p.get()) {
                        videoCapture.p.set(false)
                        videoCapture.J = false
                    }
                    if (videoCapture.z != null && videoCapture.H != null) {
                        try {
                            // A timeout of -1 blocks until an input buffer is free, so this thread
                            // waits on the encoder rather than spinning.
                            val bufferIndex = videoCapture.z.dequeueInputBuffer(-1)
                            if (bufferIndex >= 0) {
                                val buffer = videoCapture.z.getInputBuffer(bufferIndex)
                                (buffer as Buffer).clear()
                                val length = videoCapture.H.read(buffer, videoCapture.I)
                                // audio data read success. Provide data to encoder.
                                if (length > 0) {
                                    // The timestamp is in microseconds: a nanoTime of
                                    // 5,000,000,000 gives 5,000,000.
                                    videoCapture.z.queueInputBuffer(
                                        bufferIndex, 0, length, System.nanoTime() / 1000,
                                        if (videoCapture.J) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                    )
                                }
                            }
                        } catch (e: MediaCodec.CodecException) {
                            e.message
                            q0.d("VideoCapture")
                        } catch (e: IllegalStateException) {
                            e.message
                            q0.d("VideoCapture")
                        }
                        var outputBufferId: Int
                        // Output Frames.
                        do {
                            // A timeout of 0 makes draining non-blocking. The INFO_ constants are
                            // negative, so the first one returned ends the do-while.
                            outputBufferId = videoCapture.z.dequeueOutputBuffer(videoCapture.r, 0)

                            when (outputBufferId) {
                                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                                    // The track index is set under lock n because another path
                                    // evidently writes E. Whichever of the two tracks is added
                                    // second starts the muxer and sets D.
                                    synchronized(videoCapture.n) {
                                        videoCapture.F = videoCapture.C.addTrack(videoCapture.z.outputFormat)
                                        // Start the muxer once both tracks are added
                                        if (videoCapture.F >= 0 && videoCapture.E >= 0) {
                                            q0.d("VideoCapture")
                                            videoCapture.C.start()
                                            videoCapture.D.set(true)
                                        }
                                    }
                                }
                                MediaCodec.INFO_TRY_AGAIN_LATER -> {}
                                else -> {
                                    // Only outputs with strictly increasing presentation times are
                                    // written. With a last time of 1000, another buffer stamped
                                    // 1000 is released unrendered instead of being passed to I().
                                    if (videoCapture.r.presentationTimeUs > oldLastUpdatedTimestamp) {
                                        errorOccurred = videoCapture.I(outputBufferId)
                                        oldLastUpdatedTimestamp = videoCapture.r.presentationTimeUs
                                    } else {
                                        q0.h("VideoCapture")
                                        videoCapture.z.releaseOutputBuffer(
                                            outputBufferId,
                                            false
                                        )
                                    }
                                }
                            }
                        } while (outputBufferId >= 0 && !errorOccurred)
                    }
                }

                // The recorder and the encoder are stopped one after the other. A failure in
                // either is reported to the completer with code 1 but does not skip the next stop
                // or the final flag.
                try {
                    q0.d("VideoCapture")
                    videoCapture.H.stop()
                } catch (e: IllegalStateException) {
                    completer.b(1, "Audio recorder stop failed!", e)
                }

                try {
                    videoCapture.z.stop()
                } catch (e: IllegalStateException) {
                    completer.b(1, "Audio encoder stop failed!", e)
                }

                q0.d("VideoCapture")
                // o is set last, after both stops have been attempted, whatever the errors.
                videoCapture.o.set(true)
            }
            6 -> {
                val processingNode = this.b_5 as androidx.camera.core.imagecapture.s
                val task = this.c as androidx.camera.core.imagecapture.s.b_2
                // The task's b() value is read before processing so it can still be given the
                // result or the error.
                val currentTask = task.b()
                try {
                    task.b()!!
                    // Success and failure both go through ae.Z().execute, so the outcome is never
                    // delivered on this thread.
                    val imageProxy = processingNode.a(task)
                    ae.Z().execute(androidx.appcompat.app.y(5, currentTask, imageProxy))
                } catch (e: ImageCaptureException) {
                    ae.Z().execute(androidx.asynclayoutinflater.view.b_2(5, currentTask, e))
                } catch (e: RuntimeException) {
                    // Any other runtime failure is wrapped into an ImageCaptureException with code
                    // 0 and the original as its cause.
                    val error = ImageCaptureException(
                        0, "Processing failed.",
                        e
                    )
                    ae.Z().execute(androidx.asynclayoutinflater.view.b_2(5, currentTask, error))
                }
            }
            7 -> {
                val listeners = this.c as List<androidx.work.impl.constraints.a_2<Any?>>
                val tracker = this.b_5 as androidx.work.impl.constraints.trackers.g_2<*>
                // Every listener receives the same tracker.e value, in list order.
                for (listener in listeners) {
                    listener.a(tracker.e)
                }
            }
            8 -> {
                val workRunnable = this.b_5 as androidx.work.impl.utils.v
                val future = this.c as androidx.work.impl.utils.futures.a_2<Any?>
                // The future gets the result of d.a() unless the inner state workRunnable.a.a is
                // an AbstractFuture.b_2, in which case it is cancelled with interruption instead.
                if (workRunnable.a.a !is AbstractFuture.b_2) {
                    future.j(workRunnable.d.a())
                } else {
                    future.cancel(true)
                }
            }
            9 -> {
                val eventDispatcher = this.b_5 as com.google.android.exoplayer2.audio.h_2.a_2
                val counters = this.c as DecoderCounters
                synchronized(counters) {}
                // Passes the decoder counters on to the dispatcher's listener b.
                eventDispatcher.b.r(counters)
            }
            10 -> {
                val helper = this.b_5 as DownloadService.a_2
                val downloadService = this.c as DownloadService
                helper.b.k
            }
            11 -> {
                val sphericalView = this.b_5 as com.google.android.exoplayer2.video.spherical.g_2
                val surfaceTexture = this.c as SurfaceTexture
                // The old texture and surface are captured before the fields are replaced so they
                // can be released afterwards.
                val oldSurfaceTexture = sphericalView.g
                val oldSurface = sphericalView.h
                val newSurface = Surface(surfaceTexture)
                sphericalView.g = surfaceTexture
                sphericalView.h = newSurface
                val listeners = sphericalView.a
                val iterator = listeners.iterator()
                // Listeners are given the new surface before the old ones are released, so none of
                // them is left holding only a released surface.
                while (iterator.hasNext()) {
                    iterator.next().c(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            12 -> {
                val threadFactory = this.b_5 as com.google.firebase.concurrent.a_2
                val r = this.c as Runnable
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the wrapped task runs, so the task runs under both.
                Process.setThreadPriority(threadFactory.c)
                val policy = threadFactory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                r.run()
            }
            13 -> {
                val filtersSheet = this.b_5 as FiltersBottomSheet
                val height = (this.c as FrameLayout).height
                // The sheet's frame is looked up in the dialog; with no dialog or no such view,
                // nothing is applied.
                val bottomSheetLayout = filtersSheet.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheetLayout?.let { layout ->
                    BottomSheetBehavior.from(layout).L(height)
                }
            }
            14 -> {
                val storyFragment = this.b_5 as ZStoryFragmentType4
                val widthGrowingSpringAnim = this.c as ObjectAnimator
                // The story page runs its highlight fade itself.
                storyFragment.fadeOutHighlight(widthGrowingSpringAnim)
            }
            15 -> {
                val cartFragment = this.b_5 as GenericCartFragment
                val cartPromoView = this.c as ZTextView
                val footerView = cartFragment.binding?.footerContainer
                if (footerView != null) {
                    val paddingStart = footerView.paddingStart
                    val paddingTop = footerView.paddingTop
                    val paddingEnd = footerView.paddingEnd
                    // Bottom padding is base plus the promo height only while the promo is
                    // visible, plus the extra padding in both cases. With base 16, promo 40 and
                    // extra 8, that is 64 when visible and 24 when hidden. The other three
                    // paddings are kept.
                    val promoViewPad = if (cartPromoView.visibility == View.VISIBLE) {
                        cartFragment.basePaddingBottom + cartPromoView.height
                    } else cartFragment.basePaddingBottom
                    footerView.setPadding(paddingStart, paddingTop, paddingEnd, promoViewPad + cartFragment.extraPaddingBottom)
                }
            }
            16 -> {
                val filterFragment = this.b_5 as DiningFilterFragment

                val filterContainer = this.c as FilterObject.FilterContainer

                var selectedIndex = -1

                val filterItemList = filterContainer.filterItemList

                // The range bar is built only for more than two items; with zero to two, or a null
                // list, the container is hidden.
                if ((filterItemList?.size ?: 0) > 2) {

                    var filterIndex = filterItemList?.size ?: 0

                    // When rangeBar is null, none of the selection logic below runs, and
                    // selectedFilterItem keeps its earlier value.
                    filterFragment.rangeBar?.let {

                        it.reset()

                        it.isFixed = true

                        it.invalidate()

                        it.setSnapToTicks(true)

                        it.setShowTickLabels(true)

                        it.setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro))

                        it.setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))

                        it.setDisabledLineColor(ResourceUtils.getColor(R.color.sushi_grey_100))

                        it.setTypeFace(filterFragment.rangeBarTypeface)

                        // There is one tick per item, and ticks are numbered from 1, so item i-1
                        // in the list sits on tick i.
                        it.setTickCount(filterIndex)

                        val labelListMap = HashMap<Int, String>()

                        val colorMap = HashMap<Int, Int>()

                        if (1 <= filterIndex) {

                            var i = 1

                            while (true) {

                                val filterItem = if (filterItemList != null) filterItemList[i - 1] else null

                                // An applied item becomes the selection. Failing that, an item
                                // whose key equals the current selection's key is taken. Later
                                // matches overwrite earlier ones, so the last match in the list
                                // wins.
                                if (filterItem != null && filterItem.isApplied) {

                                    filterFragment.selectedFilterItem = filterItem

                                    selectedIndex = i

                                } else {

                                    val key = filterItem?.key

                                    if (key != null && key.equals(filterFragment.selectedFilterItem?.key)) {

                                        filterFragment.selectedFilterItem = filterItem

                                        selectedIndex = i
                                    }
                                }

                                labelListMap.put(i, filterItem?.textData?.text ?: "")

                                // A fresh resolver is built for each item. A missing color type
                                // becomes an empty string and a missing tint becomes 0.
                                val colorGenerator = ColorGenerator(filterFragment.requireContext())

                                colorGenerator.otherlibBaseAccentColor = filterItem?.activeColorData?.type ?: ""

                                colorGenerator.otherlibUserAccentColor = filterItem?.activeColorData?.tint?.let { tint -> Integer.parseInt(tint) } ?: 0

                                colorMap.put(i, colorGenerator.resolve())

                                if (i == filterIndex) {

                                    break
                                }

                                i++
                            }
                        }

                        // With no selection, the last item is chosen and the value stays on the
                        // last tick; with four items, that is item 3 on tick 4. Otherwise the bar
                        // moves to the tick found in the loop.
                        if (filterFragment.selectedFilterItem == null) {

                            filterFragment.selectedFilterItem = if (filterItemList != null) NullSafeUtils.getOrNull(filterIndex - 1, filterItemList) as FilterObject.FilterItem? else null
                        } else {

                            filterIndex = selectedIndex
                        }

                        it.setMinRestrictedValue(2)

                        it.setPitstopLabels(labelListMap)

                        it.setRangeColor(colorMap)

                        it.setValueIndex(filterIndex)

                        // The listener gets the first item's key, or an empty string when there is
                        // none.
                        val firstKey = (if (filterItemList != null) NullSafeUtils.getOrNull(0, filterItemList) as FilterObject.FilterItem? else null)?.key ?: ""

                        it.setSingleRangeListener(SingleRangeChangeListener(filterItemList, filterFragment, firstKey))

                    }

                    val titleView = filterFragment.titleView

                    if (titleView != null) {

                        titleView.text = filterContainer.textData?.text ?: ""

                    }

                    val subtitleView = filterFragment.subtitleView

                    if (subtitleView != null) {

                        // The subtitle is the selected item's text, or an empty string, followed
                        // by " +".
                        subtitleView.text = (filterFragment.selectedFilterItem?.let { it.textData?.text }
                            ?: "").toString() + " +"

                    }

                    filterFragment.rangeContainer?.visibility = View.VISIBLE

                } else {

                    filterFragment.rangeContainer?.visibility = View.GONE

                }
            }
            17 -> {
                val mapFragment = this.b_5 as LocationMapFragment
                val markerView = this.c as View?

                val markerData = mapFragment.markerItems.firstOrNull { item ->
                    item.markerView.tag == markerView?.tag
                }

                // The camera animates to the matched marker over 300 ms. With no match, nothing
                // moves.
                markerData?.let { item ->
                    mapFragment.map.animateCamera(
                        CameraUpdateFactory.newLatLng(item.marker.position),
                        300,
                        null
                    )
                }
            }
            18 -> {
                val addressFragment = this.b_5 as SaveAddressFragment
                val bounds = this.c as Rect
                val contentContainer = addressFragment.binding.contentContainer
                val paddingBottom = contentContainer.paddingBottom
                // Both paddings use the distance from the root's bottom to bounds.bottom; the
                // content also adds its existing bottom padding. With root bottom 2000, bounds
                // bottom 1400 and padding 50, content gets 650 and the footer gets 600. Left, top
                // and right become 0.
                contentContainer.setPadding(0, 0, 0, ViewUtils.getViewBottom(addressFragment.binding.rootContainer) + paddingBottom - bounds.bottom)
                val binding = addressFragment.binding
                val footerPadding = ViewUtils.getViewBottom(binding.rootContainer) - bounds.bottom
                binding.footerContainer.setPadding(0, 0, 0, footerPadding)
            }
            19 -> {
                val callback = this.b_5 as ResponseCallback<Any?>?
                val resource = this.c as Resource<*>?
                if (callback != null) {
                    // With a callback present, resource must be non-null. The data of the first
                    // tab marked selected is returned, or null when no tab is selected or any
                    // level is missing.
                    val response = resource!!.data as MasterResApiResponseData?
                    val selectedTab = response?.tabsMetadata?.tabs?.firstOrNull { tab ->
                        tab.isSelected == true
                    }
                    callback.onSuccess(selectedTab?.tabData)
                }
            }
            20 -> {
                val moves = this.b_5 as ArrayList<BounceBackItemAnimatorV2.MoveInfo>
                val itemAnimator = this.c as BounceBackItemAnimatorV2
                var i = 0
                // Each view animates its moved axes back to a translation of 0 over 200 ms. The
                // holder is added to moveAnimations before the animation starts, and the listener
                // receives both deltas.
                while (i < moves.size) {
                    val moveInfo = moves.get(i)
                    val holder = moveInfo.holder
                    val view = holder!!.itemView
                    val deltaX = moveInfo.toX - moveInfo.fromX
                    val deltaY = moveInfo.toY - moveInfo.fromY
                    if (deltaX != 0) {
                        view.animate().translationX(0.toFloat())
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.toFloat())
                    }
                    val animation = view.animate()
                    itemAnimator.moveAnimations.add(holder)
                    animation.setDuration(200L)
                        .setListener(MoveAnimationListener(itemAnimator, holder, deltaX, view, deltaY, animation))
                        .start()
                    i++
                }
                // The batch is emptied and then dropped from movesList, so it cannot run a second
                // time.
                moves.clear()
                itemAnimator.movesList.remove(moves)
            }
            21 -> {
                val itemAnimator = this.b_5 as ZBaseItemAnimator
                val holdersList = this.c as ArrayList<RecyclerView.ViewHolder>
                // Only a batch still present in additionsList is animated. When remove() returns
                // false, nothing runs and the list is left untouched.
                if (itemAnimator.additionsList.remove(holdersList)) {
                    holdersList.forEach { holder ->
                        itemAnimator.startAddAnimation(holder)
                        itemAnimator.addAnimations.add(holder)
                    }
                    holdersList.clear()
                }
            }
            22 -> {
                val snippetView = this.b_5 as ImageTextV2Type56Snippet
                val data = this.c as V2ImageTextSnippetDataType56?
                val context = snippetView.context
                val colorData = data?.topLeftTagData?.tagColorData
                val colorIntRes = ViewUtils.getColorFromData(context, colorData)
                val colorInt = colorIntRes ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, snippetView.context)
                // A corner radius of half the snippet's height gives pill ends: a height of 48
                // gives 24. When the data yields no color, the theme's themeColor500 attribute is
                // used instead.
                ViewUtils.setRoundedBackground((snippetView.height / 2).toFloat(), colorInt, snippetView.topLeftTag)
            }
            23 -> {
                val snippetView = this.b_5 as V2ImageTextSnippetType74View
                val data = this.c as V2ImageTextSnippetDataType74?
                val context = snippetView.containerView?.context
                // The image is loaded only when a host activity exists and passes
                // SafeAccessUtils.isActivityInvalid. The request is tied to the application
                // context, and the first top-container image from currentData goes into an
                // ImageLoadTarget built with the passed data.
                if (context != null) {
                    val activity = ContextUtils.getActivity(context)
                    if (activity != null && !SafeAccessUtils.isActivityInvalid(activity)) {
                        val requestManager = Glide.with(activity.applicationContext) as GlideRequests
                        val images = snippetView.currentData?.topContainer?.images
                        val imageData = SafeAccessUtils.getSafely(0, images) as ImageData?
                        val request = requestManager.load(imageData?.url).i0()
                        request.X(
                            V2ImageTextSnippetType74View.ImageLoadTarget(snippetView, data),
                            null,
                            request,
                            com.bumptech.glide.util.d_2.a
                        )
                    }
                }
            }
            else -> {
                val icon = this.b_5 as ZIconFontTextView
                val image = this.c as ZRoundedImageView
                // Unit 0 is COMPLEX_UNIT_PX, so the icon's text size is one fifth of the image
                // height in pixels. The division is on integers, so a height of 98 gives 19.
                icon.setTextSize(0, (image.height / 5).toFloat())
            }
        }
    }
}
