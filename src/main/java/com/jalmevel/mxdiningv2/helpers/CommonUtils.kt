package com.jalmevel.mxdiningv2.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils

import androidx.compose.foundation.layout.PaddingModifier
import androidx.compose.foundation.layout.PaddingValuesModifier
import androidx.compose.foundation.layout.a0
import androidx.compose.foundation.layout.b0
import androidx.compose.foundation.text.selection.SelectionMode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.q0
import androidx.compose.ui.graphics.s0
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.unit.LayoutDirection

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.validation.ValidationResultStack
import com.clevertap.android.sdk.z
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.measurement.q9
import com.google.android.gms.internal.measurement.zzrm
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.android.play.core.integrity.StandardIntegrityException
import com.zomato.android.zcommons.utils.CheckUtils

import java.io.File

import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.e0

/**
 * Declares no fields, so the overrides keep no state of their own, and the two companion instances
 * carry none either.
 */
class CommonUtils : com.zomato.commons.events.EventType,
    com.google.android.play.core.integrity.q, com.google.zxing.datamatrix.encoder.c_2,
    eightbitlab.com.blurview.b_2, k1, com.google.crypto.tink.jwt.c_2,
    com.zomato.zdatakit.interfaces.DataKitCallbacks {
    companion object {
        @JvmField
        val defaultInstance: CommonUtils = CommonUtils()

        @JvmField
        val fallbackInstance: CommonUtils = CommonUtils()

        /**
         * Uses d_2 when b() is non-empty and c() is empty, and a_2 otherwise; the flag and the
         * chosen class name are both logged under ON_USER_LOGIN.
         */
        @JvmStatic
        fun createLoginRepository(
            context: Context,
            config: CleverTapInstanceConfig,
            sdkInfo: z, stack: ValidationResultStack,
        ): com.clevertap.android.sdk.login.b_2 {
            val repo = com.clevertap.android.sdk.login.g_2(context, config, sdkInfo)
            val isProfileLogged = repo.b().isNotEmpty() && TextUtils.isEmpty(repo.c())
            repo.a.d(
                "ON_USER_LOGIN",
                "isLegacyProfileLoggedIn:$isProfileLogged"
            )
            val loginRepository: com.clevertap.android.sdk.login.b_2 = if (isProfileLogged) {
                com.clevertap.android.sdk.login.d_2(config)
            } else {
                com.clevertap.android.sdk.login.a_2(context, config, sdkInfo, stack)
            }
            val repoName = loginRepository.javaClass.simpleName
            config.d("ON_USER_LOGIN", "Repo provider: $repoName")
            return loginRepository
        }

        /** The app's context, as the app hands it to the kits at start. */
        @JvmStatic
        fun getAppContext(): Context? = com.google.android.gms.common.api.internal.q.a().a

        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.getMainLooper().thread === Thread.currentThread()
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Gives false for a null URI and for any other scheme or authority.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun layoutIdModifier(id: Any): Modifier {
            return androidx.compose.ui.layout.n(id, InspectableValueKt.a)
        }

        @JvmStatic
        inline fun Modifier.paddingValuesModifier(paddingValues: a0): Modifier {
            return this.Z(PaddingValuesModifier(paddingValues, InspectableValueKt.a))
        }

        /**
         * With rtlAware = true, start and end swap sides in right-to-left layouts; this holds for
         * every padding modifier here.
         */
        @JvmStatic
        inline fun Modifier.paddingAllModifier(all: Float): Modifier {
            return this.Z(
                PaddingModifier(
                    start = all,
                    top = all,
                    end = all,
                    bottom = all,
                    rtlAware = true,
                    inspectorInfo = InspectableValueKt.a
                )
            )
        }

        @JvmStatic
        inline fun Modifier.paddingSymmetricModifier(
            horizontal: Float = 0f,
            vertical: Float = 0f,
        ): Modifier {
            return this.Z(
                PaddingModifier(
                    start = horizontal,
                    top = vertical,
                    end = horizontal,
                    bottom = vertical,
                    rtlAware = true,
                    inspectorInfo = InspectableValueKt.a
                )
            )
        }

        @JvmStatic
        inline fun Modifier.paddingEachModifier(
            start: Float = 0f,
            top: Float = 0f,
            end: Float = 0f,
            bottom: Float = 0f,
        ): Modifier {
            return this.Z(
                PaddingModifier(
                    start = start,
                    top = top,
                    end = end,
                    bottom = bottom,
                    rtlAware = true,
                    inspectorInfo = InspectableValueKt.a
                )
            )
        }

        @JvmStatic
        fun TextPaint.setAlphaFraction(alphaFraction: Float) {
            if (!alphaFraction.isNaN()) {
                // NaN leaves alpha unchanged. Other values are clamped to 0..1, so 0.5 gives
                // 127.5, which rounds to 128, and 2.0 gives 255.
                alpha = (alphaFraction.coerceIn(0f, 1f) * 255f).roundToInt()
            }
        }

        @JvmStatic
        fun Int.toTileMode(): Shader.TileMode {
            return when (this) {
                0 -> Shader.TileMode.CLAMP
                q0.b -> Shader.TileMode.REPEAT
                q0.c -> Shader.TileMode.MIRROR
                // The API 31 (S) check guards s0.a.b(). Older devices get CLAMP for this code, as
                // unknown codes do.
                q0.d -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        s0.a.b()
                    } else {
                        Shader.TileMode.CLAMP
                    }
                }

                else -> Shader.TileMode.CLAMP
            }
        }

        @JvmStatic
        fun Uri.toFile(): File {
            // Only file URIs convert; any other scheme, or a null path, throws
            // IllegalArgumentException.
            if (scheme != "file") {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
            }
            return File(path ?: throw IllegalArgumentException("Uri path is null: $this"))
        }

        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            // Two nulls are equal, and null against non-null gives false without calling equals.
            return a === b || (a != null && a.equals(b))
        }

        @JvmStatic
        inline fun paddingAllDp(all: Float): b0 {
            return b0(all, all, all, all)
        }

        @JvmStatic
        inline fun paddingSymmetricDp(horizontal: Float, vertical: Float): b0 {
            return b0(horizontal, vertical, horizontal, vertical)
        }

        @JvmStatic
        inline fun paddingSymmetricDefault(horizontal: Float = 0.0f): b0 {
            return paddingSymmetricDp(horizontal, 0.0f)
        }

        @JvmStatic
        inline fun paddingValuesOf(
            start: Float,
            top: Float,
            end: Float,
            bottom: Float
        ): b0 {
            return b0(start, top, end, bottom)
        }

        @JvmStatic
        inline fun paddingValuesDefault(
            start: Float = 0.0f,
            top: Float = 0.0f,
            end: Float = 0.0f,
            bottom: Float = 0.0f
        ): b0 {
            return paddingValuesOf(start, top, end, bottom)
        }

        /**
         * In Ltr, start reads c() and end reads b(); in Rtl the two are swapped.
         */
        @JvmStatic
        inline fun a0.calculateStartPadding(layoutDirection: LayoutDirection): Float {
            return if (layoutDirection == LayoutDirection.Ltr) this.c(layoutDirection) else this.b(
                layoutDirection
            )
        }

        @JvmStatic
        inline fun a0.calculateEndPadding(layoutDirection: LayoutDirection): Float {
            return if (layoutDirection == LayoutDirection.Ltr) this.b(layoutDirection) else this.c(
                layoutDirection
            )
        }

        /**
         * A null message still throws, with the text "null", because toString() is called on the
         * nullable string.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Valid indexes are 0 until size, so a size of 0 or less rejects every index.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0..<size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkMainThread() {
            CheckUtils.assertCondition(
                "Not in application's main thread",
                isMainThread()
            )
        }

        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        /**
         * A null argument throws IllegalStateException here, not NullPointerException.
         */
        @JvmStatic
        fun checkNotNull(`object`: Any?) {
            if (`object` == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkNotNull(`object`: Any?, errorMessage: String?) {
            if (`object` == null) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun colorResource(id: Int, composer: androidx.compose.runtime.d_2): Long {
            val context = composer.J(AndroidCompositionLocals_androidKt.b) as Context

            // From API 23 (M) the color resolves through the context. Older versions use
            // Resources.getColor(int), which takes no theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return androidx.compose.ui.res.a_2.a.a(context, id)
            } else {
                return ae.c(context.resources.getColor(id))
            }
        }

        /**
         * Packs up to four chars at 6-bit steps into a 24-bit value and emits its three bytes as
         * chars. With codes 1, 2, 3, 4 the sum is 262144 + 8192 + 192 + 4 = 0x420C4, which gives
         * 0x04, 0x20, 0xC4. The output length is the input length capped at 3, and chars past the
         * fourth are ignored. An empty builder throws IllegalStateException. A code above 63
         * spills into the next field, because the parts are added rather than masked.
         */
        @JvmStatic
        fun packTriplet(state: StringBuilder): String {
            val count = state.length
            check(count != 0) { "StringBuilder must not be empty" }

            val c1 = state[0].code shl 18
            val c2 = (if (count >= 2) state[1].code else 0) shl 12
            val c3 = (if (count >= 3) state[2].code else 0) shl 6
            val c4 = (if (count >= 4) state[3].code else 0)

            val packedValue = c1 + c2 + c3 + c4
            val b1 = (packedValue shr 16 and 0xFF).toChar()
            val b2 = (packedValue shr 8 and 0xFF).toChar()
            val b3 = (packedValue and 0xFF).toChar()

            return buildString(3) {
                append(b1)
                if (count >= 2) append(b2)
                if (count >= 3) append(b3)
            }
        }

        @JvmStatic
        fun createTextSelection(
            textRange: Long,
            isStartHandle: Boolean,
            selectableId: Long,
            textLayoutResult: androidx.compose.ui.text.q,
        ): androidx.compose.foundation.text.selection.g_2 {
            // textRange holds the start offset in its upper 32 bits.
            val startOffset = (textRange shr 32).toInt()
            val startDirection = textLayoutResult.a(startOffset)
            val startAnchorInfo =
                androidx.compose.foundation.text.selection.g_2.a_2(startDirection, startOffset, selectableId)
            // The end direction is read at the character before the end, clamped to 0 for an empty
            // range at the start, while the anchor itself keeps the end offset.
            val endOffset = max(androidx.compose.ui.text.r.c(textRange) - 1, 0)
            val endDirection = textLayoutResult.a(endOffset)
            val endAnchorInfo =
                androidx.compose.foundation.text.selection.g_2.a_2(
                    endDirection,
                    androidx.compose.ui.text.r.c(textRange),
                    selectableId
                )
            return androidx.compose.foundation.text.selection.g_2(
                startAnchorInfo,
                endAnchorInfo,
                isStartHandle
            )
        }

        @JvmStatic
        fun androidx.compose.ui.layout.a0.parentData(): Any? {
            val data = this.r()
            // Returns null when the parent data is not of type o.
            return (data as? androidx.compose.ui.layout.o)?.a()
        }

        @JvmStatic
        fun androidx.compose.ui.text.q.clampedOffset(
            containerBounds: androidx.compose.ui.geometry.d_2,
            localPosition: Long,
        ): Int {
            // Inside the bounds, the hit offset is clamped to 0..text length. Outside, positions
            // that compare before the bounds map to 0, and all others map to the full length.
            return if (containerBounds.a(localPosition)) {
                this.l(localPosition).coerceIn(0, this.a.a.length)
            } else {
                if (SelectionMode.Vertical.`compare_3MmeM6k$foundation_release`(
                        localPosition,
                        containerBounds
                    ) < 0
                ) {
                    0
                } else {
                    this.a.a.length // Text length
                }
            }
        }
    }

    override fun a() {
    }

    /**
     * Reads input chars and packs each group of four into three codewords through packTriplet.
     * Codes 32..63 are kept as they are, and codes 64..94 are shifted down by 64, so 64 becomes 0
     * and 94 becomes 30. Any other code makes this throw.
     */
    override fun b(context: com.google.zxing.datamatrix.encoder.d_2) {
        val buffer = StringBuilder()
        val msg = context.a
        val codewords = context.e

        while (context.c()) {
            val current = context.b().toInt()
            if (current in 32..63) {
                buffer.append(current.toChar())
            } else if (current in 64..94) {
                buffer.append((current - 64).toChar())
            } else {
                e0.f(current.toChar())
                throw NullPointerException()
            }
            context.f++

            if (buffer.length >= 4) {
                codewords.append(packTriplet(buffer))
                buffer.delete(0, 4)
                // Stops as soon as the lookahead from position f reports a count other than 4,
                // with g reset to 0.
                if (e0.j(msg, context.f, 4) != 4) {
                    context.g = 0
                    break
                }
            }
        }

        // After the terminator is appended, the buffer always holds at least one char. It holds at
        // most four, because the loop packs and clears every group of four.
        buffer.append('\u001F') // Terminator appended before packing the remainder

        // The finally block resets g to 0 on every exit, including the early returns and a failed
        // count check.
        try {
            val count = buffer.length
            if (count == 0) return
            // Only the terminator is buffered here. Nothing is written when the remaining input
            // fits the available space and that space is at most 2.
            if (count == 1) {
                context.d(context.a())
                var available = context.h.b - context.a()
                val remaining = msg.length - context.i - context.f
                if (remaining > available) {
                    context.d(context.a() + 1)
                    available = context.h.b - context.a()
                }
                if (remaining <= available && available <= 2) return
            }

            check(count <= 4) { "Count must not exceed 4" }

            // removed counts the buffered chars other than the terminator.
            val removed = count - 1
            val packed = packTriplet(buffer)
            var wroteFull = true

            if (context.c() || removed > 2) {
                wroteFull = false
            }

            if (removed <= 2) {
                context.d(context.a() + removed)
                if (context.h.b - context.a() >= 3) {
                    context.d(context.a() + packed.length)
                    wroteFull = false
                }
            }

            // While wroteFull stays true, h is cleared and f moves back by removed, so those chars
            // are not emitted here; otherwise the packed chars are appended.
            if (wroteFull) {
                context.h = null
                context.f -= removed
            } else {
                codewords.append(packed)
            }
        } finally {
            context.g = 0
        }
    }

    /**
     * Returns this for any flag, and e always reports true.
     */
    override fun c(enabled: Boolean): eightbitlab.com.blurview.b_2 {
        return this
    }

    override fun d() {
    }

    override fun e(canvas: Canvas): Boolean {
        return true
    }

    /**
     * The key is the class's canonical name, so every CommonUtils instance shares one key.
     */
    override fun getKey(): String {
        return CommonUtils::class.java.canonicalName
    }

    /**
     * A missing "error" key reads as 0 and, like an explicit 0, yields null rather than an
     * exception.
     */
    override fun w(bundle: Bundle): ApiException? {
        val errorCode = bundle.getInt("error")
        return if (errorCode == 0) null else StandardIntegrityException(
            errorCode,
            null
        )
    }

    override fun zza(): Any {
        val implementation: Any = m1.a
        return (zzrm.b.a.zza() as q9).zza()
    }

    override fun E3(value: Int) {
    }

    override fun E() {
    }
}
