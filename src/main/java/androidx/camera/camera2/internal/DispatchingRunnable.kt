/*
 * Runs one small task, chosen by the integer taskType, on two untyped arguments, casting each
 * argument to the type that task expects. run() is the only entry point: it switches on taskType,
 * and code 16 goes to registerProvider. The tasks cover camera capture-session bookkeeping,
 * delivery of image-capture results and errors, surface release, player and media-codec error
 * events, completion of futures and tasks, and UI work for bottom sheets, a filter range bar,
 * tooltips, list animations and text fields. Nothing is shared between tasks except the objects
 * passed in, and because taskType is a val, an instance runs the same task every time; an argument
 * of the wrong type fails with ClassCastException.
 */
package androidx.camera.camera2.internal

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.utils.PreconditionUtils
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.DiningRangeBarListener
import com.zomato.library.locations.fragment.LocationCorrectionPromptFragment
import com.zomato.library.locations.fragment.LocationFragment
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.feed.models.ErrorLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.AddAnimatorListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldView
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.ViewPagerSnippetView
import com.zomato.zdatakit.utils.Utils
import java.util.Objects

/**
 * Runnable that runs one of several small tasks, chosen by [taskType], on the two given arguments.
 */
class DispatchingRunnable(val taskType: Int, val firstArg: Any?, val secondArg: Any?) : Runnable {
    /**
     * Adds the provider to the set while holding the set's own monitor. While b is null, the
     * provider object itself is queued in a. Once b exists, the provider's value from get() is
     * added to b instead.
     */
    private fun registerProvider() {
        val providerSet = firstArg as com.google.firebase.components.p<Any?>
        val provider = secondArg as com.google.firebase.inject.b_2<Any?>
        // The null check on b and the add happen as one step for any other code that synchronizes
        // on the same providerSet. That code cannot set b between the check and the add.
        synchronized(providerSet) {
            if (providerSet.b == null) {
                providerSet.a.add(provider)
            } else {
                providerSet.b.add(provider.get())
            }
        }
    }

    /**
     * Each branch casts firstArg and secondArg first, so a mismatched argument throws
     * ClassCastException before that branch does any other work.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val control = firstArg as s
                val completer = secondArg as CallbackToFutureAdapter.a_2<Void>
                // Reads the id with u() before the future is built, so n receives the value from
                // the moment this task runs. The future, the completer and the executor from
                // ae.F() are then handed together to g_2.g.
                val sessionId = control.u()
                androidx.camera.core.impl.utils.futures.g_2.g(true, CallbackToFutureAdapter.getFuture(n(control, sessionId)), completer, ae.F())
            }
            1 -> {
                val sessionCallback = firstArg as s.b_2
                val totalCaptureResult = secondArg as TotalCaptureResult
                // Matches are gathered in a separate set and removed after the loop, because
                // removing from listeners while iterating it would throw
                // ConcurrentModificationException.
                val matchedListeners = HashSet<s.c_2>()
                val listeners = sessionCallback.a as HashSet<s.c_2>
                for (listener in listeners) {
                    // A listener is dropped once its a() returns true for a result, so it stays
                    // registered only until the first result it accepts.
                    if (listener.a(totalCaptureResult)) {
                        matchedListeners.add(listener)
                    }
                }
                if (!matchedListeners.isEmpty()) {
                    listeners.removeAll(matchedListeners)
                }
            }
            2 -> {
                val surface = firstArg as Surface
                val surfaceTexture = secondArg as SurfaceTexture
                // The Surface is released before the SurfaceTexture; both are released every time
                // this branch runs.
                surface.release()
                surfaceTexture.release()
            }
            3 -> {
                val sessionImpl = firstArg as m2
                val synchronizedCaptureSession = secondArg as SynchronizedCaptureSession
                val captureSessionTracker = sessionImpl.b
                // Removes the session from both tracker collections, c and d, while holding the
                // tracker's lock object b. Calls q and f.m happen after the lock is released.
                synchronized(captureSessionTracker.b) {
                    captureSessionTracker.c.remove(sessionImpl)
                    captureSessionTracker.d.remove(sessionImpl)
                }
                sessionImpl.q(synchronizedCaptureSession)
                // f must be non-null here; otherwise NullPointerException is thrown after the
                // session has already been removed from the tracker and q has run.
                Objects.requireNonNull(sessionImpl.f)
                sessionImpl.f.m(synchronizedCaptureSession)
            }
            4 -> {
                val exceptionListener = firstArg as androidx.camera.core.w0.e_2
                val exception = secondArg as Exception
                // The exception's message and cause are passed on unchanged, together with the
                // code 2, to the callback's b().
                val message: String? = exception.message
                val cause: Throwable? = exception.cause
                // The listener must be an h2 whose b field holds an ImageCapture.g_2; anything
                // else throws ClassCastException.
                val imageCallback = (exceptionListener as h2).b as ImageCapture.g_2
                androidx.camera.core.q0.b("ImageCapture")
                imageCallback.b(2, message, cause)
            }
            5 -> {
                val callbackOwner = firstArg as androidx.camera.core.imagecapture.t
                val result = secondArg as ImageCapture.k_2
                val requestCallback = callbackOwner.e as androidx.camera.core.imagecapture.u
                CommonUtils.checkMainThread()
                // When requestCallback.e is true, the result is dropped without running either
                // check.
                if (!requestCallback.e) {
                    // Delivery requires b to be done and d to still be false. d is then set to
                    // true, so a second delivery for the same callback fails the second check with
                    // the given message.
                    PreconditionUtils.checkState("onImageCaptured() must be called before onFinalResult()", requestCallback.b.isDone())
                    PreconditionUtils.checkState("The callback can only complete once.", !requestCallback.d)
                    requestCallback.d = true
                    val request: TakePictureRequest = requestCallback.a
                    // The request and result are wrapped in a b_2 runnable built with code 6 and
                    // run on the executor returned by the request's a().
                    request.a().execute(androidx.asynclayoutinflater.view.b_2(6, request, result))
                }
            }
            6 -> {
                val request = firstArg as TakePictureRequest
                val imageCaptureException = secondArg as ImageCaptureException
                // Exactly one of d() and f() must be non-null. With only d(), the error goes to
                // its b(); with only f(), it goes to its a(); with both or neither,
                // IllegalStateException is thrown. For example, d() non-null and f() null leads to
                // capturedCallback.b(imageCaptureException).
                val hasOnImageCapturedCallback = if (request.d() != null) true else false
                val hasOnImageSavedCallback = if (request.f() != null) true else false
                if (hasOnImageCapturedCallback && !hasOnImageSavedCallback) {
                    val capturedCallback = request.d()
                    // d() is called again here, so its result is checked a second time before use.
                    Objects.requireNonNull(capturedCallback)
                    capturedCallback.b(imageCaptureException)
                } else if (hasOnImageSavedCallback && !hasOnImageCapturedCallback) {
                    val savedCallback = request.f()
                    Objects.requireNonNull(savedCallback)
                    savedCallback.a(imageCaptureException)
                } else throw IllegalStateException("One and only one callback is allowed.")
            }
            7 -> {
                val processor = firstArg as androidx.camera.core.processing.o
                val surfaceOutput = secondArg as SurfaceOutput
                processor.a.b(surfaceOutput)
            }
            8 -> {
                val previewView = firstArg as androidx.camera.view.y
                val surfaceRequest = secondArg as SurfaceRequest
                val currentRequest = previewView.h
                // h and g are cleared only when h is the very same object (===) as the given
                // request. A different, newer request stays in place.
                if (currentRequest != null && currentRequest === surfaceRequest) {
                    previewView.h = null
                    previewView.g = null
                }
                // The listener l is invoked and cleared whether or not the request matched, so it
                // fires at most once until it is set again.
                val listener = previewView.l
                if (listener != null) {
                    (listener as androidx.camera.view.o).a()
                    previewView.l = null
                }
            }
            9 -> {
                val callback = firstArg as ResourcesCompat.FontCallback
                val typeface = secondArg as Typeface
                callback.d(typeface)
            }
            10 -> {
                val queue = firstArg as DispatchQueue
                val runnable = secondArg as Runnable
                // If offer returns false, check throws IllegalStateException with this message and
                // a() is not called. a() runs after every successful enqueue.
                check(queue.d.offer(runnable)) { "cannot enqueue any more runnables" }
                queue.a()
            }
            11 -> {
                val statement = firstArg as androidx.room.n
                val query = secondArg as String
                // Always fails.
                throw NullPointerException()
            }
            12 -> {
                val player = firstArg as com.google.android.exoplayer2.f0
                val message = secondArg as com.google.android.exoplayer2.s0
                // Only ExoPlaybackException is logged and rethrown wrapped in RuntimeException.
                // Other exceptions from b pass through unwrapped and unlogged.
                try {
                    com.google.android.exoplayer2.f0.b(message)
                } catch (e: ExoPlaybackException) {
                    ErrorLogger.log("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            13 -> {
                val eventDispatcher = firstArg as com.google.android.exoplayer2.audio.h_2.a_2
                val exception = secondArg as Exception
                eventDispatcher.b.a(exception)
            }
            14 -> {
                val eventDispatcher = firstArg as DrmSessionEventListener.EventDispatcher
                val eventListener = secondArg as DrmSessionEventListener
                // The dispatcher's two fields, a and b, are passed to the listener's E in that
                // order.
                eventListener.E(eventDispatcher.a, eventDispatcher.b)
            }
            15 -> {
                val eventDispatcher = firstArg as com.google.android.exoplayer2.video.n.a_2
                val exception = secondArg as Exception
                eventDispatcher.b.p(exception)
            }
            16 -> registerProvider()
            17 -> {
                val runnable = firstArg as Runnable
                val completer = secondArg as com.google.firebase.concurrent.g_2.b_2<*>
                try {
                    // An Exception from the task is first reported through s() on the completer's
                    // enclosing instance and then rethrown, so the calling thread sees it too.
                    // Throwables that are not Exceptions skip s().
                    runnable.run()
                } catch (e: Exception) {
                    (completer as com.google.firebase.concurrent.`g_2$a`).`this$0`.s(e)
                    throw e
                }
            }
            18 -> {
                val resultSource = firstArg as com.google.firebase.messaging.l_2
                val completionSource = secondArg as TaskCompletionSource<Any?>
                // The value of a() is passed to b(). If a() or b() throws an Exception, that
                // exception goes to a() instead of propagating.
                try {
                    completionSource.b(resultSource.a())
                } catch (e: Exception) {
                    completionSource.a(e)
                }
            }
            19 -> {
                val rootView = firstArg as View
                val actionsBottomSheet = secondArg as ActionsBottomSheet
                val altHeight: Int = rootView.getHeight()
                val expectedPeekHeight = AtomicViewUtils.getScreenHeight()
                val peekHeightOffset = actionsBottomSheet.peekRatio
                // Peek height is screen height times peekRatio, truncated by toInt and capped at
                // the view's current height. For example, a 2000 px screen, ratio 0.6 and a 1000
                // px view give min(1000, 1200) = 1000.
                val bottomSheetPeekHeight: Int = Math.min(altHeight, (expectedPeekHeight * peekHeightOffset).toInt())
                // The behavior is looked up on the parent, which must be a View.
                // BottomSheetBehavior.from throws IllegalArgumentException if that parent has no
                // BottomSheetBehavior.
                val parentView: View = rootView.getParent() as View
                val bottomSheetBehaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentView)
                bottomSheetBehaviour.L(bottomSheetPeekHeight)
                // The same minimum is computed again for the layout height, so the sheet's height
                // equals its peek height.
                rootView.getLayoutParams().height = Math.min(altHeight, (AtomicViewUtils.getScreenHeight() * actionsBottomSheet.peekRatio).toInt())
            }
            20 -> {
                val fragment = firstArg as DiningFilterFragment
                val filterContainer = secondArg as FilterObject.FilterContainer
                val filterItemList: List<FilterObject.FilterItem>? = filterContainer.filterItemList
                val containerSize: Int = filterItemList?.size ?: 0
                // The range bar is shown only for more than two items. A null list counts as 0
                // items, and with 0, 1 or 2 items the layout is set to GONE (8).
                if (containerSize > 2) {
                    val size: Int = filterItemList?.size ?: 0
                    val rangeBar = fragment.rangeBar
                    if (rangeBar != null) {
                        rangeBar.resetRange()
                        rangeBar.customStyleEnabled = true
                        rangeBar.invalidate()
                        rangeBar.setLineThickness(ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_nano))
                        rangeBar.setThumbSize(ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_alone))
                        rangeBar.setPitstopsEnabled(true)
                        rangeBar.setPitstopTextSize(ResourceUtils.getDimensionPixelSize3(R.dimen.z_spacing_10))
                        rangeBar.setThumbColor(ResourceUtils.getColor2(R.color.sushi_red_400))
                        rangeBar.setDisabledLineColor(ResourceUtils.getColor2(R.color.sushi_grey_100))
                        rangeBar.setTypeFace(fragment.typeface)
                        rangeBar.setTickCount(size)
                        // Int.MIN_VALUE marks an index that no applied item has set yet.
                        var onIndex = Int.MIN_VALUE
                        var offIndex = Int.MIN_VALUE
                        val hashMap = HashMap<Int, String>()
                        val pitstopHashMap = HashMap<Int, String>()
                        // Ticks are numbered from 1, so tick i shows item i - 1.
                        for (i in 1..size) {
                            val filterItem: FilterObject.FilterItem? = filterItemList?.get(i - 1)
                            hashMap[i] = filterItem?.textData?.text ?: ""
                            if (filterItem != null && filterItem.isApplied) {
                                // The first applied item sets onIndex, and each later applied item
                                // overwrites offIndex, so offIndex ends at the last applied item.
                                // For example, applied items at ticks 2, 3 and 5 give onIndex 2
                                // and offIndex 5.
                                if (onIndex == Int.MIN_VALUE) {
                                    onIndex = i
                                } else {
                                    offIndex = i
                                }
                            }
                            // Only the first and last ticks get pitstop labels, taken from
                            // topLabel and bottomLabel; middle ticks get an empty string.
                            if (i == 1) {
                                pitstopHashMap[i] = filterContainer.topLabel ?: ""
                            } else if (i == size) {
                                pitstopHashMap[i] = filterContainer.bottomLabel ?: ""
                            } else {
                                pitstopHashMap[i] = ""
                            }
                        }
                        rangeBar.setBubbleLabels(hashMap)
                        rangeBar.setPitstopLabels(pitstopHashMap)
                        rangeBar.setRangeColor(null)
                        // Falls back to the full range 1..size when fewer than two items are
                        // applied. For example, with only tick 3 applied, offIndex is still
                        // MIN_VALUE and the range becomes 1..size.
                        if (onIndex == Int.MIN_VALUE || offIndex == Int.MIN_VALUE || onIndex >= offIndex) {
                            onIndex = 1
                            offIndex = size
                        }
                        // A previously chosen range (values above zero) takes precedence over the applied items.
                        val rangeStart = fragment.pendingRangeStart?.takeIf { it > 0 } ?: onIndex
                        // The chosen start and end are stored back on the fragment. A later run
                        // therefore keeps them, provided they are above zero.
                        fragment.pendingRangeStart = rangeStart
                        // A null or non-positive pendingRangeEnd leaves offIndex as computed
                        // above.
                        fragment.pendingRangeEnd?.takeIf { it > 0 }?.let { offIndex = it }
                        fragment.pendingRangeEnd = offIndex
                        rangeBar.setRangeIndices(rangeStart, offIndex)
                        rangeBar.setRangeListener(DiningRangeBarListener(fragment, filterItemList))
                    }
                    val headerLabel = fragment.rangeBarHeaderLabel
                    if (headerLabel != null) {
                        headerLabel.setText(filterContainer.textData?.text ?: "")
                    }
                    val rb = fragment.rangeBar
                    if (rb != null) {
                        val headerTitle = fragment.rangeBarHeaderTitle
                        if (headerTitle != null) {
                            // Subtracting 1 from the bar's values maps the 1-based tick numbers
                            // used above to 0-based positions in filterItemList.
                            headerTitle.setText(fragment.buildRangeSubtitle(rb.getRealStartValue() - 1, rb.getRealEndValue() - 1, filterItemList))
                        }
                    }
                    val rangeBarLayout = fragment.rangeBarLayout
                    if (rangeBarLayout != null) {
                        // 0 is View.VISIBLE. The header label is set and the layout is shown even
                        // when rangeBar is null.
                        rangeBarLayout.setVisibility(0)
                    }
                } else {
                    val rangeBarLayout = fragment.rangeBarLayout
                    if (rangeBarLayout != null) {
                        rangeBarLayout.setVisibility(8)
                    }
                }
            }
            21 -> {
                val fragment = firstArg as LocationCorrectionPromptFragment
                val sheetView = secondArg as View
                // Nothing is resized when Utils.isActivityInvalid reports the fragment's activity
                // as invalid.
                if (!Utils.isActivityInvalid(fragment.getActivity())) {
                    val height = fragment.topView?.measuredHeight ?: 0
                    // Sums the measured heights of seven views, counting a null view as 0. A view
                    // that has not been measured yet also contributes 0.
                    val totalHeight = height + (fragment.contentView?.measuredHeight ?: 0) + (fragment.footerView?.measuredHeight ?: 0) + (fragment.bottomView?.measuredHeight ?: 0) + (fragment.extraViewOne?.measuredHeight ?: 0) + (fragment.extraViewTwo?.measuredHeight ?: 0) + (fragment.extraViewThree?.measuredHeight ?: 0)
                    // Adds four times the sushi_spacing_extra dimension. For example, views
                    // summing to 900 px with a 16 px spacing give 964 px.
                    val finalTotalHeight = totalHeight + ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_extra) * 4
                    val parentView: View = sheetView.getParent() as View
                    val bottomSheetBehaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentView)
                    // The peek height and the sheet view's height are both set to the same total.
                    bottomSheetBehaviour.L(finalTotalHeight)
                    ViewUtils.setViewHeight(sheetView, finalTotalHeight)
                }
            }
            22 -> {
                val fragment = firstArg as LocationFragment
                val locationSnippetData = secondArg as LocationSnippetData
                val locationContainer: View? = fragment.getLocationContainer()
                if (locationContainer != null) {
                    // The tooltip is shown only when both the location container and its
                    // profile_image ImageView exist.
                    val ivLocation = locationContainer.findViewById<View>(R.id.profile_image) as ImageView?
                    if (ivLocation != null) {
                        val config = LayoutConfigData(0, 0, 0, 0, R.dimen.size_12, R.dimen.size_12, R.dimen.size_12, R.dimen.sushi_spacing_micro)
                        fragment.showTooltip(ivLocation, locationSnippetData.tooltip, config)
                    }
                }
            }
            23 -> {
                // This branch takes the position first and the fragment second, the reverse of the
                // other UI branches.
                val position = firstArg as Int?
                val fragment = secondArg as LocationSearchFragment
                // A null position or a null adapter leaves the list unchanged.
                if (position != null) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            // secondArg is cast to a nullable type, so a null argument is passed on as null rather
            // than failing the cast.
            24 -> {
                // The restaurant page's content updater shows its tab strip (its one copy).
                (firstArg as RestaurantActivity).eventListener.showTabSnippet(secondArg as BaseTabSnippet?)
            }
            25 -> {
                val additions = firstArg as ArrayList<RecyclerView.ViewHolder>
                val itemAnimator = secondArg as BounceBackItemAnimatorV2
                // Each holder is added to addAnimations before its fade to alpha 1 over 250 ms
                // starts. The holder, view, animation and animator are all handed to
                // AddAnimatorListener.
                for (holder in additions) {
                    val view = holder.itemView
                    val animation = view.animate()
                    itemAnimator.addAnimations.add(holder)
                    animation.alpha(1f).setDuration(250L).setListener(AddAnimatorListener(view, animation, holder, itemAnimator)).start()
                }
                // Once every animation in the batch has started, the batch is emptied and removed
                // from additionsList.
                additions.clear()
                itemAnimator.additionsList.remove(additions)
            }
            26 -> {
                val textFieldView = firstArg as TextFieldView
                val inputData = secondArg as TextFieldData
                // The length stays 0 when the input field or its edit text is null.
                var currentTextLength = 0
                val inputField = textFieldView.textInputField
                if (inputField != null) {
                    val editText = inputField.getEditTextView()
                    if (editText != null) {
                        currentTextLength = editText.length()
                    }
                }
                // applyStyle receives the current text length along with the data's maxTextLength.
                textFieldView.applyStyle(textFieldView.rootView, currentTextLength, inputData.maxTextLength)
            }
            else -> {
                // Any taskType outside 0 to 26, including a negative one, lands here.
                val snippetView = firstArg as ViewPagerSnippetView
                val data = secondArg as BaseViewPagerSnippetData
                // View.post queues a d_2 runnable built with code 28 on the pager's message queue
                // instead of running it now.
                snippetView.pager.post(androidx.asynclayoutinflater.view.d_2(28, snippetView, data))
            }
        }
    }
}
