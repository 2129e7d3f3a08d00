package com.zomato.android.zcommons

import com.application.zomato.partner.dining.R

/**
 * The attribute sets that the kit's custom views read from XML, in the order their indices are
 * read.
 */
object MaterialAttrIds {
    /** 0: the overlay's background colour, 1: its size type (see NitroOverlayData). */
    @JvmField val nitroOverlayAttrs: IntArray = R.styleable.NitroOverlay
}
