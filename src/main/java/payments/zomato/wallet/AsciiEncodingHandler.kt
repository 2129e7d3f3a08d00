/*
 * Encodes the next step of a Data Matrix message in ASCII mode. A run of two or more digits
 * becomes one packed codeword. A nonzero result from e0.j emits a latch codeword and stores the
 * new mode number in g. Any other character becomes one codeword, preceded by an Upper Shift when
 * e0.h accepts it. The class also serves as an event type keyed by its canonical name and has a
 * dp-to-pixel helper.
 */
package payments.zomato.wallet

import android.app.Activity
import android.content.Context

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.zomato.commons.events.EventType

import kotlinx.coroutines.e0

class AsciiEncodingHandler : EventType, com.bumptech.glide.manager.e_2,
    com.google.crypto.tink.hybrid.internal.b_2, com.google.zxing.datamatrix.encoder.c_2, k1,
    com.google.crypto.tink.jwt.c_2 {
    override fun getKey(): String = AsciiEncodingHandler::class.java.canonicalName as String

    override fun a(activity: Activity) {
    }

    override fun b(encoderContext: com.google.zxing.datamatrix.encoder.d_2) {
        val msg = encoderContext.a
        val startPos = encoderContext.f
        // Counts the characters left from index f to the end of a, so the digit scan never reads
        // past the string.
        val len: Int = encoderContext.a.length - encoderContext.f
        var n: Int = 0
        while (n < len && msg.get(startPos + n) in '0'..'9') {
            n++
        }
        // Pairs are packed only when at least two digits follow: "47" gives (4 * 10 + 7) + 130 =
        // 177, and f advances by 2. A lone digit falls through to the single-character path.
        if (n >= 2) {
            val digit1: Int = msg.get(encoderContext.f).code
            val digit2: Int = msg[encoderContext.f + 1].code
            require(digit1 in 48..57 && digit2 in 48..57) { "not digits: " + digit1.toChar() + digit2.toChar() }
            // two digits packed into one codeword
            encoderContext.e(((digit1 - 48) * 10 + (digit2 - 48) + 130).toChar())
            encoderContext.f += 2
        } else {
            val c2: Int = encoderContext.b().code
            val newMode: Int = e0.j(encoderContext.a, encoderContext.f, 0)
            // A nonzero e0.j result wins over both character cases below, and any value above 5
            // throws.
            if (newMode != 0) {
                when (newMode) {
                    1 -> {
                        encoderContext.e(230.toChar()) // Latch to C40 encodation
                        encoderContext.g = 1
                    }
                    2 -> {
                        encoderContext.e(239.toChar()) // Latch to Text encodation
                        encoderContext.g = 2
                    }
                    3 -> {
                        encoderContext.e(238.toChar()) // Latch to X12 encodation
                        encoderContext.g = 3
                    }
                    4 -> {
                        encoderContext.e(240.toChar()) // Latch to EDIFACT encodation
                        encoderContext.g = 4
                    }
                    5 -> {
                        encoderContext.e(231.toChar()) // Latch to Base 256 encodation
                        encoderContext.g = 5
                    }
                    else -> {
                        throw IllegalStateException("Illegal mode: $newMode")
                    }
                }
            } else if (e0.h(c2.toChar())) {
                // Characters accepted by e0.h take two codewords, so code 200 becomes 235 and then
                // 200 - 128 + 1 = 73.
                encoderContext.e(235.toChar()) // Upper Shift
                encoderContext.e((c2 - 128 + 1).toChar())
                encoderContext.f++
            } else {
                // Plain characters are offset by one, so 'A' (65) is written as 66.
                encoderContext.e((c2 + 1).toChar())
                encoderContext.f++
            }
        }
    }

    override fun zza(): Any {
        m1.a
        return zzoj.b.zza().r().toInt()
    }

    companion object {
        @JvmField
        val EVENT_TYPE = AsciiEncodingHandler()

        @JvmField
        val ENCODER = AsciiEncodingHandler()

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // Scales by density and adds 0.5, so truncating the result rounds it: 10 dp at density
            // 2.0 gives 20.5.
            return dp * context.getResources().getDisplayMetrics().density + 0.5f
        }
    }
}
