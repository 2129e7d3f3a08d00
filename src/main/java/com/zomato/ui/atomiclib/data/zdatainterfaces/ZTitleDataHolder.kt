package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.text.ZTextData

/** An item with a title ready for its view. */
interface ZTitleDataHolder {
    val zTitleData: ZTextData?
}
