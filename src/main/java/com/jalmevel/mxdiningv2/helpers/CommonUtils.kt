/*
 * Gathers static helpers that keep no state: precondition checks that throw
 * IllegalArgumentException, IllegalStateException or IndexOutOfBoundsException; Compose padding
 * builders that wrap plain Float counts as Dp; direction-aware start and end padding readers;
 * thread and Uri tests; a chooser between two CleverTap identity repositories; a themed color
 * reader; text selection offset clamping; and a packing of up to four character codes into up to
 * three characters. The helpers can be called in any order. A few build on others: checkMainThread
 * combines isMainThread with checkState, and the default padding builders delegate to
 * paddingSymmetricDp and paddingValuesOf. The class itself overrides only getKey.
 */
package com.jalmevel.mxdiningv2.helpers

import android.content.Context
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.validation.ValidationResultStack
import com.clevertap.android.sdk.DeviceInfo

import java.io.File

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Declares no fields, so the overrides keep no state of their own, and the two companion instances
 * carry none either. The libraries' roles that the shrinker had merged into this class (zxing's
 * EDIFACT encoder, BlurView's no-op controller, Play Integrity's error mapper, a measurement flag,
 * a Tink hook, Compose's text selection builder) stay with the libraries, which hold them.
 */
class CommonUtils : com.zomato.commons.events.EventType,
    com.zomato.zdatakit.interfaces.DataKitCallbacks {
    companion object {
        @JvmField
        val defaultInstance: CommonUtils = CommonUtils()

        @JvmField
        val fallbackInstance: CommonUtils = CommonUtils()

        /**
         * Builds a LoginInfoProvider, asks it whether the cached data marks a legacy login, logs
         * that verdict under "ON_USER_LOGIN", and returns a LegacyIdentityRepo for a legacy login
         * or a ConfigurableIdentityRepo otherwise; only the configurable repo receives the
         * context, device info and validation stack.
         */
        @JvmStatic
        fun createLoginRepository(
            context: Context,
            config: CleverTapInstanceConfig,
            sdkInfo: DeviceInfo, stack: ValidationResultStack,
        ): com.clevertap.android.sdk.login.IdentityRepo {
            val repo = com.clevertap.android.sdk.login.LoginInfoProvider(context, config, sdkInfo)
            // A profile counts as legacy only with at least one cached GUID and no cached identity
            // keys for the account; if either part fails, the configurable repo is chosen.
            val isProfileLogged = repo.getCachedGUIDs().length() > 0 && TextUtils.isEmpty(repo.getCachedIdentityKeysForAccount())
            config.log(
                "ON_USER_LOGIN",
                "isLegacyProfileLoggedIn:$isProfileLogged"
            )
            val loginRepository: com.clevertap.android.sdk.login.IdentityRepo = if (isProfileLogged) {
                com.clevertap.android.sdk.login.LegacyIdentityRepo(config)
            } else {
                com.clevertap.android.sdk.login.ConfigurableIdentityRepo(context, config, sdkInfo, stack)
            }
            // Logging the simple class name makes the log show which branch ran.
            val repoName = loginRepository.javaClass.simpleName
            config.log("ON_USER_LOGIN", "Repo provider: $repoName")
            return loginRepository
        }

        /** The app's context, as the app hands it to the kits at start. */
        @JvmStatic
        fun getAppContext(): Context? = com.google.android.gms.common.api.internal.AppCommunicatorHolder.getInstance().context

        /**
         * Compares Thread objects by reference, so it answers correctly from any thread without
         * touching the looper's queue.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.getMainLooper().thread === Thread.currentThread()
        }

        /**
         * A null uri yields false, and so does any scheme other than "content" or authority other
         * than "media"; both comparisons are exact and case-sensitive.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun layoutIdModifier(id: Any): Modifier {
            return Modifier.layoutId(id)
        }

        @JvmStatic
        inline fun Modifier.paddingValuesModifier(paddingValues: PaddingValues): Modifier {
            return this.padding(paddingValues)
        }

        /**
         * Each Float counts dp, so paddingAllModifier(8f) pads 8.dp on all four sides.
         */
        @JvmStatic
        inline fun Modifier.paddingAllModifier(all: Float): Modifier {
            return this.padding(
                start = Dp(all),
                top = Dp(all),
                end = Dp(all),
                bottom = Dp(all)
            )
        }

        /**
         * horizontal goes to start and end, which a right-to-left layout places on the right and
         * left; omitted arguments pad nothing.
         */
        @JvmStatic
        inline fun Modifier.paddingSymmetricModifier(
            horizontal: Float = 0f,
            vertical: Float = 0f,
        ): Modifier {
            return this.padding(
                start = Dp(horizontal),
                top = Dp(vertical),
                end = Dp(horizontal),
                bottom = Dp(vertical)
            )
        }

        /**
         * Sides left out default to zero, so paddingEachModifier(top = 4f) pads only the top by
         * 4.dp.
         */
        @JvmStatic
        inline fun Modifier.paddingEachModifier(
            start: Float = 0f,
            top: Float = 0f,
            end: Float = 0f,
            bottom: Float = 0f,
        ): Modifier {
            return this.padding(
                start = Dp(start),
                top = Dp(top),
                end = Dp(end),
                bottom = Dp(bottom)
            )
        }

        /**
         * A NaN fraction leaves the paint's alpha unchanged; otherwise the fraction is clamped to
         * 0..1 and scaled, so 0.5 gives 127.5, which rounds to 128, while -1 gives 0 and 2 gives
         * 255.
         */
        @JvmStatic
        fun TextPaint.setAlphaFraction(alphaFraction: Float) {
            if (!alphaFraction.isNaN()) {
                alpha = (alphaFraction.coerceIn(0f, 1f) * 255f).roundToInt()
            }
        }

        @JvmStatic
        fun Int.toTileMode(): Shader.TileMode {
            return when (this) {
                0 -> Shader.TileMode.CLAMP
                // Compose's TileMode codes: 1 Repeated, 2 Mirror, 3 Decal.
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                // The API 31 (S) check guards DECAL. Older devices get CLAMP for this code, as
                // unknown codes do.
                3 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Shader.TileMode.DECAL
                    } else {
                        Shader.TileMode.CLAMP
                    }
                }

                else -> Shader.TileMode.CLAMP
            }
        }

        /**
         * Accepts only the "file" scheme and returns a File built from the uri's path; it neither
         * checks that the file exists nor decodes anything beyond what Uri.getPath already does.
         */
        @JvmStatic
        fun toFile(uri: Uri): File {
            if (uri.scheme != "file") {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
            }
            return File(uri.path ?: throw IllegalArgumentException("Uri path is null: $uri"))
        }

        /**
         * The reference check comes first, so two nulls compare equal; a null against a non-null
         * is false, and anything else defers to a.equals(b).
         */
        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a.equals(b))
        }

        @JvmStatic
        inline fun paddingAllDp(all: Float): PaddingValues {
            return PaddingValues(Dp(all), Dp(all), Dp(all), Dp(all))
        }

        /**
         * PaddingValues takes start, top, end, bottom in that order, which is why horizontal fills
         * the first and third slots.
         */
        @JvmStatic
        inline fun paddingSymmetricDp(horizontal: Float, vertical: Float): PaddingValues {
            return PaddingValues(Dp(horizontal), Dp(vertical), Dp(horizontal), Dp(vertical))
        }

        /**
         * Vertical padding is always zero here; only the horizontal pair can be set.
         */
        @JvmStatic
        inline fun paddingSymmetricDefault(horizontal: Float = 0.0f): PaddingValues {
            return paddingSymmetricDp(horizontal, 0.0f)
        }

        @JvmStatic
        inline fun paddingValuesOf(
            start: Float,
            top: Float,
            end: Float,
            bottom: Float
        ): PaddingValues {
            return PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
        }

        @JvmStatic
        inline fun paddingValuesDefault(
            start: Float = 0.0f,
            top: Float = 0.0f,
            end: Float = 0.0f,
            bottom: Float = 0.0f
        ): PaddingValues {
            return paddingValuesOf(start, top, end, bottom)
        }

        /**
         * In Ltr, start reads the left padding and end the right; in Rtl the two are swapped.
         */
        @JvmStatic
        inline fun PaddingValues.calculateStartPadding(layoutDirection: LayoutDirection): Float {
            return if (layoutDirection == LayoutDirection.Ltr) this.calculateLeftPadding(layoutDirection).value else this.calculateRightPadding(
                layoutDirection
            ).value
        }

        /**
         * Mirror of calculateStartPadding: in Ltr, end reads the right padding, and in Rtl, the
         * left; the result is the bare dp number as a Float.
         */
        @JvmStatic
        inline fun PaddingValues.calculateEndPadding(layoutDirection: LayoutDirection): Float {
            return if (layoutDirection == LayoutDirection.Ltr) this.calculateRightPadding(layoutDirection).value else this.calculateLeftPadding(
                layoutDirection
            ).value
        }

        /**
         * The message comes first in this overload, and a null message becomes the text "null"
         * through toString().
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
         * Valid indices run from 0 up to size minus 1, so index 3 with size 3 throws, and any
         * index throws when size is zero or negative.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0..<size) {
                throw IndexOutOfBoundsException()
            }
        }

        /**
         * Off the main thread this throws IllegalStateException with the message below; on it,
         * nothing happens.
         */
        @JvmStatic
        fun checkMainThread() {
            checkState(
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
         * Fails with IllegalStateException rather than NullPointerException, and returns nothing,
         * so callers keep using their own reference.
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

        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun colorResource(id: Int, composer: androidx.compose.runtime.Composer): Long {
            val context = composer.consume(LocalContext)

            // From API 23 the color resolves against the context's theme, so themed color
            // resources pick up the current theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Color(context.resources.getColor(id, context.theme)).value.toLong()
            } else {
                return Color(context.resources.getColor(id)).value.toLong()
            }
        }

        /**
         * Takes the first four character codes, shifts them by 18, 12, 6 and 0 bits, sums them,
         * and splits the sum into three bytes, emitting one character per input character up to
         * three; an empty builder fails through check with IllegalStateException, and characters
         * past the fourth are ignored.
         */
        @JvmStatic
        fun packTriplet(state: StringBuilder): String {
            val count = state.length
            check(count != 0) { "StringBuilder must not be empty" }

            val c1 = state[0].code shl 18
            val c2 = (if (count >= 2) state[1].code else 0) shl 12
            val c3 = (if (count >= 3) state[2].code else 0) shl 6
            val c4 = (if (count >= 4) state[3].code else 0)

            // With a single character of code 1, the sum is 1 shl 18 = 262144, so b1 = 4, and the
            // result is one character of code 4.
            val packedValue = c1 + c2 + c3 + c4
            val b1 = (packedValue shr 16 and 0xFF).toChar()
            val b2 = (packedValue shr 8 and 0xFF).toChar()
            val b3 = (packedValue and 0xFF).toChar()

            // One input character yields only b1, two yield b1 and b2, and three or more yield all
            // three.
            return buildString(3) {
                append(b1)
                if (count >= 2) append(b2)
                if (count >= 3) append(b3)
            }
        }

        /**
         * Inside this extension, this.parentData without parentheses reads the Measurable's own
         * property, so the function does not call itself.
         */
        @JvmStatic
        fun androidx.compose.ui.layout.Measurable.parentData(): Any? {
            val data = this.parentData
            // Returns null when the parent data is not a LayoutIdParentData.
            return (data as? androidx.compose.ui.layout.LayoutIdParentData)?.layoutId
        }

        /**
         * Maps a pointer position to a character offset in this text for selection: inside
         * containerBounds, it is the layout's offset clamped to 0..text length; outside, it snaps
         * to 0 or to the text length.
         */
        @JvmStatic
        fun androidx.compose.ui.text.TextLayoutResult.clampedOffset(
            containerBounds: androidx.compose.ui.geometry.Rect,
            localPosition: Long,
        ): Int {
            // localPosition packs x in its upper and y in its lower 32 bits.
            val position = Offset(Float.fromBits((localPosition shr 32).toInt()), Float.fromBits(localPosition.toInt()))
            // With bounds from (0,0) to (100,50), the point (-5,10) is left of the bounds and
            // above the bottom, giving 0, while (150,10) and (50,60) give the text length.
            return if (containerBounds.contains(position)) {
                this.getOffsetForPosition(position).coerceIn(0, this.layoutInput.text.length)
            } else {
                // Vertical selection order: above the bounds, or left of them and not below.
                if (position.y < containerBounds.top ||
                    (position.x < containerBounds.left && position.y < containerBounds.bottom)
                ) {
                    0
                } else {
                    this.layoutInput.text.length // Text length
                }
            }
        }
    }

    /**
     * Returns this class's canonical name, so every instance reports the same key.
     */
    override fun getKey(): String {
        return CommonUtils::class.java.canonicalName
    }
}
