/*
 * Constants for the size strings a tag may carry.
 */
package com.zomato.ui.atomiclib.data

/** The sizes a tag can take (TagData.tagSize). */
object TagDataSize {
    const val SIZE_TINY = "tiny"
    const val SIZE_SMALL = "small"
    const val SIZE_MEDIUM = "medium"
    const val SIZE_LARGE = "large"
    const val SIZE_EXTRA_LARGE = "extra_large"
    const val BOTTOM_TAG = "bottom_tag"
    const val SUFFIX_TAG = "suffix_tag"
    /**
     * Same string as SIZE_MEDIUM, so a default tag reads "medium".
     */
    const val DEFAULT_SIZE = SIZE_MEDIUM
}
