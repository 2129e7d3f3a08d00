/*
 * Implements many unrelated single-method callback interfaces in one class, with the constructor's
 * kind code selecting the branch taken by apply, l and invoke, while e, f, h and i ignore kind.
 * apply maps an incoming value, such as a network Resource or encodable data, to a derived result;
 * f turns a serialized HMAC key into a Tink Key; l rebuilds player objects from Bundles; invoke
 * fires an analytics listener method. No state is kept between calls beyond kind.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import androidx.arch.core.util.Function
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.source.ads.a_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.crypto.tink.Key
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCurator
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException

class MultiRoleCallback(val kind: Int) : Function<Any?, Any?>, com.google.android.exoplayer2.h_2.a_2,
    com.google.android.exoplayer2.extractor.i_2, com.google.crypto.tink.internal.c_2.a_2,
    com.google.firebase.platforminfo.f_2.a_2, CrashlyticsReportJsonTransform.a_2,
    com.google.android.datatransport.c_2, com.google.android.exoplayer2.util.i_2.a_2 {

    constructor(eventTime: com.google.android.exoplayer2.analytics.o.a_2?, kind: Int) : this(kind)

    /**
     * Returns a new one-element array on each call, so every caller gets its own extractor
     * instance.
     */
    fun a(): Array<com.google.android.exoplayer2.extractor.e_2> {
        return arrayOf(Ac4Extractor())
    }

    override fun apply(p0: Any?): Any? {
        return when(kind) {
            0 -> false
            1 -> null
            // Kind 17 serializes the data with the protobuf encoder into an in-memory stream and
            // returns the resulting bytes.
            17 -> {
                val data = p0 as com.google.firebase.messaging.reporting.a_2
                val encoder: ProtobufEncoder = com.google.firebase.messaging.o.a
                val outputStream = ByteArrayOutputStream()
                try {
                    encoder.a(data, outputStream)
                } catch (e: IOException) {}
                outputStream.toByteArray()
            }
            18 -> {
                // Kind 18 yields null for any non-success status, an empty list for a success
                // without data, and otherwise the results the curator extracts, so null and empty
                // mean different things to the caller.
                val it = p0 as Resource<*>
                if(it.status == Resource.Status.SUCCESS) {
                    val curator = GenericListingCurator()
                    val response = it.data as GenericListingResponse?
                    if (response != null) {
                        curator.extractResults(response, null)
                    } else {
                        emptyList<Any>()
                    }
                } else {
                    null
                }
            }
            // Kind 19 turns a nullable Boolean into a plain one, with null counting as false.
            19 -> {
                (p0 as Boolean?) == true
            }
            else -> {
                // Any other kind returns the successAction of a successful feedback response, or
                // null when the status is not success or the response or its action is missing.
                val resource = p0 as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val response = resource.data as SubmitFeedbackResponse?
                        response?.successAction
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * The uri and headers are ignored; every input gets the same single-extractor list.
     */
    override fun e(uri: Uri?, p1: Map<*, *>?): Array<com.google.android.exoplayer2.extractor.e_2> {
        return a()
    }

    /**
     * The type URL check sits before the try, so a key of another type escapes as the
     * IllegalArgumentException from require, not as GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun f(protoKey: com.google.crypto.tink.internal.t): Key {
        val serializedKey = protoKey as com.google.crypto.tink.internal.r
        require(serializedKey.a == "type.googleapis.com/google.crypto.tink.HmacKey") {
            "Wrong type URL in call to HmacProtoSerialization.parseKey"
        }
        try {
            val protoKey2 = com.google.crypto.tink.proto.b0.M(com.google.crypto.tink.shaded.protobuf.k_2.a(), serializedKey.c)
            // Only key version 0 is accepted; any other version is rejected before any parameter
            // is read.
            if (protoKey2.K() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val paramsBuilder = com.google.crypto.tink.mac.h_2.a_2()
            // The key size parameter comes from the length of the key bytes, so a 32-byte key
            // records a size of 32.
            paramsBuilder.a = protoKey2.I().size()
            paramsBuilder.b = protoKey2.J().I()
            paramsBuilder.c = com.google.crypto.tink.mac.i_2.a(protoKey2.J().H())
            paramsBuilder.d = com.google.crypto.tink.mac.i_2.b(serializedKey.e)
            val params = paramsBuilder.a()
            val keyBuilder = com.google.crypto.tink.mac.g_2.a_2()
            keyBuilder.a = params
            val keyBytes = protoKey2.I().toByteArray()
            keyBuilder.b = androidx.transition.u(com.google.crypto.tink.util.a_2.a(keyBytes))
            keyBuilder.c = serializedKey.f
            return keyBuilder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * Reports the app's declared minSdkVersion as text, for example "21"; that field exists only
     * from API 24 (N), so older devices, or a missing applicationInfo, give an empty string.
     */
    override fun h(context: Context): String {
        val appInfo = context.applicationInfo
        return if (appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun i(reader: JsonReader): Any? = CrashlyticsReportJsonTransform.a(reader)

    override fun l(bundle: Bundle): com.google.android.exoplayer2.h_2 = when(kind) {
        // Kind 3 rebuilds a playback exception from the bundle.
        3 -> ExoPlaybackException(bundle)
        5 -> {
            // Kind 5 requires the value under key 0 to equal 3, and a missing value reads as -1
            // and fails checkArgument too; when the flag under key 1 is false or absent the
            // no-argument rating is built, otherwise the boolean under key 2 is carried.
            CommonUtils.checkArgument(bundle.getInt(ThumbRating.a(0), -1) == 3)
            if (bundle.getBoolean(ThumbRating.a(1), false)) {
                ThumbRating(bundle.getBoolean(ThumbRating.a(2), false))
            } else {
                ThumbRating()
            }
        }
        7 -> {
            // Kind 7 rebuilds each ad group from its own nested bundle; a missing list gives zero
            // groups.
            val adGroupBundles = bundle.getParcelableArrayList<Bundle>(a_2.b(1))
            val adGroups: Array<a_2.a_3> = if (adGroupBundles == null) {
                arrayOf()
            } else {
                Array(adGroupBundles.size) { index ->
                    a_2.a_3.h.l(adGroupBundles[index] as Bundle) as a_2.a_3
                }
            }
            // A missing resume position defaults to 0, and a missing removed-group count reads as
            // 0 through getInt's default.
            val resumePositionUs = bundle.getLong(a_2.b(2), 0L)
            // -9223372036854775807L marks an unset duration
            val durationUs = bundle.getLong(a_2.b(3), -9223372036854775807L)
            val removedGroupCount = bundle.getInt(a_2.b(4))
            a_2(null, adGroups, resumePositionUs, durationUs, removedGroupCount)
        }
        else -> {
            // The default branch needs a non-negative group index and type, so a bundle missing
            // either one, read as -1, fails checkArgument; a missing track array throws
            // NullPointerException at the non-null assertion.
            val groupIndex = bundle.getInt(DefaultTrackSelector.d_2.a(0), -1)
            val tracks = bundle.getIntArray(DefaultTrackSelector.d_2.a(1))
            val type = bundle.getInt(DefaultTrackSelector.d_2.a(2), -1)
            CommonUtils.checkArgument(groupIndex >= 0 && type >= 0)
            DefaultTrackSelector.d_2(groupIndex, tracks!!, type)
        }
    }

    /**
     * Kind 0 and every other kind each trigger one no-argument analytics callback.
     */
    override fun invoke(listener: Any?) {
        when(kind) {
            0 -> {
                (listener as com.google.android.exoplayer2.analytics.o).J()
            }
            else -> {
                (listener as com.google.android.exoplayer2.analytics.o).onSeekProcessed()
            }
        }
    }
}
