/*
 * An item that exposes its subtitle's text data, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

interface SubtitleDataHolder {
    val subtitleData: TextData?
}
