package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

/** How many grid cells an item takes: across (width) and down (height). */
data class StaggeredSpan(val width: Int = 1, val height: Int = 1)
