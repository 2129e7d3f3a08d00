/*
 * An item that exposes its title's text data, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

interface TitleDataHolder {
    val titleData: TextData?
}
