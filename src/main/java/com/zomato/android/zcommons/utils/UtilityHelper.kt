package com.zomato.android.zcommons.utils

import android.content.Context
import android.util.Base64
import android.view.View
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.k_2
import androidx.compose.material3.tokens.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.bumptech.glide.Glide
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.zomato.commons.events.EventType
import com.zomato.zimageloader.GlideRequests
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.i1
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Implements three unrelated interfaces and keeps no state; the companion holds a separate
 * instance for each role.
 */
class UtilityHelper : EventType, Transformer<Any?, Any?>, k1 {

    /**
     * Casts without copying: null passes through, and any non-byte-array input throws
     * ClassCastException.
     */
    override fun apply(input: Any?): Any? = input as ByteArray?

    override fun getKey(): String = UtilityHelper::class.java.canonicalName

    override fun zza(): Any? {
        m1.a
        return zzoj.b.zza().c()
    }

    companion object {
        @JvmField
        val EVENT_INSTANCE = UtilityHelper()

        @JvmField
        val TRANSFORMER_INSTANCE = UtilityHelper()

        @JvmField
        val MEASUREMENT_INSTANCE = UtilityHelper()

        // Penalty for runs of five or more equal cells along each row (or column).
        @JvmStatic
        fun computeRunPenalty(byteMatrix: ByteMatrix, isHorizontal: Boolean): Int {
            // A horizontal scan walks rows in the outer loop and the cells of each row in the
            // inner loop; a vertical scan swaps them.
            val outerLimit = if (isHorizontal) byteMatrix.height else byteMatrix.width
            val innerLimit = if (isHorizontal) byteMatrix.width else byteMatrix.height
            var penalty = 0
            for (i in 0 until outerLimit) {
                // Starting at -1 with a run length of 0 means a first cell holding -1 still counts
                // as a run of one.
                var previous: Byte = -1
                var runLength = 0
                for (j in 0 until innerLimit) {
                    val current = if (isHorizontal) byteMatrix.array[i][j] else byteMatrix.array[j][i]
                    if (current == previous) {
                        runLength++
                    } else {
                        if (runLength >= 5) {
                            // A run of 5 adds 3, and each extra equal cell adds 1, so a run of 7
                            // adds 5.
                            penalty += (runLength - 5) + 3
                        }
                        previous = current
                        runLength = 1
                    }
                }
                // A run that reaches the end of the line has no differing cell to close it, so it
                // is scored here.
                if (runLength >= 5) {
                    penalty += (runLength - 5) + 3
                }
            }
            return penalty
        }

        @JvmStatic
        fun boxBoolean(value: Boolean): Boolean? = value

        // Each set bit in defaults selects the theme colour for the matching argument.
        @JvmStatic
        fun defaultContainerColors(
            checkedColor: Color,
            uncheckedColor: Color,
            checkmarkColor: Color,
            composer: Composer,
            defaults: Int
        ): k_2 {
            // Must stay paired with endReplaceableGroup below on every path through this function.
            composer.startReplaceableGroup(-89536160)
            val checked = if ((defaults and 1) != 0) {
                composer.consume(LocalColorScheme).fromToken(d_2.a)
            } else {
                checkedColor
            }
            val unchecked = if ((defaults and 2) != 0) {
                composer.consume(LocalColorScheme).fromToken(d_2.f)
            } else {
                uncheckedColor
            }
            val checkmark = if ((defaults and 4) != 0) {
                composer.consume(LocalColorScheme).fromToken(d_2.c)
            } else {
                checkmarkColor
            }
            val disabledChecked = if ((defaults and 8) != 0) {
                // When bit 8 is set, disabled colours are the token colour at 38% alpha; otherwise
                // they are Color(0).
                composer.consume(LocalColorScheme).fromToken(d_2.b).copy(alpha = 0.38f)
            } else {
                Color(0)
            }
            val disabledUnchecked = if ((defaults and 0x10) != 0) {
                composer.consume(LocalColorScheme).fromToken(d_2.e).copy(alpha = 0.38f)
            } else {
                Color(0)
            }
            // Reuses disabledChecked only when bit 0x20 is set.
            val disabledIndeterminate = if ((defaults and 0x20) != 0) disabledChecked else Color(0)
            // Arguments are positional; several are alpha-0 copies of the checkmark, checked or
            // disabled-unchecked colour.
            val containerColors = k_2(
                checkmark,
                checkmark.copy(alpha = 0f),
                checked,
                checked.copy(alpha = 0f),
                disabledChecked,
                disabledUnchecked.copy(alpha = 0f),
                disabledIndeterminate,
                checked,
                unchecked,
                disabledChecked,
                disabledIndeterminate
            )
            composer.endReplaceableGroup()
            return containerColors
        }

        // Drops a five-character prefix, decodes the Base64 rest and splits it at the first colon.
        @JvmStatic
        fun decodeBase64Pair(str: String): Array<String> {
            // Throws StringIndexOutOfBoundsException for input shorter than five characters.
            val substring = str.substring(5)
            val bytes = substring.trim().toString().toByteArray(Charsets.UTF_8)
            // Flag 0 is Base64.DEFAULT, and malformed input throws IllegalArgumentException. The
            // limit of 2 keeps later colons: "a:b:c" gives ["a", "b:c"], and text without a colon
            // gives one element.
            return Regex(":").split(String(Base64.decode(bytes, 0), Charsets.UTF_8), 2).toTypedArray()
        }

        @JvmStatic
        fun invokeAndResume(
            coroutine: ScopeCoroutine<*>,
            receiver: ScopeCoroutine<*>,
            block: (Any?, Any?) -> Any?
        ): Any? {
            // A throw from block becomes CompletedExceptionally, so it goes through the same state
            // handling as a normal result.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e)
            }
            // If block suspended, the suspended marker is returned untouched. Otherwise the result
            // goes to s0, and an exceptional outcome is rethrown as its cause.
            var state: Any? = COROUTINE_SUSPENDED
            if (result !== state) {
                val newState = coroutine.s0(result)
                if (newState !== i1.b) {
                    if (newState is CompletedExceptionally) {
                        throw newState.cause
                    }
                    state = i1.a(newState)
                }
            }
            return state
        }

        @JvmStatic
        fun getImageLoader(context: Context): GlideRequests {
            return Glide.with(context) as GlideRequests
        }

        @JvmStatic
        fun getImageLoaderForView(view: View): GlideRequests {
            return Glide.with(view) as GlideRequests
        }
    }
}
