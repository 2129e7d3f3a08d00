package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.AddCardView

interface PhotoTextItem<T : PhotoTextData> : AddCardView<T> {

    fun getSubtitle(): String?

    fun getMaxLines(): Int

    fun getImageUrl(): String?
}
