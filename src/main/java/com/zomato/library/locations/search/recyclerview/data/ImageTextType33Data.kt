/*
 * Recycler item that wraps a type-33 image-text snippet and reports view type 11, with two spacing
 * dimensions read from resources when it is built.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33

class ImageTextType33Data(val snippetData: ImageTextSnippetDataType33): RecyclerItem {
    val minSpacing: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
    val baseSpacing: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

    init {
        ColorData("white", "500")
    }

    override fun getType(): Int {
        return 11
    }

    /**
     * Equality depends only on the wrapped snippet, so two items holding equal snippets compare
     * equal; the is-check after the class check lets the compiler smart-cast other.
     */
    override fun equals(other: Any?): Boolean {
        if(this.javaClass != other?.javaClass) {
            return false
        }
        if(other !is ImageTextType33Data) {
            return false
        }
        return snippetData == (other).snippetData
    }
}
