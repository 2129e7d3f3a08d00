package com.zomato.sushilib.atoms.buttons

import android.graphics.drawable.Drawable
import android.widget.TextView

/** The sushi button's helpers. */
object SushiButton {

    /** Sets the button's start drawable, keeping its top, end and bottom ones. */
    @JvmStatic
    fun updateCompoundDrawables(button: TextView?, start: Drawable?) {
        button ?: return
        val drawables = button.compoundDrawablesRelative
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(start, drawables[1], drawables[2], drawables[3])
    }
}

/** Puts the icon font's glyph [code] at the button's end, [size] px in [color]; no code clears it. */
fun TextView.setIcon(code: String?, size: Int, color: Int) {
    val drawables = compoundDrawablesRelative
    val icon = if (code.isNullOrEmpty()) null else
        com.zomato.ui.atomiclib.molecules.IconFontDrawable.Builder(context).setText(code).setColor(color).setSize(size).build()
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3])
}

/** Sets the button's end drawable (its suffix icon), keeping its start, top and bottom ones. */
fun TextView.setSuffixIcon(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
}
