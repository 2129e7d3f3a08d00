/*
 * Classifies HTTP method names and renders a protobuf ByteString as escaped printable text, all
 * through static companion helpers. The class also acts as an EventType whose key is its canonical
 * class name, so both companion instances report the same key.
 */
package com.zomato.android.zcommons.utils

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.protobuf.ByteString
import com.zomato.commons.events.EventType

class HttpMethodUtils : EventType, k1 {

    override fun getKey(): String = HttpMethodUtils::class.java.canonicalName

    override fun zza(): Any? {
        m1.a
        return zzoj.b.zza().k()
    }

    companion object {
        @JvmField
        val EVENT_INSTANCE = HttpMethodUtils()

        @JvmField
        val MEASUREMENT_INSTANCE = HttpMethodUtils()

        @JvmStatic
        fun isBodyMethod(method: String): Boolean {
            // Exact, case-sensitive match: "post" or "OPTIONS" returns false.
            return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" ||
                method == "MOVE"
        }

        @JvmStatic
        fun isUnsafeMethod(method: String): Boolean {
            // Everything except exactly GET or HEAD counts as unsafe, including lowercase names
            // and the empty string.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun escapeBytes(byteString: ByteString): String {
            // Capacity equals the byte count, which is the output length when no byte needs
            // escaping.
            val stringBuilder = StringBuilder(byteString.size())
            for (i in 0 until byteString.size()) {
                val byteAt = byteString.byteAt(i)
                // The double quote, single quote and backslash are checked first, and each is
                // written with a backslash in front.
                if (byteAt.toInt() != 34) {
                    if (byteAt.toInt() != 39) {
                        if (byteAt.toInt() != 92) {
                            // Control bytes get C-style letter escapes; any other byte falls
                            // through to the printable check.
                            when (byteAt.toInt()) {
                                7 -> stringBuilder.append("\\a")
                                8 -> stringBuilder.append("\\b")
                                9 -> stringBuilder.append("\\t")
                                10 -> stringBuilder.append("\\n")
                                11 -> stringBuilder.append("\\v")
                                12 -> stringBuilder.append("\\f")
                                13 -> stringBuilder.append("\\r")
                                else -> {
                                    // Byte is signed, so unsigned values from 128 up are negative
                                    // here and fail this range test, taking the octal path.
                                    if (byteAt >= 32 && byteAt <= 126) {
                                        stringBuilder.append(byteAt.toInt().toChar())
                                    } else {
                                        // Three-digit octal escape
                                        stringBuilder.append('\\')
                                        // The masks keep only the low 8 bits of the sign-extended
                                        // int: byte 0xC8 (-56) gives digits 3, 1 and 0, written as
                                        // \310, and byte 0 gives \000.
                                        stringBuilder.append((((byteAt.toInt() ushr 6) and 3) + 48).toChar())
                                        stringBuilder.append((((byteAt.toInt() ushr 3) and 7) + 48).toChar())
                                        stringBuilder.append(((byteAt.toInt() and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            stringBuilder.append("\\\\")
                        }
                    } else {
                        stringBuilder.append("\\'")
                    }
                } else {
                    stringBuilder.append("\\\"")
                }
            }
            return stringBuilder.toString()
        }
    }
}
