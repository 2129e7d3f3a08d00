/*
 * Concrete CommonsBookmarkHelper subclass exposing one shared instance through its companion.
 */
package com.zomato.android.zcommons.bookmark

class DefaultBookmarkHelper: CommonsBookmarkHelper() {
    companion object {
        val instance = DefaultBookmarkHelper()
    }
}
