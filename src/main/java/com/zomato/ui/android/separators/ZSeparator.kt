package com.zomato.ui.android.separators

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * The older kit's separator: the atom separator line, indented from a side and coloured for a light
 * or dark background, thin or thick.
 */
class ZSeparator(
    context: Context,
    indentType: IndentType,
    backgroundType: BackgroundType,
    thick: Boolean
) : com.zomato.ui.atomiclib.atom.ZSeparator(context) {

    enum class IndentType { LEFT_SIDE_INDENT }

    enum class BackgroundType(val colorRes: Int) { LIGHT(R.color.sushi_grey_200) }

    init {
        setSeparatorType(if (thick) 5 else 0)
        setSeparatorColor(ContextCompat.getColor(context, backgroundType.colorRes))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (indentType == IndentType.LEFT_SIDE_INDENT) {
            params.marginStart = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
        layoutParams = params
    }
}
