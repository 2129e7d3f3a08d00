package com.zomato.sushilib.utils.theme

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object ThemeUtils {

    /**
     * The colour that the context's theme gives the attribute; 0 when the theme leaves it unset.
     * An attribute that points at a colour resource or selector gives that resource's default
     * colour.
     */
    @JvmStatic
    @ColorInt
    fun getColorFromAttr(@AttrRes attr: Int, context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * The font that the context's theme gives the attribute; null when the theme leaves it unset.
     */
    @JvmStatic
    fun typeface(@AttrRes attr: Int, context: Context): Typeface? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null
        }
        return ResourcesCompat.getFont(context, value.resourceId)
    }

    @JvmStatic
    @ColorInt
    fun getThemeColor(@AttrRes attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    @ColorInt
    fun getColor(@AttrRes attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    @ColorInt
    fun resolveThemeColor(@AttrRes attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    @ColorInt
    fun getColorFromAttribute(@AttrRes attr: Int, context: Context): Int = getColorFromAttr(attr, context)
}
