/*
 * Holds the views of one radio button filter row: left and right buttons, prefix image, title,
 * subtitle and an info text layout. RadioButtonCheckedListener calls updateTextStyle on each
 * toggle and then forwards the toggle to the optional FilterToggleListener stored here.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterToggleListener
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit

class RadioButtonViewHolder(
    viewGroup: ViewGroup,
    val listener: FilterToggleListener<FilterObject.FilterItem>?
) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(viewGroup, "viewGroup", R.layout.layout_filter_v14_radio_button_item, viewGroup, false)) {
    val rightRadioButton: ZRadioButton = itemView.findViewById(R.id.radio_button_right)
    val radioContainer: ConstraintLayout = itemView.findViewById(R.id.radio_container)
    val leftRadioButton: ZRadioButton = itemView.findViewById(R.id.radio_button_left)
    val prefixImage: ZRoundedImageView = itemView.findViewById(R.id.radio_button_prefix_image)
    val titleText: ZTextView = itemView.findViewById(R.id.radio_button_tile)
    val subtitleText: ZTextView = itemView.findViewById(R.id.radio_button_subtitle)
    val infoTextLayout: LinearLayout = itemView.findViewById(R.id.radio_button_info_text_ll)

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Items whose textData has a font keep their look untouched, and a null textData counts as no
     * font. Otherwise checked becomes view type 24 in grey 900 and unchecked becomes type 14 in
     * grey 800, whereas the checkbox holder uses black for checked.
     */
    fun updateTextStyle(item: FilterObject.FilterItem, isChecked: Boolean) {
        if (item.textData?.font == null) {
            if (isChecked) {
                titleText.setTextViewType(24)
                titleText.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_900))
            } else {
                titleText.setTextViewType(14)
                titleText.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_800))
            }
        }
    }

}
