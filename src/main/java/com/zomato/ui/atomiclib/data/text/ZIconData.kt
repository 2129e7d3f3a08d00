/*
 * Holds an icon ready for an icon-font view. The code point and a fallback colour resource are
 * chosen once at creation, and colour, click action and background are read live from the server
 * IconData. Every factory ends in create, which makes both choices.
 */
package com.zomato.ui.atomiclib.data.text

import android.content.Context
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import java.io.Serializable

/**
 * An icon ready for a ZIconFontTextView: its code point (the server's, else a default), its colour
 * (the server's, else a colour resource) and its size in px (null keeps the view's).
 */
class ZIconData private constructor(
    val iconData: IconData?,
    val code: String?,
    private val defaultColorRes: Int,
    val size: Int?,
) : Serializable {

    /**
     * An icon with no code gives an empty string rather than null.
     */
    val icon: String get() = code ?: ""
    val color: ColorData? get() = iconData?.color
    /**
     * Prefers the server's fontSize string and falls back to its numeric size as text.
     */
    val fontSize: String? get() = iconData?.fontSize ?: iconData?.size?.toString()
    val clickAction: ActionItemData? get() = iconData?.clickAction
    val bgColor: ColorData? get() = iconData?.bgColor

    /**
     * Null when the server colour does not resolve and no colour resource was given.
     */
    fun getColor(context: Context): Int? =
        context.resolveColorWithAlpha(iconData?.color)
            ?: defaultColorRes.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }

    companion object {
        /**
         * The code is iconData.code, else imageCode, else defaultIconCode. The colour is the first
         * non-zero of color, colorRes and iconColor: color 0 with colorRes R gives R. getColor
         * later reads whichever wins as a colour resource id.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            iconData: IconData? = null,
            defaultIconCode: String? = null,
            color: Int = 0,
            size: Int? = null,
            colorRes: Int = 0,
            iconColor: Int = 0,
            imageCode: String? = null,
        ): ZIconData = ZIconData(
            iconData,
            iconData?.code ?: imageCode ?: defaultIconCode,
            listOf(color, colorRes, iconColor).firstOrNull { it != 0 } ?: 0,
            size
        )

        /**
         * Passes iconColor as create's color argument.
         */
        @JvmStatic @JvmOverloads
        fun build(iconData: IconData? = null, iconColor: Int = 0) = create(iconData, color = iconColor)

        /**
         * Forwards each argument by name, so colorRes only counts when color is 0.
         */
        @JvmStatic @JvmOverloads
        fun fromIconData(iconData: IconData? = null, color: Int = 0, colorRes: Int = 0, size: Int? = null) =
            create(iconData, color = color, size = size, colorRes = colorRes)

        @JvmStatic @JvmOverloads
        fun fromConfig(iconData: IconData? = null, color: Int = 0) = create(iconData, color = color)

        /**
         * Passes its four arguments positionally to create's first four.
         */
        @JvmStatic @JvmOverloads
        fun createZIconData(iconData: IconData?, defaultIconCode: String? = null, color: Int = 0, size: Int? = null) =
            create(iconData, defaultIconCode, color, size)
    }

    /** The factory in its positional form as compiled callers pass it; the mask is not needed. */
    object Builder {
        /**
         * Ignores companion and mask and forwards the other four arguments.
         */
        @JvmStatic
        fun create(companion: Companion, iconData: IconData?, defaultIconCode: String?, color: Int, size: Int?, mask: Int): ZIconData =
            ZIconData.create(iconData, defaultIconCode, color, size)
    }
}
