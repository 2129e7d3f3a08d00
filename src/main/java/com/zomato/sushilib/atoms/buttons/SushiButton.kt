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
