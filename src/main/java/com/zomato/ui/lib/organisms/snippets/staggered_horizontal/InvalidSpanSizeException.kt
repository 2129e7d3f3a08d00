/*
 * Signals an item span size outside one to the maximum.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class InvalidSpanSizeException(x: Int, y: Int)
    : RuntimeException("Invalid item span size: $x. Span size must be in the range: (1...$y)")
