package com.zomato.ui.android.snippets

/** A view that shows an image from a url, here the logo of whoever translated a review. */
interface ImageUrlConsumer {
    fun setImageUrl(url: String?)

    fun consumeImageUrl(url: String?) = setImageUrl(url)
}
