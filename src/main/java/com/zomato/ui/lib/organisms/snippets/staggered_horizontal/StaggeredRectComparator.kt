package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect

/** Orders free areas of a staggered grid as they are filled: top to bottom, then left to right. */
class StaggeredRectComparator(@Suppress("unused") private val placer: StaggeredItemPlacer) : Comparator<Rect> {
    override fun compare(a: Rect, b: Rect): Int =
        if (a.top != b.top) a.top.compareTo(b.top) else a.left.compareTo(b.left)
}
