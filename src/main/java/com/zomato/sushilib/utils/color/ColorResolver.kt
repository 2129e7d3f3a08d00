package com.zomato.sushilib.utils.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * Finds a colour of the sushi palette by name: the base accent colour ("red", "grey", "white", or
 * a "#RRGGBB" value) and the user accent, the tint step (50…900). "red" with 500 is the colour
 * resource sushi_red_500; a name without tints ("white") is sushi_white; a tint the palette lacks
 * falls back to the name's 500.
 */
class ColorResolver(private val context: Context) {

    var otherlibBaseAccentColor: String? = null
    var otherlibUserAccentColor: Int? = null

    @ColorInt
    fun resolve(): Int {
        val name = otherlibBaseAccentColor?.trim()?.lowercase().orEmpty()
        if (name.startsWith("#")) {
            return try {
                Color.parseColor(name)
            } catch (e: IllegalArgumentException) {
                Color.BLACK
            }
        }
        val tint = otherlibUserAccentColor
        val candidates = listOfNotNull(
            tint?.let { "sushi_${name}_%03d".format(it) },
            "sushi_$name",
            "sushi_${name}_500"
        )
        for (candidate in candidates) {
            val id = colorId(candidate)
            if (id != 0) return ContextCompat.getColor(context, id)
        }
        return Color.BLACK
    }

    private fun colorId(name: String): Int = try {
        R.color::class.java.getField(name).getInt(null)
    } catch (e: ReflectiveOperationException) {
        0
    }
}
