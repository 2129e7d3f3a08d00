/*
 * Maps each design-system font to its font resource and loads typefaces lazily with
 * AtomicLibInit's context, keeping results in one cache behind a lock.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit

/**
 * The fonts of the design system and their font resources; each typeface is loaded once.
 */
object FontWrapper {

    enum class Fonts(val fontRes: Int) {
        Thin(R.font.okra_thin),
        ExtraLight(R.font.okra_extralight),
        Light(R.font.okra_light),
        Regular(R.font.okra_regular),
        Medium(R.font.okra_medium),
        SemiBold(R.font.okra_semibold),
        Bold(R.font.okra_bold),
        ExtraBold(R.font.okra_extrabold),
        IconFont(R.font.wasabi),
        WasabiIcon(R.font.wasabicons),
    }

    private val cache = HashMap<Fonts, Typeface?>()

    @JvmStatic
    fun getTypeface(font: Fonts): Typeface? = synchronized(cache) {
        // A failed load is logged and yields null, and getOrPut treats a stored null as absent, so
        // the next call tries the resource again.
        cache.getOrPut(font) {
            try {
                ResourcesCompat.getFont(AtomicLibInit.context, font.fontRes)
            } catch (e: Exception) {
                AtomicLibInit.logException(e)
                null
            }
        }
    }
}
