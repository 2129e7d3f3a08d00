/*
 * Routes callbacks from many library listener interfaces through one class: each override casts
 * target to the type it expects and acts on it. In apply, attachCompleter, onActivityResult,
 * invoke, onOverlayClick and onClick, kind picks the branch, and the else branch takes every kind
 * not listed. The only state is the two constructor values, which never change. A target that does
 * not match the branch the callback reaches fails with ClassCastException when the callback runs.
 */
package androidx.camera.core.impl.utils.futures

import android.content.ClipData
import android.content.Context
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.f0
import com.google.android.exoplayer2.q0
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.q
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.common.util.concurrent.p
import com.google.firebase.installations.InstallationTokenResult
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.permissions.getStoragePermissionStatus
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.library.locations.address.v2.viewmodels.ConfirmLocationViewModel
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.bottomsheet.ConsumerGenericBottomSheet
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationFragment
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import java.net.HttpURLConnection
import java.net.URLConnection
import kotlin.math.min

/**
 * Single callback object: [kind] selects the behaviour, [target] is the object it acts on.
 */
class e_2(
    val target: Any?,
    val kind: Int
) : f0.e_2,
    q.b_2,
    Continuation<Any?, Any?>,
    BaseNitroOverlay.OverlayClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    InputConnectionCompat.OnCommitContentListener,
    com.google.android.datatransport.runtime.synchronization.a_2.a_3,
    CallbackToFutureAdapter.Resolver<Void?>,
    com.google.android.exoplayer2.util.i_2.a_2<Any?>,
    com.google.android.exoplayer2.util.e_2<Any?>,
    com.google.android.exoplayer2.scheduler.a_2.b_2,
    com.google.android.exoplayer2.extractor.i_2,
    androidx.core.view.accessibility.d_2,
    ShapeAppearanceModel.a_2,
    androidx.arch.core.util.Function<Any?, Any?>,
    com.google.firebase.inject.a_2.a_3,
    SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    ClickCallback,
    ActivityResultCallback<Any?>,
    OnFailureListener {

    /**
     * Kind 2 treats target as a Context and value as a CameraX, stores the CameraX in e on the
     * shared provider f, calls d_2.a with the context, and returns that same provider.
     */
    override fun apply(value: Any?): Any? =
        when (kind) {
            2 -> {
                val context = target as Context
                val cameraX = value as CameraX
                val provider = androidx.camera.lifecycle.e_2.f
                provider.e = cameraX
                androidx.camera.core.impl.utils.d_2.a(context)
                provider
            }

            else -> {
                // Every other kind ignores value and maps state to a code. It returns 0 with no
                // network, -1 when the load state is NO_CONTENT, and 1 otherwise; for example,
                // network up and state loading gives 1.
                val confirmLocationViewModel = target as ConfirmLocationViewModel
                if (!NetworkUtils.isNetworkAvailable()) {
                    0
                } else {
                    val loadState = confirmLocationViewModel.loadState.d()
                    if (loadState == LoadState.NO_CONTENT) {
                        -1
                    } else {
                        1
                    }
                }
            }
        }

    /**
     * The returned string is the label of the future this resolver builds. Kind 0 passes false,
     * the target future, the completer and the result of ae.F() to g_2.g, and its label names the
     * target future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): String {
        return when (kind) {
            0 -> {
                val future = target as p<Void?>
                g_2.g(
                    false,
                    future,
                    completer,
                    ae.F()
                )
                "nonCancellationPropagating[$future]"
            }
            else -> {
                val processor = target as androidx.camera.core.internal.j_2
                // The completer is assigned while holding the processor's lock object b, so code
                // that synchronizes on b sees the assignment in order with its own steps.
                synchronized(processor.b) {
                    processor.i = completer
                    "YuvToJpegProcessor-close"
                }
            }
        }

    }

    /**
     * Wraps content committed by a keyboard in a ContentInfoCompat and offers it to the target
     * view. It returns true only when performReceiveContent hands nothing back.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var opts = opts
        val view = target as View
        // With read permission requested, take it first and pass the platform content info on in the extras.
        if (Build.VERSION.SDK_INT >= 25 &&
            (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        ) {
            // If d() throws, the commit is refused with false, so no content is delivered without
            // that step.
            try {
                inputContentInfo.a.d()
            } catch (e: Exception) {
                return false
            }

            val inputContentInfoFwk =
                inputContentInfo.a.a() as InputContentInfo
            // A non-null bundle is copied so the caller's extras stay unchanged. A null one is
            // replaced by a new bundle so the parcelable can still be added.
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoFwk)
        }
        // The clip holds exactly one item, built from b() and labelled with the content
        // description. The value from c() goes to the builder through e().
        val clipDescription = inputContentInfo.a.getDescription()
        val inputContentInfoCompatApi25Impl = inputContentInfo.a
        val clipData = ClipData(clipDescription, ClipData.Item(inputContentInfoCompatApi25Impl.b()))
        val payload = ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
        val linkUri = inputContentInfoCompatApi25Impl.c()
        val builderCompat = payload.a
        builderCompat.e(linkUri)
        builderCompat.setExtras(opts)
        // A null return means the view left no part of the payload unhandled.
        return ViewCompat.performReceiveContent(
            view,
            builderCompat.d()
        ) == null
    }

    /**
     * When the map camera starts to move, this cancels pending messages on both handlers and
     * clears the point-of-interest titles and map text. It also marks the search host as loading,
     * hides the pin message and calls c() on the ripple. The reason code p0 is ignored.
     */
    override fun onCameraMoveStarted(p0: Int) {
        with(target as LocationMapFragment) {
            handler.removeCallbacksAndMessages(null)
            secondaryHandler.removeCallbacksAndMessages(null)
            binding.poiTitleContainer.removeAllViews()
            viewModel.mapTextLiveData.k(null)
            hostRef?.get()?.getSearchListener()?.setLoading(true)
            binding.pinMessageLayout.visibility = View.GONE
            binding.rippleBackground.c()
        }
    }

    /**
     * An e_2 shape is returned unchanged. Any other shape becomes an e_2 sized relative to the
     * rect's shorter side: a value of 20 from a() on a 100×40 rect gives 20/40 = 0.5.
     */
    override fun a(shape: com.google.android.material.shape.c_2): com.google.android.material.shape.c_2 =
        with(target as RectF) {
            if (shape is com.google.android.material.shape.e_2) {
                shape
            } else {
                com.google.android.material.shape.e_2(shape.a(this) / min(width(), height()))
            }
        }

    /**
     * Kind 25 reads a Boolean permission result and tells the listener granted or denied; a null
     * listener means nothing happens. Other kinds read an ActivityResult and continue only when a
     * is -1, the platform's RESULT_OK value.
     */
    override fun onActivityResult(p0: Any?) {
        when(kind) {
            25 -> {
                val consumerGenericBottomSheet = target as ConsumerGenericBottomSheet
                val isGranted = p0 as Boolean
                if (isGranted) {
                    consumerGenericBottomSheet.permissionListener?.onPermissionGranted()
                } else {
                    consumerGenericBottomSheet.permissionListener?.onPermissionDenied()
                }
            }
            else-> {
                val fragment = target as NewUserLocationFragment
                val result = p0 as ActivityResult
                if (result.a == -1) {
                    val intent = result.b
                    // A missing extra, or one of another type, yields null through as?, and then
                    // the location is not updated.
                    val locationZomato = intent?.getSerializableExtra("extra_zomato_location") as? ZomatoLocation
                    locationZomato?.let {
                        val viewModel = fragment.viewModel
                        NewUserLocationViewModel.PageLoadData(false)
                        viewModel.updateLocation(
                            it, NewUserLocationViewModel.PageLoadData(true)
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies window insets to the search view's padding. Under RTL the start and end paddings
     * swap sides before the insets' d() and e() are added. For example, with a = 8, c = 16 and
     * RTL, left becomes 16 plus d(). Top and bottom padding stay unchanged, and the insets are
     * returned as they came.
     */
    override fun d(p0: View, p1: WindowInsetsCompat, p2: q.c_2): WindowInsetsCompat = target.run {
            this as SearchView
            val paddingLeft = p2.a
            val paddingRight = p2.c
            val rtl = q.d(g)
            var left = paddingLeft
            if (rtl) {
                left = paddingRight
            }
            var right = paddingRight
            if (rtl) {
                right = paddingLeft
            }
            left += p1.d()
            right += p1.e()
            g.setPadding(left, p2.b, right, p2.d)
            p1
        }

    /**
     * Calls a() on the target's i and returns null, since the caller expects a value.
     */
    override fun c(): Any? {
        (target as com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2).i.a()
        return null
    }

    /**
     * The header must be set before the connection is opened, because URLConnection rejects
     * request properties after it connects. The value comes from the token result's a(), and the
     * returned task completes with null.
     */
    override fun then(result: Any?): Task<Any?> {
        val connection: URLConnection = target as HttpURLConnection
        val installationTokenResult = result as InstallationTokenResult
        connection.setRequestProperty(
            "X-Goog-Firebase-Installations-Auth",
            installationTokenResult.a()
        )
        return com.google.android.gms.tasks.h_2.e(null)
    }

    /**
     * Copies the task's outcome into the completion source: d(i()) when m() is true, otherwise
     * c(h()) when h() is non-null. If neither holds, the source is left untouched.
     */
    override fun then(task: Task<Any?>): Any? {
        with(target as TaskCompletionSource<Any?>) {
            if (task.m()) {
                this.d(task.i())
            } else if (task.h() != null) {
                this.c(task.h())
            }
        }
        return null
    }

    /**
     * The uri and response headers are ignored, so every call yields the same result as h().
     */
    override fun e(
        uri: Uri,
        map: Map<String, List<String>>
    ): Array<com.google.android.exoplayer2.extractor.e_2> = h()

    /**
     * Returns a one-element array. When decoderFactory.b(format) is true, the element is a text
     * f_2 built from the decoder a(format) and the format. Otherwise it is a k_2.b_2 for the
     * format.
     */
    override fun h(): Array<com.google.android.exoplayer2.extractor.e_2> {
        val format = target as Format
        val decoderFactory = com.google.android.exoplayer2.text.e_2.a
        return arrayOf<com.google.android.exoplayer2.extractor.e_2>(
            if (decoderFactory.b(format)) {
                com.google.android.exoplayer2.text.f_2(decoderFactory.a(format), format)
            } else {
                com.google.android.exoplayer2.source.k_2.b_2(format)
            }
        )
    }

    /**
     * Kind 6 passes field m of the captured q0 to each listener's
     * onPlaybackSuppressionReasonChanged. Every other kind calls C() on the listener given.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            6 -> {
                val playbackInfo = target as q0
                (p0 as Player.a_2).onPlaybackSuppressionReasonChanged(playbackInfo.m)
            }
            else -> (p0 as com.google.android.exoplayer2.analytics.o).C()
        }
    }

    /**
     * The search bar is focusable in touch mode exactly while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(p0: Boolean) {
        with(target as SearchBar) {
            isFocusableInTouchMode = p0
        }
    }


    /**
     * Hands the captured exception to the dispatcher's e() for each listener this is applied to.
     */
    override fun accept(p0: Any?) {
        val exception = target as Exception
        (p0 as DrmSessionEventListener.EventDispatcher).e(exception)
    }

    /**
     * The exception itself is not used; only target is passed to c_2.B.
     */
    override fun onFailure(p0: Exception) {
        android.support.v4.media.session.c_2.B(target)
    }

    /**
     * Runs once the deferred provider is available. It calls a(3) on the shared e_2.c, then stores
     * the provider in the target's b through set.
     */
    override fun j(p0: com.google.firebase.inject.b_2) {
        val cc = target as com.google.firebase.crashlytics.internal.c_2
        com.google.firebase.crashlytics.internal.e_2.c.a(3)
        val provider = p0.get() as com.google.firebase.crashlytics.internal.a_2
        cc.b.set(provider)
    }

    /**
     * Kind 20 reloads the scratch card's initial data with its mapParams and null; a null view
     * model skips the call. Other kinds reload the dining search's data as a FILTERS request.
     */
    override fun onOverlayClick() {
        when(kind) {
            20 -> {
                val referralScratchCardFragment = target as ReferralScratchCardFragment
                referralScratchCardFragment.viewModel?.hitInitialData(
                    referralScratchCardFragment.mapParams,
                    null
                )
            }
            else -> {
                val diningSearchV14Fragment = target as DiningSearchV14Fragment

                diningSearchV14Fragment.getViewModel()
                    .getInitialData(RequestType.FILTERS)
            }
        }
    }

    /**
     * Kind 19 fetches the bottom sheet's data. Kind 21 checks storage permission with the
     * activity's launcher, its rationale string and its result callback, passing false. Other
     * kinds reload the review activity's data, which is skipped when restaurantViewModel is null.
     */
    override fun onClick(p0: View?) {
        when(kind) {
            19 -> {
                val genericBottomSheetVMImpl = target as BaseGenericBottomSheetVMImpl
                genericBottomSheetVMImpl.fetchBottomSheetApiData()
            }
            21 -> {
                val selectMediaActivity = target as SelectMediaActivity

                getStoragePermissionStatus(
                    selectMediaActivity,
                    selectMediaActivity.storagePermissionLauncher,
                    false,
                    R.string.permission_storage_rationale,
                    selectMediaActivity.permissionResultCallback
                )
            }
            else -> {
                val reviewActivity = target as ReviewActivity
                reviewActivity.restaurantViewModel?.getData()
            }
        }

    }

    /**
     * The target is called as a one-argument function with the success value. The cast is
     * unchecked, so a mismatched function type fails only when its body uses the argument.
     */
    override fun onSuccess(p0: Any?) {
        val callback = target as (Any?) -> Unit
        callback(p0)
    }
}
