/*
 * Signals a layout span count below one, reporting the rejected value.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class InvalidMaxSpansException(spans: Int)
    : RuntimeException("Invalid layout spans: $spans. Span size must be at least 1.")
