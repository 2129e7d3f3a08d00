package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.zomato.ui.atomiclib.utils.FontWrapper

/** Typefaces for the static (non-ZTextView) text views, by font of the design system. */
object StaticFontProvider {
    @JvmStatic
    fun getTypeface(font: FontWrapper.Fonts, context: Context?): Typeface? =
        context?.let { ResourcesCompat.getFont(it, font.fontRes) } ?: FontWrapper.getTypeface(font)
}
