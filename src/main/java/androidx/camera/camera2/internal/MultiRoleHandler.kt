/*
 * Gathers many small, unrelated callback implementations behind one class, where the constructor's
 * kind code picks the branch in apply, invoke and l while the other overrides ignore it. The paths
 * include reading the device form factor, parsing a crash report file entry from JSON, restoring
 * player ratings and ad groups from Bundles, scaling a view from an animator, listing component
 * registrations and, in m, installing a crash handler and uploading stored instrument reports. m
 * changes static shared state, guarding the handler installation with a lock on a static object.
 */
package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.arch.core.util.Function
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.source.ads.a_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.zomato.android.zcommons.utils.InstrumentFileUtils
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.ui.lib.utils.VideoPreCacher
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class MultiRoleHandler(val kind: Int) : k0.e_2.a_2, FeatureManager.a_2, com.google.android.datatransport.f_2,
    com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2, com.google.android.exoplayer2.h_2.a_2,
    com.google.android.exoplayer2.util.e_2, com.google.android.exoplayer2.extractor.i_2,
    com.google.android.material.internal.h_2.a_2, com.google.firebase.platforminfo.f_2.a_2,
    com.google.firebase.components.g_2, CrashlyticsReportJsonTransform.a_2, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, Function<Any?, Any?>,
    com.google.android.exoplayer2.upstream.cache.f_2.a_2, com.google.android.exoplayer2.util.i_2.a_2 {

    constructor(eventTime: com.google.android.exoplayer2.analytics.o.a_2?, error: Exception?, kind: Int) : this(kind)

    override fun a(registrarResp: ComponentRegistrar): List<*> {
        return registrarResp.components
    }

    override fun accept(listener: Any?) {
        (listener as DrmSessionEventListener.EventDispatcher).c()
    }

    /**
     * Kind 6 reports whether the cursor holds at least one row, so an empty cursor gives false;
     * any other kind reads the overlay data of a feedback response without checking its status,
     * giving null when the data or the overlay is missing.
     */
    override fun apply(result: Any?): Any? = when(kind) {
        6 -> (result as Cursor).count > 0
        else -> {
            ((result as Resource<*>).data as FeedbackResponse?)?.overlayData
        }
    }

    override fun b(error: Exception?) {}

    override fun c(captureResult: TotalCaptureResult): Boolean {
        return k0.a(captureResult, true)
    }

    override fun d(contentLength: Long, bufferedPosition: Long, percentDownloaded: Long) {
        VideoPreCacher
    }

    override fun e(uri: Uri?, p1: Map<*, *>?): Array<com.google.android.exoplayer2.extractor.e_2> {
        return j()
    }

    override fun then(res: Any?): Task<Any?> =
        com.google.android.gms.tasks.h_2.e(null)

    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * Features are checked in a fixed order, so a device reporting both television and watch
     * counts as "tv"; automotive is checked only from API 23 (M) and embedded only from API 26
     * (O), and a device matching none gives an empty string.
     */
    override fun h(context: Context): String {
        val pm = context.packageManager
        val sdkInt = Build.VERSION.SDK_INT
        return when {
            pm.hasSystemFeature("android.hardware.type.television") -> {
                "tv"
            }
            pm.hasSystemFeature("android.hardware.type.watch") -> {
                "watch"
            }
            sdkInt >= Build.VERSION_CODES.M && pm.hasSystemFeature("android.hardware.type.automotive") -> {
                "auto"
            }
            sdkInt >= Build.VERSION_CODES.O && pm.hasSystemFeature("android.hardware.type.embedded") -> {
                "embedded"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Reads one JSON object whose "contents" are Base64 without line wrapping, decoded to bytes;
     * names other than "filename" and "contents" are skipped, so extra fields do not stop parsing,
     * and the result is built only after the whole object has been consumed.
     */
    @Throws(IOException::class)
    override fun i(reader: JsonReader): Any? {
        val fileBuilder = com.google.firebase.crashlytics.internal.model.g_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> fileBuilder.a =
                    reader.nextString() ?: throw NullPointerException("Null filename")
                "contents" -> fileBuilder.b =
                    Base64.decode(
                        reader.nextString(),
                        Base64.NO_WRAP
                    ) ?: throw NullPointerException("Null contents")
                else -> reader.skipValue()
            }
        }
        // Closing the object leaves the reader positioned just after it for the caller's next
        // read.
        reader.endObject()
        return fileBuilder.a()
    }

    override fun invoke(listener: Any?) {
        when(kind) {
            0 -> {
                (listener as com.google.android.exoplayer2.analytics.o).B()
            }
            else -> {
                (listener as com.google.android.exoplayer2.analytics.o).i0()
            }
        }
    }

    /**
     * Builds a new single-extractor array on each call, and e returns it for any uri.
     */
    fun j(): Array<com.google.android.exoplayer2.extractor.e_2> = arrayOf(
        AdtsExtractor()
    )

    /**
     * The animator's current value is used as one uniform scale for both axes, so 0.5 halves the
     * view in width and height; a value that is not a Float makes the cast throw.
     */
    override fun k(valueAnimator: ValueAnimator, view: View) {
        val scale = valueAnimator.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }

    override fun l(bundle: Bundle): com.google.android.exoplayer2.h_2 {
        when(kind) {
            7 -> {
                // Kind 7 reads the rating type from the key Integer.toString(0, 36), which is "0",
                // and picks the matching rating creator; a missing type reads as -1 and, like any
                // value outside 0 to 3, throws IllegalArgumentException.
                val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
                return when (ratingType) {
                    0 -> HeartRating.d.l(bundle) as com.google.android.exoplayer2.u0
                    1 -> PercentageRating.c.l(bundle) as com.google.android.exoplayer2.u0
                    2 -> com.google.android.exoplayer2.b1.d.l(bundle) as com.google.android.exoplayer2.u0
                    3 -> ThumbRating.d.l(bundle) as com.google.android.exoplayer2.u0
                    else -> throw IllegalArgumentException(
                        android.support.v4.media.session.d_2.q(44, "Encountered unknown rating type: ", ratingType)
                    )
                }
            }
            else -> {
                // Other kinds rebuild one ad group; missing arrays become empty ones so the
                // constructor never gets null, a missing count reads as -1, and the missing longs
                // and boolean take the getLong and getBoolean defaults of 0 and false.
                val timeUs = bundle.getLong(a_2.a_3.b(0))
                val count = bundle.getInt(a_2.a_3.b(1), -1)
                val uriList = bundle.getParcelableArrayList<Uri>(a_2.a_3.b(2))
                val states = bundle.getIntArray(a_2.a_3.b(3))
                val durationsUs = bundle.getLongArray(a_2.a_3.b(4))
                val resumeOffsetUs = bundle.getLong(a_2.a_3.b(5))
                val serverSideInserted = bundle.getBoolean(a_2.a_3.b(6))
                return a_2.a_3(
                    timeUs,
                    count,
                    states ?: IntArray(0),
                    uriList?.toTypedArray() ?: arrayOf<Uri>(),
                    durationsUs ?: LongArray(0),
                    resumeOffsetUs,
                    serverSideInserted
                )
            }
        }
    }

    /**
     * Does nothing when p0 is false; when true it installs a crash handler once, then, if the
     * crash shield feature is on, may upload stored instrument reports, and finally enables thread
     * checking if that feature is on.
     */
    override fun m(p0: Boolean) {
        if (p0) {
            // The lock makes the null check and the installation of the static handler one step,
            // so concurrent calls install it only once; the new handler receives the previous
            // default handler and replaces the default only that first time.
            synchronized(com.facebook.internal.instrument.crashreport.b_2.b) {
                if (com.facebook.q.b()) {
                    com.facebook.internal.instrument.crashreport.b_2.a_2.a()
                }
                if (com.facebook.internal.instrument.crashreport.b_2.c == null) {
                    val currentHandler: Thread.UncaughtExceptionHandler? =
                        Thread.getDefaultUncaughtExceptionHandler()
                    com.facebook.internal.instrument.crashreport.b_2.c =
                        com.facebook.internal.instrument.crashreport.b_2(
                            currentHandler,
                            null
                        )
                    Thread.setDefaultUncaughtExceptionHandler(
                        com.facebook.internal.instrument.crashreport.b_2.c
                    )
                }
            }
            // The upload below is gated by two further checks, while the crash shield flag at the
            // end is set whenever this feature is on.
            if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
                com.bumptech.glide.load.engine.m.a = true
                if (com.facebook.q.b() && !com.facebook.internal.y.x()) {
                    val reportDir: File? = InstrumentFileUtils.getReportDirectory()
                    val instrumentItems: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        // A missing report directory, or listFiles returning null, gives an empty
                        // array, so the loop runs zero times; only files the filter accepts are
                        // read.
                        reportDir.listFiles(com.facebook.internal.instrument.c_2(0)) ?: arrayOf()
                    }
                    val reports = ArrayList<GraphRequest>()
                    for (instrument in instrumentItems) {
                        val instrumentData = InstrumentData(instrument, null)
                        // Files for which b() returns false are skipped, and a JSONException while
                        // building a request drops only that one report.
                        if (instrumentData.b()) {
                            val params = JSONObject()
                            try {
                                params.put(
                                    "crash_shield",
                                    instrumentData.toString()
                                )
                                // Each report becomes a request to the path formed by e_2.b()
                                // followed by "/instruments", with params holding the report text
                                // under "crash_shield" and a callback bound to that report's own
                                // data.
                                val postReportRequest: GraphRequest =
                                    GraphRequest.c_2.h(
                                        null,
                                        String.format(
                                            "%s/instruments",
                                            com.facebook.e_2.b()
                                        ),
                                        params,
                                        com.facebook.internal.instrument.a_2(
                                            instrumentData
                                        )
                                    )
                                reports.add(postReportRequest)
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // Requests are sent only if at least one was built, all together as one batch
                    // run on the executor from e_2.c().
                    if (reports.isNotEmpty()) {
                        val requestBatch =
                            GraphRequestBatch(reports)
                        com.facebook.internal.z.c(requestBatch)
                        com.facebook.h_2(requestBatch)
                            .executeOnExecutor(com.facebook.e_2.c())
                    }
                }
                com.facebook.internal.instrument.crashshield.a_2.b = true
            }
            if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                com.facebook.internal.instrument.threadcheck.a_2.a = true
            }
        }
    }
}
