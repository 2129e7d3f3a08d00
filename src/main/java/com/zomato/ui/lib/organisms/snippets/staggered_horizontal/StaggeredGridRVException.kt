/*
 * General staggered-grid runtime error carrying a message supplied by the caller.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class StaggeredGridRVException(message: String) : RuntimeException(message)
