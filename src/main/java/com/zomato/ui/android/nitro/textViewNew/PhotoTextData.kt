package com.zomato.ui.android.nitro.textViewNew

/** What a photo tile with text shows: its image and its title. */
interface PhotoTextData {
    fun getTitle(): String?

    fun getImageUrl(): String?
}
