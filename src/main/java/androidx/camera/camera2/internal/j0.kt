/*
 * Implements many single-method callback interfaces from data-access, task, media, crash-report
 * and feature-flag libraries in one class, with kind choosing behaviour in apply, d, l and m,
 * while the other methods ignore it. Instances are handed out as whichever interface the caller
 * needs, so a caller must pair each method with the kind it was built for. apply maps cursors,
 * loading states and resources to plain values or popup states; l rebuilds media objects from
 * bundles with defaults for absent keys; i reads a JSON object into a crash-report model; d
 * supplies components from a container; m reacts to a feature being enabled.
 */
package androidx.camera.camera2.internal

import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.JsonReader

import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tokenisation.AlertBoxDataResponse
import payments.zomato.paymentkit.tokenisation.TokenisationViewModel

import java.io.IOException

import kotlin.NoWhenBranchMatchedException

/**
 * Shared callback implementation; [kind] selects which behaviour each interface method performs.
 */
class j0(val kind: Int) : androidx.arch.core.util.a<Any?, Any?>,
    com.google.android.gms.tasks.d<Any?>,
    FeatureManager.a,
    com.google.android.datatransport.runtime.scheduling.persistence.k.a<Any?, Any?>,
    com.google.android.exoplayer2.util.i.a<Any?>,
    com.google.android.exoplayer2.h.a<com.google.android.exoplayer2.h>,
    com.google.android.exoplayer2.util.e<Any?>,
    com.google.android.exoplayer2.extractor.i,
    CrashlyticsReportJsonTransform.a<Any?>,
    com.google.android.exoplayer2.upstream.s.b,
    com.google.android.gms.tasks.c,
    com.google.firebase.components.f<Any?> {

    override fun a(spec: DataSpec): DataSpec {
        // Returns a copy of the spec carrying the communicator's current request headers, read
        // fresh on each call.
        return spec.c(AtomicLibInit.getCommunicator().getRequestHeaders())
    }

    override fun accept(dispatcher: Any?) {
        (dispatcher as DrmSessionEventListener.EventDispatcher).b()
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 0 ignores its input and always yields true.
            0 -> return true
            6 -> {
                val cursor = input as Cursor
                // Reads column 0 of the next row as a long; an empty cursor or one already past
                // its last row yields null.
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
            20 -> {
                val resource = input as Resource<*>
                return when (resource.status) {
                    // Only a successful resource yields its bottom button; any other status, or
                    // null data, gives null.
                    Resource.Status.SUCCESS -> (resource.data as HomeListGenericResponse?)?.bottomButton
                    else -> null
                }
            }
            // A null state compares unequal to LOADING, so it yields false.
            21 -> return (input as LoadState?) == LoadState.LOADING
            else -> {
                val resource = input as Resource<*>
                val message = resource.message
                // Ordinal 0 shows an alert when data is present and falls back to the message text
                // when it is null; ordinal 1 always shows text and 2 shows nothing.
                return when (resource.status.ordinal) {
                    0 -> {
                        val alertBoxDataResponse = resource.data as AlertBoxDataResponse?
                        if (alertBoxDataResponse != null) {
                            TokenisationViewModel.PopupState.Alert(alertBoxDataResponse)
                        } else {
                            TokenisationViewModel.PopupState.Text(message)
                        }
                    }
                    1 -> TokenisationViewModel.PopupState.Text(message)
                    2 -> TokenisationViewModel.PopupState.None
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun b(): Array<com.google.android.exoplayer2.extractor.e> {
        // A new TsExtractor is built on every call, so callers never share extractor state.
        return arrayOf<com.google.android.exoplayer2.extractor.e>(TsExtractor())
    }

    override fun c(uri: Uri): Uri {
        return uri
    }

    override fun d(container: com.google.firebase.components.t): Any? {
        when (kind) {
            // Kind 0 ignores the container; the other kinds build their component from it.
            0 -> return ExecutorsRegistrar.b.get()
            1 -> return TransportRegistrar.a(container)
            else -> return FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun e(uri: Uri, headers: Map<String, List<String>>): Array<com.google.android.exoplayer2.extractor.e> {
        // The URI and headers are not consulted; every source gets the same single TS extractor as
        // b.
        return b()
    }

    override fun h(completedTask: Task<Any?>) {
        // The task's result, read through j with ApiException, may be null, which is stored as-is.
        PaymentsSdk.isGooglePayReady = completedTask.j(ApiException::class.java) as Boolean?
        val isReady = PaymentsSdk.isGooglePayReady
        // Encodes readiness for tracking: true gives "1", false gives "0", and null gives "2".
        val checkStatus = if (isReady != null) (if (isReady) "1" else "0") else "2"
        ReviewsFeedUtils.trackEvent("SDKUpiGpayHealthCheckStatus", checkStatus, null, null, null, 28)
    }

    @Throws(IOException::class)
    override fun i(reader: JsonReader): Any? {
        val builder = com.google.firebase.crashlytics.internal.model.r.a()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with skipValue so extra fields do not break parsing; keys
            // may arrive in any order.
            when (reader.nextName()) {
                "frames" -> {
                    reader.beginArray()
                    val frames = buildList {
                        while (reader.hasNext()) {
                            // Each array element is parsed as one frame, and the list keeps array
                            // order.
                            add(CrashlyticsReportJsonTransform.a(reader))
                        }
                    }
                    reader.endArray()
                    builder.c = com.google.firebase.crashlytics.internal.model.b0(frames)
                }
                "name" -> {
                    val name = reader.nextString()
                    // A null name is rejected immediately with "Null name" instead of reaching the
                    // builder.
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                    builder.a = name
                }
                "importance" -> builder.b = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // endObject must run before building so the reader is left just past this object for the
        // caller.
        return builder.a()
    }

    override fun invoke(listener: Any?) {
        (listener as Player.a).onPlayerError(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003))
    }

    override fun k(e: Exception) {
        // Exceptions are only logged; nothing is rethrown.
        CrashlyticsHelper.logException(e)
    }

    override fun l(bundle: Bundle): com.google.android.exoplayer2.h {
        when (kind) {
            8 -> {
                val builder = MediaItem.ClippingConfiguration.Builder()
                // An absent start defaults to 0; any stored negative start fails checkArgument.
                val startPosition = bundle.getLong(MediaItem.ClippingConfiguration.a(0), 0L)
                CommonUtils.checkArgument(startPosition >= 0L)
                builder.a = startPosition
                // Long.MIN_VALUE marks an unset end and passes the check; any other negative end,
                // such as -5, fails it.
                val endPosition = bundle.getLong(MediaItem.ClippingConfiguration.a(1), Long.MIN_VALUE)
                CommonUtils.checkArgument(!(endPosition != Long.MIN_VALUE && endPosition < 0L))
                builder.b = endPosition
                builder.c = bundle.getBoolean(MediaItem.ClippingConfiguration.a(2), false)
                builder.d = bundle.getBoolean(MediaItem.ClippingConfiguration.a(3), false)
                builder.e = bundle.getBoolean(MediaItem.ClippingConfiguration.a(4), false)
                return MediaItem.a(builder)
            }
            10 -> {
                val trackGroup = com.google.android.exoplayer2.util.b.b(
                    com.google.android.exoplayer2.source.k0.d,
                    bundle.getBundle(com.google.android.exoplayer2.d1.a.a(0))
                ) as com.google.android.exoplayer2.source.k0
                val trackSupport = bundle.getIntArray(com.google.android.exoplayer2.d1.a.a(1))
                val length = trackGroup.a
                // Zero-filled and all-false arrays sized by trackGroup.a are offered as the second
                // argument beside the stored support and selection arrays; an absent track type
                // becomes -1.
                val supports = com.google.common.base.j.a(trackSupport, IntArray(length))
                val trackType = bundle.getInt(com.google.android.exoplayer2.d1.a.a(2), -1)
                val selected = com.google.common.base.j.a(
                    bundle.getBooleanArray(com.google.android.exoplayer2.d1.a.a(3)),
                    BooleanArray(length)
                )
                return com.google.android.exoplayer2.d1.a(trackGroup, supports, trackType, selected)
            }
            14 -> {
                val builder = Cue.Builder()
                val text = bundle.getCharSequence(Cue.a(0))
                if (text != null) {
                    builder.a = text
                }
                val textAlignment = bundle.getSerializable(Cue.a(1)) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.c = textAlignment
                }
                val multiRowAlignment = bundle.getSerializable(Cue.a(2)) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.d = multiRowAlignment
                }
                val bitmap = bundle.getParcelable<Bitmap>(Cue.a(3))
                if (bitmap != null) {
                    builder.b = bitmap
                }
                // Paired fields are applied only when both keys exist, so a lone value in the pair
                // is ignored.
                if (bundle.containsKey(Cue.a(4)) && bundle.containsKey(Cue.a(5))) {
                    val floatValue = bundle.getFloat(Cue.a(4))
                    val intValue = bundle.getInt(Cue.a(5))
                    builder.e = floatValue
                    builder.f = intValue
                }
                if (bundle.containsKey(Cue.a(6))) {
                    builder.g = bundle.getInt(Cue.a(6))
                }
                if (bundle.containsKey(Cue.a(7))) {
                    builder.h = bundle.getFloat(Cue.a(7))
                }
                if (bundle.containsKey(Cue.a(8))) {
                    builder.i = bundle.getInt(Cue.a(8))
                }
                if (bundle.containsKey(Cue.a(10)) && bundle.containsKey(Cue.a(9))) {
                    val floatValue = bundle.getFloat(Cue.a(10))
                    val intValue = bundle.getInt(Cue.a(9))
                    builder.k = floatValue
                    builder.j = intValue
                }
                if (bundle.containsKey(Cue.a(11))) {
                    builder.l = bundle.getFloat(Cue.a(11))
                }
                if (bundle.containsKey(Cue.a(12))) {
                    builder.m = bundle.getFloat(Cue.a(12))
                }
                // n ends true only when key 13 is present and key 14 is stored as true; a missing
                // key 14 resets it to false.
                if (bundle.containsKey(Cue.a(13))) {
                    builder.o = bundle.getInt(Cue.a(13))
                    builder.n = true
                }
                if (!bundle.getBoolean(Cue.a(14), false)) {
                    builder.n = false
                }
                if (bundle.containsKey(Cue.a(15))) {
                    builder.p = bundle.getInt(Cue.a(15))
                }
                if (bundle.containsKey(Cue.a(16))) {
                    builder.q = bundle.getFloat(Cue.a(16))
                }
                return builder.a()
            }
            else -> {
                // Any other kind rebuilds track-selection parameters through the builder that
                // reads the bundle.
                return TrackSelectionParameters(TrackSelectionParameters.Builder(bundle))
            }
        }
    }

    override fun m(enabled: Boolean) {
        when (kind) {
            4 -> {
                // Kind 4 only ever sets the flag; a false value leaves it as it was.
                if (enabled) {
                    com.facebook.e.m = true
                }
            }
            else -> {
                if (enabled) {
                    // The enabling steps run only when the crash-shield check returns false, and
                    // any Throwable they raise goes to the crash-shield handler instead of
                    // propagating.
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.eventdeactivation.a::class.java)) {
                        try {
                            com.facebook.appevents.eventdeactivation.a.b = true
                            com.facebook.appevents.eventdeactivation.a.a.a()
                        } catch (th: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.eventdeactivation.a::class.java, th)
                        }
                    }
                }
            }
        }
    }
}
