package com.zomato.sushilib.utils.widgets

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.zomato.sushilib.atoms.drawables.IconDrawable

/**
 * Puts an icon of the icon font beside a text, as its start or end compound drawable: the icon is
 * as tall as the text and takes the text's colour. A missing code takes that side's icon away.
 */
object IconDrawableUtils {

    @JvmStatic
    fun setDrawableStart(view: View, textView: TextView, code: String?) {
        val drawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(icon(view, textView, code), drawables[1], drawables[2], drawables[3])
    }

    @JvmStatic
    fun setDrawableEnd(view: View, textView: TextView, code: String?) {
        val drawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], icon(view, textView, code), drawables[3])
    }

    @JvmStatic
    fun setPrefixIcon(view: View, textView: TextView, code: String?) = setDrawableStart(view, textView, code)

    @JvmStatic
    fun setSuffixIcon(view: View, textView: TextView, code: String?) = setDrawableEnd(view, textView, code)

    private fun icon(view: View, textView: TextView, code: String?): Drawable? {
        if (code.isNullOrEmpty()) return null
        val builder = IconDrawable.IconBuilder(view.context)
        builder.setIconChar(code)
        builder.setSize(textView.textSize.toInt())
        builder.drawable.setColor(textView.currentTextColor)
        return builder.drawable
    }
}
