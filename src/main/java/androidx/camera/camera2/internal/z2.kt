/*
 * Implements many unrelated single-method callback interfaces for ExoPlayer, Firebase,
 * datatransport and SDK feature hooks, with the constructor value a as its only state. Methods
 * that branch on a use it to pick a case, and the rest behave the same for every a. The largest
 * paths rebuild media objects from Bundle keys, falling back to a default for each missing key.
 * They also react to a Boolean flag by toggling shared flags or by collecting error report files
 * and uploading up to 1000 of them.
 */
package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.zomato.android.zcommons.utils.ReportUtils
import com.zomato.ui.atomiclib.init.AtomicLibInitializer
import com.zomato.ui.lib.utils.IdGenerationHandler
import java.io.File
import java.util.concurrent.Executor
import java.util.regex.Pattern
import org.json.JSONArray

class z2(val a: Int) : androidx.camera.core.internal.utils.b_2, androidx.arch.core.util.a_2, FeatureManager.a_2, com.google.android.datatransport.runtime.scheduling.persistence.k_2.a_2,
    com.google.android.exoplayer2.h_2.a_2, com.google.android.exoplayer2.extractor.i_2, MediaCodecUtil.f_2,
    Id3Decoder.a_2, com.google.android.material.internal.h_2.a_2, com.google.firebase.platforminfo.f_2.a_2,
    com.google.firebase.inject.a_2.a_3, CrashlyticsReportJsonTransform.a_2, com.google.android.gms.tasks.f_2,
    com.google.android.exoplayer2.upstream.s.b_2, com.google.android.exoplayer2.util.i_2.a_2 {
    /**
     * Both branches attach the same provider request headers through dataSpec.c, so the result
     * does not depend on a.
     */
    override fun a(dataSpec: DataSpec): DataSpec {
        when (a) {
            22 -> return dataSpec.c(AtomicLibInitializer.getProvider().getRequestHeaders())
            else -> {
                val handler: IdGenerationHandler = IdGenerationHandler
                return dataSpec.c(AtomicLibInitializer.getProvider().getRequestHeaders())
            }
        }
    }

    /**
     * Reads the first column of the next row as a Long. It returns 0 when the cursor has no
     * further row, for example on an empty result.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val encoding = com.google.android.datatransport.runtime.scheduling.persistence.k_2.f
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    override fun b(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return false
    }

    override fun c(uri: Uri): Uri {
        return uri
    }

    /**
     * Ranks decoder names. Names starting with OMX.google or c2.android give 1. The exact name
     * OMX.MTK.AUDIO.DECODER.RAW gives -1 when util.w.a is below 26, so on 25 it gives -1 and on 26
     * it gives 0. All other names give 0.
     */
    override fun d(obj: Any?): Int {
        val decoderInfo = obj as com.google.android.exoplayer2.mediacodec.j_2
        val pattern: Pattern = MediaCodecUtil.a
        val str = decoderInfo.a
        val isGoogleCodec =
            str.startsWith(
                "OMX.google"
            ) || str.startsWith("c2.android")
        val rawAudioCodecMtkBrokenLegacyNexus =
            com.google.android.exoplayer2.util.w.a < 26 && "OMX.MTK.AUDIO.DECODER.RAW" == str
        return if (isGoogleCodec) 1 else if (rawAudioCodecMtkBrokenLegacyNexus) -1 else 0
    }

    /**
     * uri and map are ignored; every call returns a new array from g.
     */
    override fun e(uri: Uri, map: Map<*, *>?): Array<com.google.android.exoplayer2.extractor.e_2> {
        return g()
    }

    override fun f(task: Any?): Task<*> {
        val fetchResponse: ConfigFetchHandler.a_2 = task as ConfigFetchHandler.a_2
        return com.google.android.gms.tasks.h_2.e(null as Void?)
    }

    /**
     * Each call builds a new one-element array holding a new Mp4Extractor, so no two calls return
     * the same extractor.
     */
    fun g(): Array<com.google.android.exoplayer2.extractor.e_2> {
        return arrayOf<com.google.android.exoplayer2.extractor.e_2>(Mp4Extractor())
    }

    override fun h(context: Context): String {
        val packageManager: PackageManager = context.getPackageManager()
        val packageName: String = context.getPackageName()
        // getInstallerPackageName returns null when no installer is recorded for this package, and
        // that case gives an empty string instead of going through FirebaseCommonRegistrar.a.
        val installerPackageName: String? = packageManager.getInstallerPackageName(packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun i(reader: JsonReader?): Any? {
        return CrashlyticsReportJsonTransform.b(reader)
    }

    /**
     * Both branches end with p.g(); a equal to 0 calls p.f() before it, and any other a calls
     * p.j().
     */
    override fun invoke(p1: Any?) {
        when (a) {
            0 -> {
                val p = p1 as com.google.android.exoplayer2.analytics.o
                p.f()
                p.g()
            }
            else -> {
                val p = p1 as com.google.android.exoplayer2.analytics.o
                p.j()
                p.g()
            }
        }
    }

    override fun j(provider: com.google.firebase.inject.b_2<*>) { /* not used */
    }

    override fun k(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float, so this only works with an animator that produces floats,
        // such as ValueAnimator.ofFloat. Any other value type throws at the cast.
        view.setTranslationX(animator.animatedValue as Float)
    }

    /**
     * a selects the result: 7 rebuilds a Format, 8 rebuilds a PercentageRating, and every other
     * value rebuilds a Timeline.Period. The cases other than 7 assert a non-null bundle with !!.
     */
    override fun l(bundle: Bundle?): com.google.android.exoplayer2.h_2 {
        when (a) {
            7 -> {
                val DEFAULT: Format = Format.p0
                val builder: Format.Builder = Format.Builder()
                if (bundle != null) {
                    // The class loader is set before any getParcelable call, so Metadata and
                    // DrmInitData can be unparcelled from the bundle.
                    bundle.setClassLoader(com.google.android.exoplayer2.util.b_2::class.java.getClassLoader())
                }
                // Each field reads the key from Format.d(n) and falls back to the matching DEFAULT
                // field. For int fields, getInt's default already covers a missing key, so ?: 0
                // applies only when the bundle itself is null; such fields then become 0, not the
                // DEFAULT value.
                builder.a = bundle?.getString(Format.d(0)) ?: DEFAULT.a

                builder.b = bundle?.getString(Format.d(1)) ?: DEFAULT.b

                builder.c = bundle?.getString(Format.d(2)) ?: DEFAULT.c

                builder.d = bundle?.getInt(Format.d(3), DEFAULT.d) ?: 0

                builder.e = bundle?.getInt(Format.d(4), DEFAULT.e) ?: 0

                builder.f = bundle?.getInt(Format.d(5), DEFAULT.f) ?: 0

                builder.g = bundle?.getInt(Format.d(6), DEFAULT.g) ?: 0

                builder.h = bundle?.getString(Format.d(7)) ?: DEFAULT.p
                val metadata: Metadata? = bundle?.getParcelable<Metadata>(Format.d(8))
                builder.i = metadata ?: DEFAULT.v

                builder.j = bundle?.getString(Format.d(9)) ?: DEFAULT.w_2

                builder.k = bundle?.getString(Format.d(10)) ?: DEFAULT.x

                builder.l = bundle?.getInt(Format.d(11), DEFAULT.y) ?: 0

                // Initialization data lives under the consecutive keys Format.e(0), Format.e(1)
                // and so on. The loop stops at the first missing index, so entries at 0 and 1 with
                // none at 2 give two arrays. A null bundle gives an empty list.
                var i: Int = 0
                val initData: MutableList<ByteArray> = ArrayList()
                while (true) {
                    val data: ByteArray? = bundle?.getByteArray(Format.e(i))
                    if (data == null) {
                        break
                    }
                    initData.add(data)
                    i += 1
                }
                builder.m = initData

                // There is no default here, so DrmInitData stays null when the key is absent.
                builder.n = bundle?.getParcelable<DrmInitData>(Format.d(13))

                builder.o = bundle?.getLong(Format.d(14), DEFAULT.L) ?: 0

                builder.p = bundle?.getInt(Format.d(15), DEFAULT.M) ?: 0

                builder.q = bundle?.getInt(Format.d(16), DEFAULT.Q) ?: 0

                builder.r = bundle?.getFloat(Format.d(17), DEFAULT.X)!!

                builder.s = bundle?.getInt(Format.d(18), DEFAULT.Y) ?: 0

                builder.t = bundle?.getFloat(Format.d(19), DEFAULT.Z)!!

                builder.u = bundle?.getByteArray(Format.d(20))

                builder.v = bundle?.getInt(Format.d(21), DEFAULT.f0) ?: 0

                builder.w = com.google.android.exoplayer2.util.b_2.b(com.google.android.exoplayer2.video.b_2.f, bundle?.getBundle(Format.d(22))) as com.google.android.exoplayer2.video.b_2

                builder.x = bundle?.getInt(Format.d(23), DEFAULT.h0) ?: 0

                builder.y = bundle?.getInt(Format.d(24), DEFAULT.i0) ?: 0

                builder.z = bundle?.getInt(Format.d(25), DEFAULT.j0) ?: 0

                builder.A = bundle?.getInt(Format.d(26), DEFAULT.k0) ?: 0

                builder.B = bundle?.getInt(Format.d(27), DEFAULT.l0) ?: 0

                builder.C = bundle?.getInt(Format.d(28), DEFAULT.m0) ?: 0

                builder.D = bundle?.getInt(Format.d(29), DEFAULT.n0) ?: 0
                return Format(builder)
            }
            8 -> {
                // Integer.toString(0, 36) is "0", so the stored value under key "0" is compared
                // with 1, and the Boolean is passed to CommonUtils.checkArgument. A missing key
                // reads as -1 and so gives false.
                CommonUtils.checkArgument(
                    bundle!!.getInt(
                        Integer.toString(
                            0,
                            36
                        ), -1
                    ) == 1
                )
                val ratingValue: Float = bundle.getFloat(
                    Integer.toString(
                        1,
                        36
                    ), -1f
                )
                // -1 stands for an unset rating, whether key "1" is absent or -1 was stored, and
                // gives the no-argument PercentageRating; a stored 0.5f gives
                // PercentageRating(0.5f).
                return if (ratingValue == -1f) PercentageRating() else PercentageRating(ratingValue)
            }
            else -> {
                // Missing keys fall back to window index 0, duration -9223372036854775807,
                // position 0, and not placeholder, since getBoolean defaults to false.
                val windowIndex: Int = bundle!!.getInt(Timeline.Period.f(0), 0)
                val durationUs: Long = bundle.getLong(Timeline.Period.f(1), -9223372036854775807L)
                val positionInWindowUs: Long = bundle.getLong(Timeline.Period.f(2), 0L)
                val isPlaceholder: Boolean = bundle.getBoolean(Timeline.Period.f(3))
                val adPlaybackStateBundle: Bundle? = bundle.getBundle(Timeline.Period.f(4))
                // Without a nested bundle under key 4, the period gets a_2.g; otherwise a_2.p.l
                // rebuilds the ad state from that bundle.
                val adPlaybackState: com.google.android.exoplayer2.source.ads.a_2 =
                    if (adPlaybackStateBundle != null) com.google.android.exoplayer2.source.ads.a_2.p
                        .l(adPlaybackStateBundle) as com.google.android.exoplayer2.source.ads.a_2 else com.google.android.exoplayer2.source.ads.a_2.g
                val period = Timeline.Period()
                period.g(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder)
                return period
            }
        }
    }

    override fun m(z: Boolean) {
        when (a) {
            3 -> {
                if (z) {
                    // Runs only when z is true. The executor from e_2.c() may be null, and then
                    // nothing is scheduled.
                    if (!CrashShieldHandler.b(com.facebook.appevents.aam.a_2::class.java)) {
                        try {
                            val executor: Executor? = com.facebook.e_2.c()
                            executor?.execute(com.facebook.appevents.a_2(1))
                        } catch (e: Exception) {
                            val utility = com.facebook.internal.y
                            val sdk = com.facebook.e_2
                        } catch (th: Throwable) {
                            CrashShieldHandler.a(com.facebook.appevents.aam.a_2::class.java, th)
                        }
                    }
                }
            }
            4 -> {
                if (z) {

                    // Whichever branch runs, b_2.f is set to z, unless CrashShieldHandler.b
                    // returns true for b_2 first; in that case the method returns and leaves the
                    // flag unchanged.
                    if (CrashShieldHandler.b(com.facebook.appevents.codeless.b_2::class.java)) {
                        return
                    }

                    try {
                        com.facebook.appevents.codeless.b_2.f.set(true)
                    } catch (th: Throwable) {
                        CrashShieldHandler.a(com.facebook.appevents.codeless.b_2::class.java, th)
                    }
                } else {
                    if (CrashShieldHandler.b(com.facebook.appevents.codeless.b_2::class.java)) {
                        return
                    }
                    try {
                        com.facebook.appevents.codeless.b_2.f.set(false)
                    } catch (th2: Throwable) {
                        CrashShieldHandler.a(com.facebook.appevents.codeless.b_2::class.java, th2)
                    }
                }
            }
            else -> {
                if (z) {
                    // Reports are gathered only when z is true, com.facebook.q.b() is true and
                    // y.x() is false.
                    if (com.facebook.q.b() && !com.facebook.internal.y.x()) {
                        val dir: File? =
                            ReportUtils.getReportDir()
                        val validReports: Array<File> =
                            if (dir == null) arrayOf() else dir.listFiles(com.facebook.internal.instrument.d_2(1))
                        val errorReports: MutableList<com.facebook.internal.instrument.errorreport.a_2> =
                            ArrayList()
                        for (file in validReports) {
                            val report: com.facebook.internal.instrument.errorreport.a_2 =
                                com.facebook.internal.instrument.errorreport.a_2(file)
                            // Reports whose b or c is null are dropped before sorting, so they are
                            // never sent.
                            if (report.b != null && report.c != null) {
                                errorReports.add(report)
                            }
                        }
                        // Sorting happens before the cap below, so the order from the b_2(0)
                        // comparator decides which reports survive it.
                        errorReports.sortWith(
                            com.facebook.internal.instrument.errorreport.b_2(0)
                        )
                        val validReportsArray: JSONArray = JSONArray()
                        var i:Int =0
                        // At most the first 1000 sorted reports go into the array, so 1500 valid
                        // files send 1000. The c_2 callback still receives the full errorReports
                        // list.
                        while (i<errorReports.size &&  i<1000) {
                            validReportsArray.put(errorReports[i])
                            i++
                        }
                        ReportUtils.sendReports(
                            "error_reports",
                            validReportsArray,
                            com.facebook.internal.instrument.errorreport.c_2(
                                errorReports
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * eventTime and counters are discarded; only a is kept.
     */
    constructor(a: Int, eventTime: com.google.android.exoplayer2.analytics.o.a_2, counters: DecoderCounters) : this(a)
}
