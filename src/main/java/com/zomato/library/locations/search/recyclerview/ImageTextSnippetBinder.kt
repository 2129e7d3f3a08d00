/*
 * Binds ImageTextType33Data onto a ZImageTextSnippetType33: it passes the snippet its data, then
 * paints the snippet's inner container white with rounded corners, the top corners from minSpacing
 * and the bottom corners from baseSpacing.
 */
package com.zomato.library.locations.search.recyclerview

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.ImageTextType33Data
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemSetter
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33

class ImageTextSnippetBinder(val snippet: ZImageTextSnippetType33) : ItemSetter<ImageTextType33Data> {
    override fun setItem(item: ImageTextType33Data) {
        item.apply {
            snippet.setData(snippetData)
            // The nullable cast gives null when the container is missing or is not a LinearLayout.
            val linear = snippet.findViewById<View>(R.id.snippet_container) as? LinearLayout
            val topRadius = minSpacing ?: 0f
            val bottomRadius: Float = baseSpacing  ?: 0f
            // The eight values are four x/y pairs: the first two corners get topRadius and the
            // last two get bottomRadius. A null spacing becomes 0f, a square corner.
            val array: FloatArray = floatArrayOf(
                topRadius, topRadius,
                topRadius, topRadius,
                bottomRadius, bottomRadius,
                bottomRadius, bottomRadius
            )

            val bg = ResourceUtils.getColor(R.color.sushi_white)
            AtomicViewUtils.setRoundedBackground(bg, linear, array)
        }
    }
}
