/*
 * Data class for a see-more button with an optional title, background colour and border colour,
 * reporting view type 6; equality comes from all three fields.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

data class SeeMoreButtonData (val title: TextData? = null,
                              val bgColor : ColorData? = null,
                              val borderColor : ColorData? = null) : RecyclerItem {
    override fun getType(): Int {
        return 6
    }

}
