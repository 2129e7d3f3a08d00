/*
 * Builds the header map sent with network requests from the device locale, display metrics, a
 * fresh trace id and values stored in preferences. The companion also holds two helpers: one
 * relabels a stack frame, and the other escapes bytes as text. The class implements EventType and
 * k1 through getKey and zza. The companion members need no instance.
 */
package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.BuildConfig
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.zomato.commons.events.EventType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.init.providers.InitProvider
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class RequestHeaders:EventType, k1 {
    /**
     * The class is final, so the key is always its fully qualified name.
     */
    override fun getKey(): String = this::class.java.canonicalName!!
    override fun zza(): Any? {
        // reads m1 so that its static state is initialised
        m1.a
        return zzoj.b.zza().m()
    }

    companion object{
        var provider: InitProvider? = null
        val instance = RequestHeaders()

        /**
         * Keeps the file and line of the exception's top frame but sets the class to
         * _COROUTINE.methodName and the method to _. With "resume" and a frame at Foo.kt:42, it
         * yields _COROUTINE.resume._(Foo.kt:42). An exception without frames makes index 0 throw.
         */
        fun coroutineTraceElement(methodName: String, stacktrace: Exception): StackTraceElement {
            val original = stacktrace.stackTrace[0]
            return StackTraceElement("_COROUTINE.$methodName", "_", original.fileName, original.lineNumber)
        }

        /**
         * Copies printable ASCII 0x20..0x7e as is and gives quotes, backslash and common control
         * bytes two-character escapes. Every other byte is written as a backslash plus three octal
         * digits.
         */
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                when (val b = input.byteAt(i)) {
                    34.toByte() -> builder.append("\\\"")
                    39.toByte() -> builder.append("\\\'")
                    92.toByte() -> builder.append("\\\\")
                    7.toByte() -> builder.append("\\a")
                    8.toByte() -> builder.append("\\b")
                    12.toByte() -> builder.append("\\f")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\t'.code.toByte() -> builder.append("\\t")
                    11.toByte() -> builder.append("\\v")
                    else -> if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toInt().toChar())
                    } else {
                        builder.append('\\')
                        // Bytes above 0x7f arrive negative, but the masks keep only the low bits,
                        // so 0xC3 gives \303.
                        builder.append(('0'.code + (0x3 and b.toInt().ushr(6))).toChar())
                        builder.append(('0'.code + (0x7 and b.toInt().ushr(3))).toChar())
                        builder.append(('0'.code + (0x7 and b.toInt())).toChar())
                    }
                }
            }
            return builder.toString()
        }


        val otherInstance: RequestHeaders = RequestHeaders()


        /**
         * A new map is built on each call, so every request gets its own trace id. Every header
         * key is put on every call, even when its preference value is empty.
         */
        fun buildRequestHeaders(): HashMap<String, String> {

            val fragmentRequestHeaders = HashMap<String, String>()
            fragmentRequestHeaders["x-client-id"]="YOUR_CLIENT_ID"
            fragmentRequestHeaders["x-zomato-api-key"]="YOUR_API_KEY"
            fragmentRequestHeaders["x-zomato-app-version"]=BuildConfig.VERSION_CODE.toString()
            // rawOffset is in milliseconds and ignores daylight saving, so UTC+5:30 with locale
            // en_IN gives timezone=19800000&lang=en&country=IN.
            fragmentRequestHeaders["x-locale-info"]="timezone=${TimeZone.getDefault().rawOffset}&lang=${Locale.getDefault().language}&country=${Locale.getDefault().country}"
            val traceId = UUID.randomUUID().toString()
            fragmentRequestHeaders["x-zomato-trace-id"] = traceId
            val deviceUuid = BasePreferencesManager.getString("uuid","")
            fragmentRequestHeaders["X-Zomato-UUID"] = deviceUuid
            fragmentRequestHeaders["x-request-id"] = fragmentRequestHeaders["x-zomato-trace-id"] ?: UUID.randomUUID().toString() // Use "x-zomato-trace-id" as "x-request-id"
            fragmentRequestHeaders["x-device-width"] = ResourceUtils.getDisplayMetrics().widthPixels.toString()
            fragmentRequestHeaders["x-device-height"] = ResourceUtils.getDisplayMetrics().heightPixels.toString()
            fragmentRequestHeaders["x-device-pixel-ratio"] = ResourceUtils.getDisplayMetrics().density.toString()
            fragmentRequestHeaders["X-Zomato-Client-Id"] = "YOUR_CLIENT_UUID"



            // SessionUtils.isUserLoggedIn reads the same zomato_access_token key.
            val access_token = BasePreferencesManager.getString("zomato_access_token","")
            fragmentRequestHeaders["x-zomato-access-token"] = access_token
            val refresh_token = BasePreferencesManager.getString("zomato_refresh_token","")
            fragmentRequestHeaders["x-zomato-refresh-token"] = refresh_token
            val token = BasePreferencesManager.getString("access_token","")
            fragmentRequestHeaders["x-access-token"] = token

            return fragmentRequestHeaders
        }
    }
}
