package com.zomato.ui.android.iconFonts

/** A rounded icon with its caption: the icon's glyph and colour, the caption's text and colour. */
class RoundedIconFontData(
    @JvmField val text: String?,
    @JvmField val iconColor: Int,
    @JvmField val subText: String?,
    @JvmField val subTextColor: Int
)
