/*
 * Adapts one object to many callback interfaces: each override casts [b] to the type it acts on
 * and forwards the event, while apply, then, invoke and onClick also branch on [a] to pick among
 * several behaviors. Nothing is stored beyond these two final fields, so every effect lands on the
 * object held in b, such as a view model's LiveData, a fragment's state or a surface's completer.
 * The a value and the type of b must match the interface method that will be called, because a
 * mismatched pairing fails with ClassCastException at the cast.
 */
package androidx.camera.core.impl

import android.database.Cursor
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.h2
import androidx.camera.camera2.internal.h_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.JumboTrackingProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.AbtException
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCurator
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.PullToRefreshHelper
import com.zomato.android.zcommons.utils.CommonsUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.mediakit.photos.album.PhotoAlbumAdapter
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.ui.atomiclib.data.interfaces.RefreshHandler
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.Date
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONException

/**
 * Shared callback: [a] selects which of the implemented callbacks this instance serves,
 * [b] is the object the callback works on.
 */
class u(@JvmField val b: Any?, @JvmField val a: Int) :
    CallbackToFutureAdapter.Resolver<Void>,
    com.google.android.material.bottomnavigation.d_2.b_2,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2<Any?, Any?>,
    com.google.android.exoplayer2.util.i_2.a_2<Any?>,
    com.google.android.exoplayer2.util.i_2.b_2<Any?>,
    com.google.android.exoplayer2.upstream.cache.f_2.a_2,
    Continuation<Any?, Any?>,
    DateRangePickerView.OnDateRangeChangedListener,
    RefreshHandler,
    androidx.arch.core.util.a_2<Any?, Any?>,
    BaseNitroOverlay.NcvRefreshListener,
    NitroTooltip.TooltipListener,
    ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraMoveListener,
    SwipeRefreshLayout.f_2,
    OnSuccessListener<Any?>,
    EventListener.Factory {

    /**
     * Passes b unchanged to a static helper and ignores a.
     */
    override fun a() {
        android.support.v4.media.session.c_2.B(b)
    }

    /**
     * Branches on a: 2 fills a map from a cursor, 11 turns a listing Resource into UI state, 16
     * adjusts cart button data, and any other value reports connectivity.
     */
    override fun apply(input: Any?): Any? {
        when (a) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val metadataByKey = b as MutableMap<Long, MutableSet<Any>>
                val cursor = input as Cursor
                // Reads every remaining row, with column 0 as the grouping key and columns 1 and 2
                // forming one entry; for rows (5,a,b), (5,c,d) and (7,e,f), key 5 gets a set of
                // two entries and key 7 a set of one.
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    // Creates the set on the first sight of a key, so every key seen maps to a
                    // non-null set.
                    var metadata = metadataByKey[key]
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataByKey[key] = metadata
                    }
                    metadata.add(
                        com.google.android.datatransport.runtime.scheduling.persistence.k_2.b_2(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                return null
            }
            11 -> {
                val viewModel = b as GenericListingViewModel
                val resource = input as Resource<*>
                val overlayLiveData: MutableLiveData<NitroOverlayData> = viewModel.overlayLiveData
                // data is captured before the status switch and returned after it whatever the
                // status, so loading and error Resources also return their data, which is null if
                // they carry none.
                val data = resource.data
                // Status ordinals: 0 = success, 1 = error, 2 = loading
                when (resource.status.ordinal) {
                    // A success with a null body changes nothing; with a body, overlay type 0 is
                    // set first and then header, button, refresh, polling, blocker and list data
                    // are pushed.
                    0 -> {
                        val response = data as GenericListingResponse?
                        if (response != null) {
                            val overlayData = NitroOverlayData()
                            overlayData.overlayType = 0
                            overlayLiveData.k(overlayData)
                            // Prefers the top-level header title and falls back to the nested
                            // response data's title; if both are null, null is pushed.
                            var headerTitle = response.headerTitle
                            if (headerTitle == null) {
                                headerTitle = response.genericListingResponseData?.headerTitle
                            }
                            viewModel.headerLiveData.k(headerTitle)
                            viewModel.bottomButtonLiveData.k(response.bottomButton)
                            viewModel.pullToRefreshLiveData.i(response.genericListingResponseData?.pullToRefreshModel)
                            viewModel.pollingLiveData.i(response.genericListingResponseData?.pollingData)
                            viewModel.blockerItemsLiveData.i(response.blockerItems)
                            // List items are built from the whole response with a null second
                            // argument.
                            viewModel.rvItemsLiveData.k(GenericListingCurator().curate(response, null))
                            val provider = AtomicUiKit.provider
                            // When AtomicUiKit has a provider, the response is tracked through
                            // JumboTrackingProvider.instance; without one, nothing is tracked.
                            val tracker = if (provider != null) {
                                provider.getTrackingProvider()
                                JumboTrackingProvider.instance
                            } else {
                                null
                            }
                            tracker?.trackResponse(response)
                        }
                    }
                    // Loading sets only the overlay; every other LiveData keeps its previous
                    // value.
                    2 -> {
                        val overlayData = NitroOverlayData()
                        overlayData.overlayType = 2
                        overlayData.sizeType = 1
                        overlayData.progressBarType = 1
                        overlayLiveData.k(overlayData)
                    }
                    1 -> {
                        val overlayData = NitroOverlayData()
                        // Connectivity picks the no-content type and retry listener: online gives
                        // ncvType 1 with h_2(viewModel, 5), offline gives ncvType 0 with
                        // h2(viewModel, 24); both share size type 5 and overlay type 1.
                        if (NetworkUtils.isNetworkAvailable()) {
                            overlayData.ncvType = 1
                            overlayData.ncvRefreshClickListener = h_2(viewModel, 5)
                        } else {
                            overlayData.ncvType = 0
                            overlayData.ncvRefreshClickListener = h2(viewModel, 24)
                        }
                        overlayData.sizeType = 5
                        overlayData.overlayType = 1
                        overlayLiveData.k(overlayData)
                    }
                }
                return data as GenericListingResponse?
            }
            16 -> {
                val viewModel = b as ZomatoPayV3CartViewModelImpl
                val cartButtonData = input as GenericCartButton.GenericCartButtonData?
                val repository = viewModel.repository
                // A null input skips the flag update but still reaches the return check below.
                if (cartButtonData != null) {
                    // The flag stays false whenever the cart response, its payment SDK data, its
                    // buttons data or the flag itself is missing.
                    var shouldHideLeftView = false
                    val hideLeftView = repository.getCartResponse()?.paymentSdkData?.cartButtonsData?.shouldHideLeftView
                    if (hideLeftView != null) {
                        shouldHideLeftView = hideLeftView
                    }
                    cartButtonData.paymentButtonHidden = shouldHideLeftView
                }
                // Without payment SDK data in the current cart response, null is returned even for
                // non-null input.
                return if (repository.getCartResponse()?.paymentSdkData != null) cartButtonData else null
            }
            else -> {
                // Returns 1 when offline and 0 when online, ignoring both input and b.
                return if (!NetworkUtils.isNetworkAvailable()) 1 else 0
            }
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK; any other code skips delivery and goes straight to
     * clearing the pending request.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = b as ImagePreviewBaseFragment
        if (result.a == -1) {
            // A missing extra becomes an empty list, so a missing list and an empty one take the
            // same size-zero branch below.
            var selectedMedia: ArrayList<String>? = result.b?.getStringArrayListExtra("selected_media_string_list")
            if (selectedMedia == null) {
                selectedMedia = ArrayList()
            }
            if (selectedMedia.size == 0) {
                CommonsUtils.throwIllegalState()
                throw NullPointerException()
            }
            // The pending request is passed on here, before it is cleared below.
            fragment.onMediaSelected(fragment.pendingMediaRequest, selectedMedia)
        }
        fragment.pendingMediaRequest = null
    }

    /**
     * Returns the same listener from b for every call, whatever call is passed.
     */
    override fun create(call: Call): EventListener {
        return b as EventListener
    }

    /**
     * Percent is bytesDownloaded * 100 / contentLength, or -1 when the length is -1 or 0, which
     * also avoids dividing by zero: 250 of 1000 bytes gives 25.0. Nothing is reported when field e
     * of b is null.
     */
    override fun d(contentLength: Long, bytesDownloaded: Long, newBytesDownloaded: Long) {
        val progressListener = (b as com.google.android.exoplayer2.offline.k_2).e
        if (progressListener != null) {
            val percent = if (contentLength != -1L && contentLength != 0L) bytesDownloaded * 100.0f / contentLength else -1.0f
            (progressListener as com.google.android.exoplayer2.offline.f_2.d_2).b(contentLength, percent, bytesDownloaded)
        }
    }

    /**
     * Stores the range, records whether an end date exists, notifies the view and then restarts a
     * debounced network call.
     */
    override fun onDateRangeChanged(startDate: Date, endDate: Date?) {
        val viewModel = b as DateRangePickerViewModel
        viewModel.startDate = startDate
        viewModel.endDate = endDate
        viewModel.isEndDateSelected.k(endDate != null)
        val dateFormat = viewModel.dateFormat
        var updated = false
        // With an end date and a live view, the view gets action 0 with both dates formatted;
        // otherwise it gets action 12 with the start date and the end-date string. If the view
        // reference is empty, nothing is sent.
        if (endDate != null) {
            val listener = viewModel.viewReference.get()
            if (listener != null) {
                listener.onRangeAction(0, dateFormat.format(startDate), dateFormat.format(endDate))
                updated = true
            }
        }
        if (!updated) {
            viewModel.viewReference.get()?.onRangeAction(
                12,
                dateFormat.format(startDate),
                ResourceUtils.getString(R.string.endDate)
            )
        }
        val handler = viewModel.handler
        val debounceCall = viewModel.debounceNetworkCall
        // Removing the pending runnable before reposting it means a burst of changes produces one
        // call, which fires debounceDelay after the last change and carries the latest dates.
        handler.removeCallbacks(debounceCall)
        debounceCall.startDate = startDate
        debounceCall.endDate = endDate
        handler.postDelayed(debounceCall, viewModel.debounceDelay)
    }

    /**
     * The fragment is marked as refreshing before loadData starts.
     */
    override fun f() {
        val fragment = b as BaseApiFragment
        fragment.isRefreshing = true
        fragment.loadData()
    }

    override fun then(task: Task<Any?>): Any? {
        when (a) {
            // With a = 7, one count of the latch in b is released whatever the task's outcome, and
            // null is returned.
            7 -> {
                (b as CountDownLatch).countDown()
                return null
            }
            else -> {
                // Otherwise the result is true when task.m() holds and false when it does not; the
                // remote-config updates below run only in the true case.
                val remoteConfig = b as com.google.firebase.remoteconfig.d_2
                val activated: Boolean
                if (task.m()) {
                    val cacheClient = remoteConfig.d
                    // Field c is assigned while holding the cache client's monitor, in step with
                    // any other code that locks the same object.
                    synchronized(cacheClient) {
                        cacheClient.c = com.google.android.gms.tasks.h_2.e(null)
                    }
                    cacheClient.b.a()
                    // When the task has a result, its field d is converted and handed to the
                    // object in b's field b; this is skipped when that object is null.
                    if (task.i() != null) {
                        val experiments = (task.i() as com.google.firebase.remoteconfig.internal.f_2).d
                        val abTesting = remoteConfig.b
                        if (abTesting != null) {
                            // JSON and ABT exceptions are swallowed, so a bad experiment payload
                            // still leaves the result true.
                            try {
                                abTesting.c(com.google.firebase.remoteconfig.d_2.g(experiments))
                            } catch (ignored: JSONException) {
                            } catch (ignored: AbtException) {
                            }
                        }
                    }
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
        }
    }

    override fun invoke(listener: Any?) {
        // With a = 3, field f of b goes to the listener's onPlayerError; any other a calls q0 on
        // the listener with no arguments.
        when (a) {
            3 -> {
                val playbackInfo = b as com.google.android.exoplayer2.q0
                (listener as Player.a_2).onPlayerError(playbackInfo.f)
            }
            else -> (listener as com.google.android.exoplayer2.analytics.o).q0()
        }
    }

    /**
     * Wraps the flags and passes them, together with the player held in b, to the listener's
     * onEvents.
     */
    override fun j(listener: Any?, flags: FlagSet) {
        val player = b as Player
        (listener as Player.a_2).onEvents(player, Player.b_2(flags))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val surface = b as DeferrableSurface
        // The completer is stored under the surface's lock a, so the surface can complete the
        // future later; the returned string only labels the future in its toString.
        synchronized(surface.a) {
            surface.d = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    /**
     * The host is told the map is moving only for touched moves that are not flagged to be
     * ignored, and only while the callback reference still holds a host.
     */
    override fun onCameraMove() {
        val fragment = b as LocationMapFragment
        if (!fragment.ignoreCameraMove && fragment.isMapTouched) {
            val callbackRef = fragment.callbackRef
            if (callbackRef != null) {
                val host = callbackRef.get() as LocationMapFragment.MapHost?
                host?.getSearchHandler()?.setMapMoving(true)
            }
        }
        // Marker overlay views are cleared on every camera move, whatever the flags.
        fragment.binding.markerOverlay.removeAllViews()
        // The pinned location resets to null only after the container has been measured and while
        // no animation runs, so moves during layout or animation leave it alone.
        if (fragment.binding.mapContainer.measuredWidth > 0 && !fragment.isAnimating) {
            fragment.viewmodel.pinLocationLiveData.k(null)
        }
    }

    override fun onClick(view: View?) {
        // a = 10 refetches bottom-sheet data, 13 runs the function in b, and any other value
        // forwards to the album adapter's camera-click listener; the clicked view is ignored.
        when (a) {
            10 -> (b as BaseGenericBottomSheetVMImpl).fetchBottomSheetApiData()
            13 -> (b as Function0<*>).invoke()
            else -> {
                (b as PhotoAlbumAdapter).listener.onCameraClick()
            }
        }
    }

    /**
     * Hands the task result straight to the function in b and discards the function's return
     * value.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (b as Function1<Any?, *>).invoke(result)
    }

    /**
     * Triggers the helper's refresh listener with a null argument.
     */
    override fun u() {
        (b as PullToRefreshHelper).refreshListener.onRefresh(null)
    }
}
