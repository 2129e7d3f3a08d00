/*
 * Funnels callbacks from many unrelated listener interfaces through one class: the constructor
 * stores an integer selector and a target object, and each override casts the target to the type
 * it needs before acting on it. Overrides that serve several interfaces branch on the selector
 * with when, while single-purpose overrides ignore it and assume one target type. Selector and
 * target are fixed at construction, so an instance always repeats the same behaviour, and a
 * mismatched pair fails at the cast with ClassCastException. The work covered includes starting a
 * camera capture session, dropping transport events, notifying player listeners, chaining tasks,
 * refresh handlers and building a model from a weight file.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.partner.dining.R
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventTable as AppEventTable
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetVMImpl
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingVMImpl
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.utils.PreconditionUtils
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.commons.network.Resource
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.mediakit.reviews.writereview.TagSuggestionsFragment
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.library.mediakit.reviews.writereview.tag.TagSearchCallback
import com.zomato.ui.atomiclib.data.interfaces.RefreshClickListener
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject

/**
 * Shared callback for several listener interfaces; [a] selects the behaviour and [b] holds the captured target.
 */
@Suppress("UNCHECKED_CAST")
class h2(b: Any?, a: Int) :
    androidx.arch.core.util.Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Void>,
    androidx.camera.core.w0.e_2,
    OnCompleteListener<Void>,
    com.facebook.appevents.internal.e_2.a_2,
    ActivityResultCallback<ActivityResult>,
    com.google.android.datatransport.runtime.synchronization.a_2.a_3<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2<Any?, Any?>,
    com.google.android.exoplayer2.util.i_2.a_2<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    com.google.android.exoplayer2.source.y.a_2,
    com.google.android.exoplayer2.drm.b_2,
    Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    RefreshClickListener,
    BaseNitroOverlay.OverlayRefreshListener,
    NitroTagEditText.TagQueryListener {

    /**
     * Chooses the branch in multi-purpose overrides; any value a when does not list falls into its
     * else branch, so in apply an unlisted value such as 1 is handled as the dining search case.
     */
    @JvmField
    val a: Int = a

    /**
     * Captured target; it must have the type that the override and selector expect, because every
     * use casts it without checking.
     */
    @JvmField
    val b: Any? = b

    override fun apply(input: Any?): Any? {
        when (a) {
            // Starting is allowed only from SESSION_INITIALIZED; the check message carries the
            // state that was actually found.
            0 -> { // ProcessingCaptureSession
                b as ProcessingCaptureSession
                val captureSession = b.d
                val initialized = b.h == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED
                PreconditionUtils.checkState("Invalid state state:" + b.h, initialized)
                val sessionProcessorOutputSurfaces = b.g.b()
                val deferrableSurfaces = ArrayList<androidx.camera.core.impl.v0>()
                // Each processor output surface must be a v0 so the whole list can be handed to x0
                // as one typed list.
                for (sessionProcessorOutputSurface in sessionProcessorOutputSurfaces) {
                    PreconditionUtils.checkState(
                        "Surface must be SessionProcessorSurface",
                        sessionProcessorOutputSurface is androidx.camera.core.impl.v0
                    )
                    deferrableSurfaces.add(sessionProcessorOutputSurface as androidx.camera.core.impl.v0)
                }
                x0(captureSession, deferrableSurfaces)
                b.a_5.e()
                // The state moves forward only after x0 and a_5.e() have run, so values held in f
                // and i are applied against the started session.
                b.h = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED
                val sessionConfig1 = b.f
                if (sessionConfig1 != null) {
                    b.e(sessionConfig1)
                }
                // The pending value is wrapped in a one-element list and i is cleared before
                // calling a, so a later start does not submit it a second time.
                if (b.i != null) {
                    val captureConfigs = Arrays.asList(b.i)
                    b.i = null
                    b.a(captureConfigs)
                }
                return null
            }
            4 -> {
                b as androidx.camera.core.z0
                return b.p
            }
            6 -> {
                b as androidx.camera.view.k_2
                b.a(PreviewView.StreamState.STREAMING)
                return null
            }
            // Reads the event id from column 0 and the transport name from column 1; an empty
            // cursor leaves everything unchanged.
            11 -> { // marks events that reached the retry limit as dropped
                b as com.google.android.datatransport.runtime.scheduling.persistence.k_2
                input as Cursor
                while (input.moveToNext()) {
                    val eventId = input.getInt(0)
                    val transportName = input.getString(1)
                    b.f(eventId.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                }
                return null
            }
            else -> { // DiningSearchViewModel
                b as DiningSearchViewModel
                input as DiningPrefetchedResultModel
                b.handleSearchResponse(input.searchResponse)
                // Prefers the filter info inside the search response and falls back to the model's
                // own when the response or its filter info is null; both lookups give the same
                // value.
                val filterInfo1 = input.searchResponse?.filterInfo ?: input.filterInfo
                b.setFilterInfo(filterInfo1)
                val filterInfo2 = input.searchResponse?.filterInfo ?: input.filterInfo
                b.onFilterInfoReceived(filterInfo2)
                val list = b.getSearchResultItems(input.searchResponse, input.results)
                // An empty item list is reported as an error resource rather than as an empty
                // success, so a search with no results takes the error path.
                return if (list.isNotEmpty()) {
                    Resource.success(list)
                } else {
                    Resource.error()
                }
            }
        }
    }

    /**
     * Selector 9 forwards the result to a stored lambda unchanged, null included; every other
     * selector passes it to the chat form's handler, which requires it to be non-null.
     */
    override fun onActivityResult(result: ActivityResult?) {
        when (a) {
            9 -> { // LoginFragment
                b as (ActivityResult?) -> Unit
                b.invoke(result)
            }
            else -> { // ChatFormFragment
                b as ChatFormFragment
                b.resultHandler.onResult(result!!)
            }
        }
    }

    override fun c(): Any? {
        b as com.google.android.datatransport.runtime.scheduling.persistence.d_2
        return b.cleanUp()
    }

    /**
     * Scales microseconds by e per second, then passes the value to w.j with bounds 0 and j - 1;
     * for example e = 44100 and timeUs = 500000 give 22050 before the bounds are applied.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        b as com.google.android.exoplayer2.extractor.l_2
        return com.google.android.exoplayer2.util.w.j(timeUs * b.e / 1000000L, 0L, b.j - 1L)
    }

    /**
     * Each call builds a new a_2 around the captured target, which may be null.
     */
    override fun e(): com.google.android.exoplayer2.source.y {
        return com.google.android.exoplayer2.source.a_2(b as com.google.android.exoplayer2.extractor.i_2?)
    }

    override fun onRefresh() {
        b as HomeListGenericHeaderFragment
        b.getViewModel().onSwipeRefresh()
    }

    /**
     * Copies the outcome of task into the completion source: when m() is true its i() value is
     * passed to b, otherwise a non-null h() is passed to a; if neither holds, the source is left
     * untouched.
     */
    override fun then(task: Task<Any?>): Any? {
        b as TaskCompletionSource<Any?>
        if (task.m()) {
            b.b(task.i())
        } else if (task.h() != null) {
            b.a(task.h())
        }
        return null
    }

    override fun onComplete(task: Task<Void>) {
        when (a) {
            // On success a() is called before the success event is tracked; on failure only the
            // failure event is tracked, under the same event name.
            7 -> { // remote config fetch
                b as com.google.firebase.remoteconfig.d_2
                if (task.m()) {
                    b.a()
                    val builder = AppEventTable.Builder()
                    builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    builder.value = "FIREBASE_HELPER_FETCH_TASK_SUCCESS"
                    Jumbo.track(builder.build())
                } else {
                    val builder = AppEventTable.Builder()
                    builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    builder.value = "FIREBASE_HELPER_FETCH_TASK_FAILED"
                    Jumbo.track(builder.build())
                }
            }
            else -> com.google.firebase.messaging.a0.b(b as Intent?)
        }
    }

    /**
     * Selectors 12 to 14 each give the listener a value taken from the target; any other selector
     * ignores the target and only calls b0 on the listener.
     */
    override fun invoke(p1: Any?) {
        when (a) {
            12 -> {
                b as com.google.android.exoplayer2.q0
                val listener = p1 as Player.a_2
                listener.onPlaybackParametersChanged(b.n)
            }
            13 -> {
                val metadata = b as MediaMetadata?
                val listener = p1 as Player.a_2
                listener.onMediaMetadataChanged(metadata)
            }
            14 -> {
                b as com.google.android.exoplayer2.d0
                val listener = p1 as Player.a_2
                listener.onPlaylistMetadataChanged(b.G)
            }
            else -> {
                (p1 as com.google.android.exoplayer2.analytics.o).b0()
            }
        }
    }

    /**
     * Returns the captured target for every item, so all media items share one value.
     */
    override fun j(item: MediaItem?): com.google.android.exoplayer2.drm.a_2? {
        return b as com.google.android.exoplayer2.drm.a_2?
    }

    /**
     * The returned string is only the label of the future; selector 2 runs a y task on executor d
     * that receives the completer, and any other selector stores the completer in k.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): String {
        when (a) {
            2 -> {
                b as androidx.camera.camera2.interop.c_2
                val runnable = y(2, b, completer)
                b.d.execute(runnable)
                return "clearCaptureRequestOptions"
            }
            else -> {
                b as androidx.camera.core.processing.j_2
                b.k = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Expects a 4-byte little-endian JSON length, then JSON that maps each weight name to its
     * shape array, then little-endian 32-bit floats for each name in sorted name order; any read
     * that would pass the end of the buffer gives no weights.
     */
    override fun a(file: File) {
        b as List<ModelManager.a_2>

        val weightDict = kotlin.run {
            // If the crash shield already flags this class, the file is not read and the weights
            // stay null.
            val isCrashing = com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ml.e_2::class.java)
            if (!isCrashing) {
                try {
                    val inputStream = FileInputStream(file)
                    val buffer = DataInputStream(inputStream).use { dis ->
                        // Read file into buffer
                        val bytes = ByteArray(inputStream.available())
                        dis.readFully(bytes)
                        bytes
                    }
                    val available = buffer.size
                    var pos = 0
                    // Fewer than 4 bytes means there is not even a length header.
                    if (pos + 4 > available) {
                        return@run null
                    }

                    // Reading json from bundle
                    var bb = ByteBuffer.wrap(buffer, pos, 4)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonByteCount = bb.getInt()
                    pos += 4
                    if (pos + jsonByteCount > available) {
                        return@run null
                    }
                    val jsonString = String(buffer, pos, jsonByteCount, Charsets.UTF_8)
                    pos += jsonByteCount
                    val json = JSONObject(jsonString)
                    val names = json.names()
                    var count = names.length()
                    val keys = arrayOfNulls<String>(count)
                    for (i in 0 until count) {
                        keys[i] = names.getString(i)
                    }
                    // Weight blocks are consumed in sorted key order, so the file has to store
                    // them in that order whatever order the JSON lists the keys in.
                    if (keys.size > 1) {
                        Arrays.sort(keys)
                    }

                    // Reading weight data from bundle
                    val result = HashMap<String, com.facebook.appevents.ml.a_2>()
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val shapeArray = json.getJSONArray(key)
                        count = shapeArray.length()
                        val shape = IntArray(count)
                        var total = 1
                        for (i in 0 until count) {
                            shape[i] = shapeArray.getInt(i)
                            total *= shape[i]
                        }
                        // Four bytes per float: shape [2, 3] gives total 6 and needs 24 bytes past
                        // pos.
                        val weightCount = total * 4 // assume float
                        if (pos + weightCount > available) {
                            return@run null
                        }
                        bb = ByteBuffer.wrap(buffer, pos, weightCount)
                        bb.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = com.facebook.appevents.ml.a_2(shape)
                        // Copies total floats into the tensor's c array, starting at index 0.
                        bb.asFloatBuffer().get(tensor.c, 0, total)
                        pos += weightCount
                        result[key] = tensor
                    }
                    result
                } catch (ex: Exception) {
                    null
                } catch (ex: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ml.e_2::class.java, ex)
                    null
                }
            } else null
        }

        var renamedWeightDict: HashMap<String, com.facebook.appevents.ml.a_2>? = null
        if (weightDict != null) {
            val renamed = HashMap<String, com.facebook.appevents.ml.a_2>()
            renamedWeightDict = renamed
            // The rename map is read under the same crash shield, giving null when the class is
            // flagged or the read throws.
            val renamedWeightName = kotlin.run {
                val isCrashing = com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.ml.b_2::class.java)
                if (!isCrashing) {
                    try {
                        com.facebook.appevents.ml.b_2.n
                    } catch (ex: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.ml.b_2::class.java, ex)
                        null
                    }
                } else null
            }
            // Names missing from the map keep their own name, and mapped names take the new one; a
            // name whose mapped value is null discards the whole renamed map, so no model is
            // built.
            for ((name, tensor) in weightDict) {
                val key = if (!renamedWeightName!!.containsKey(name)) {
                    name
                } else {
                    val renamedWeight = renamedWeightName[name] as String?
                    if (renamedWeight == null) {
                        renamedWeightDict = null
                        break
                    }
                    renamedWeight
                }
                renamed[key] = tensor
            }
        }

        var model: com.facebook.appevents.ml.b_2? = null
        if (renamedWeightDict != null) {
            try {
                // When the constructor throws, model stays null and no rule below is registered.
                model = com.facebook.appevents.ml.b_2(renamedWeightDict)
            } catch (ex: Exception) {
                // no model is built from invalid weights
            }
        }

        if (model != null) {
            // Each rule registers under its c value a handler named from a and d, for example a =
            // "x" and d = "y" give "x_y_rule", and all of them share the one model.
            for (rule in b) {
                val handlerName = "${rule.a}_${rule.d}_rule"
                ModelManager.a_2.a_3.b(rule.c, handlerName, com.facebook.appevents.ml.c_2(0, rule, model))
            }
        }
    }

    /**
     * Any search still running is cancelled first, so results from an earlier query cannot arrive
     * after the text changes; TextUtils.isEmpty treats null as empty.
     */
    override fun onTagQueryChanged(s: String?) {
        val fragment = b as TagSuggestionsFragment
        if (TextUtils.isEmpty(s)) {
            val repo = fragment.repo
            val call = repo.call
            if (call != null) {
                call.cancel()
            }
            fragment.reviewListener?.onSuggestionsCountChanged(0)
            fragment.adapter.clearItems()
        } else {
            val repo = fragment.repo
            val call = repo.call
            if (call != null) {
                call.cancel()
            }
            // The new call is stored before it is enqueued, so the next change can cancel it;
            // onStart fires before the request is queued.
            repo.call = repo.service.searchTags(s)
            repo.listener.onStart()
            repo.call.enqueue(TagSearchCallback(repo))
        }
        // Runs on both paths so the view reflects either the cleared list or the pending search.
        fragment.updateSuggestionsView()
    }

    /**
     * Selectors 23 and 24 delegate to the form or listing view model; any other selector treats
     * the target as the address screen.
     */
    override fun onClick(v: View?) {
        when (a) {
            23 -> {
                GenericFormBottomSheetVMImpl.onRefreshClicked(b as GenericFormBottomSheetVMImpl)
            }
            24 -> {
                b as GenericListingVMImpl
                b.onRefreshClicked()
            }
            else -> { // UserAddressesActivity: show progress and reload
                b as UserAddressesActivity
                // Progress is shown and the empty state is hidden before loading starts, so the
                // empty view does not stay on screen during the reload.
                b.findViewById<View>(R.id.progress_container).visibility = View.VISIBLE
                b.findViewById<View>(R.id.orders_no_data_container).visibility = View.GONE
                b.loadAddresses()
            }
        }
    }

    /**
     * Reloads whatever url the fragment holds at the moment of the refresh.
     */
    override fun onOverlayRefresh() {
        b as WebViewFragment
        b.initiateLoadPage(b.url)
    }
}
