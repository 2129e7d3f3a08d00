package com.zomato.ui.atomiclib.data.text

import android.content.Context
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.sushilib.utils.theme.ThemeUtils
import java.io.Serializable

/** A colour ready for a view: the server colour, else a colour resource, else a plain colour. */
class ZColorData private constructor(
    val colorData: ColorData?,
    private val defaultColorRes: Int,
    private val defaultColor: Int,
    private val defaultColorAttr: Int = 0,
) : Serializable {

    fun getColor(context: Context): Int =
        context.resolveColorWithAlpha(colorData)
            ?: defaultColorAttr.takeIf { it != 0 }?.let { ThemeUtils.getThemeColor(it, context) }
            ?: if (defaultColorRes != 0) ContextCompat.getColor(context, defaultColorRes) else defaultColor

    /** The colour, or [default] when the colour data gives none. */
    fun getColor(context: Context, default: Int): Int = context.resolveColorWithAlpha(colorData) ?: default

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(colorData: ColorData?, defaultColorRes: Int = 0, defaultColor: Int = 0): ZColorData =
            ZColorData(colorData, defaultColorRes, defaultColor)

        @JvmStatic @JvmOverloads
        fun build(colorData: ColorData?, defaultColorRes: Int = 0) = create(colorData, defaultColorRes)

        @JvmStatic @JvmOverloads
        fun fromColorData(colorData: ColorData?, defaultColorRes: Int = 0) = create(colorData, defaultColorRes)

        @JvmStatic @JvmOverloads
        fun fromNetworkData(colorData: ColorData?, defaultColorRes: Int = 0) = create(colorData, defaultColorRes)

        @JvmStatic @JvmOverloads
        fun convertToTypeZColorData(colorData: ColorData?, defaultColorRes: Int = 0) = create(colorData, defaultColorRes)

        @JvmStatic
        fun resolve(colorData: ColorData?, defaultColorRes: Int) = create(colorData, defaultColorRes)

        /**
         * A button's accent: the server colour, else the theme colour [accentTypeId], else the colour
         * resource [nonThemeTypeId]; Int.MIN_VALUE leaves either unset.
         */
        @JvmStatic
        fun getAccentColorData(accentColor: ColorData?, accentTypeId: Int, nonThemeTypeId: Int): ZColorData =
            ZColorData(
                accentColor,
                nonThemeTypeId.takeIf { it != Int.MIN_VALUE } ?: 0,
                0,
                accentTypeId.takeIf { it != Int.MIN_VALUE } ?: 0,
            )

        /** The colour resolved against the library context, transparent when it does not resolve. */
        @JvmStatic
        fun getSolidColor(colorData: ColorData?): Int = create(colorData).getColor(AtomicLibInit.context)
    }
}
