package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** An item with an image and a title ready for their views. */
interface ZImageTextDataHolder {
    fun getZImageData(): ZImageData?
    fun getZTitleData(): ZTextData?
}
