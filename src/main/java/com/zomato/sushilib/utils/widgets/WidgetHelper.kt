/*
 * Builds an icon-font drawable that matches the text view's text size and current text colour. It
 * then puts that drawable in the start or end slot and keeps the other three compound drawables as
 * they are.
 */
package com.zomato.sushilib.utils.widgets

import android.view.View
import android.widget.TextView
import com.zomato.ui.atomiclib.molecules.IconFontDrawable

/** Helpers that the sushi widgets share. */
object WidgetHelper {

    /** Icon-font glyphs as a text view's start (prefix) or end (suffix) drawable, in its text colour. */
    object Icons {
        @JvmStatic
        fun setPrefixIcon(view: View?, textView: TextView?, code: String?) = setIcon(textView, code, start = true)

        @JvmStatic
        fun setSuffixIcon(view: View?, textView: TextView?, code: String?) = setIcon(textView, code, start = false)

        private fun setIcon(textView: TextView?, code: String?, start: Boolean) {
            textView ?: return
            // A null or empty code gives no icon, which clears that side's drawable. The colour is
            // read only once, here, so a later change to the text colour does not retint an icon
            // that is already set.
            val icon = code?.takeIf { it.isNotEmpty() }?.let {
                IconFontDrawable.Builder(textView.context)
                    .setText(it)
                    .setColor(textView.currentTextColor)
                    .setSize(textView.textSize.toInt())
                    .build()
            }
            val d = textView.compoundDrawablesRelative
            if (start) textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, d[1], d[2], d[3])
            else textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], icon, d[3])
        }
    }
}
