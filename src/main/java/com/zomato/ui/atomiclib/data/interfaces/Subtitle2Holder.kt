/*
 * An item that exposes a second subtitle's text data, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

interface Subtitle2Holder {
    val subtitle2Data: TextData?
}
