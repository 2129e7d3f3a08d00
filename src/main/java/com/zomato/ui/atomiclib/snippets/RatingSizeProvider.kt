package com.zomato.ui.atomiclib.snippets

/** Data that says at which size (a RATING_DIMEN_TYPES name) its rating shows. */
interface RatingSizeProvider {
    fun getRatingSize(): String?
}
