package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import android.graphics.Typeface
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.molecules.IconFontDrawable

/** Puts the icon-font glyph [code] before the tag's text, drawn in [typeface] when given. */
fun setTagIcon(tag: ZTag, code: String?, typeface: Typeface?) {
    tag.setTextDrawableStart(code)
    typeface?.let { (tag.compoundDrawablesRelative[0] as? IconFontDrawable)?.textPaint?.typeface = it }
}
