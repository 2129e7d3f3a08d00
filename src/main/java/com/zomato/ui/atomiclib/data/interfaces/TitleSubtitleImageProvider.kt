/*
 * Gives an item's title, subtitle and image data at once, any of which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

interface TitleSubtitleImageProvider {
    val titleData: TextData?
    val subtitleData: TextData?
    val imageData: ImageData?
}
