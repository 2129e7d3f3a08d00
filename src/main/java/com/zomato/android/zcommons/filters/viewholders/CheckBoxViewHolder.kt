/*
 * Shows one checkbox filter row: bind picks the left or right checkbox from the item's alignment,
 * loads the title and optional prefix image, copies isApplied into the checkbox and title style,
 * and wires a CheckBoxCheckedListener. Tapping the row or the box goes through that listener,
 * which calls back into updateTextStyle and the optional FilterSelectionListener.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterSelectionListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import kotlin.jvm.internal.Ref

class CheckBoxViewHolder(
    viewGroup: ViewGroup,
    val listener: FilterSelectionListener<FilterObject.FilterItem>? = null
) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(viewGroup, "viewGroup", R.layout.layout_filter_v14_checkbox_item, viewGroup, false)) {

    val rightCheckBox: ZCheckBox = itemView.findViewById(R.id.checkBox_right)
    val leftCheckBox: ZCheckBox = itemView.findViewById(R.id.checkBox_left)
    val prefixImage: ZRoundedImageView = itemView.findViewById(R.id.checkbox_prefix_image)
    val titleText: ZTextView = itemView.findViewById(R.id.checkbox_tile)
    val parentLayout: LinearLayout = itemView.findViewById(R.id.checkbox_parent)

    companion object {
        const val defaultIndex = 0
    }

    fun bind(item: FilterObject.FilterItem?) {
        // Detached first because setting isChecked on a recycled holder would otherwise fire the
        // previous item's listener and change that item.
        rightCheckBox.setOnCheckedChangeListener(null)
        leftCheckBox.setOnCheckedChangeListener(null)

        AtomicViewUtils.applyTextDataHidden(titleText, ZTextData.Companion.create(textData = item?.textData, size = 14, color = R.color.sushi_grey_800))

        val prefixImageData = item?.prefixImage

        if (prefixImageData != null) {
            prefixImage.visibility = View.VISIBLE
            AtomicViewUtils.loadImageWithListener(prefixImage, prefixImageData)
        } else {
            prefixImage.visibility = View.GONE
        }

        // Only an exact RIGHT alignment value picks the right box; a null item, or a null or any
        // other alignment, falls back to the left box.
        val currentCheckBox = if (FilterObject.FilterActionAlignment.RIGHT.value == item?.alignment) {
            AtomicViewUtils.setMarginDimen(titleText, R.dimen.sushi_spacing_extra)
            rightCheckBox.visibility = View.VISIBLE
            leftCheckBox.visibility = View.GONE
            rightCheckBox
        } else {
            AtomicViewUtils.setMarginDimen(titleText, R.dimen.sushi_spacing_page_side)
            rightCheckBox.visibility = View.GONE
            leftCheckBox.visibility = View.VISIBLE
            leftCheckBox
        }

        // A null item or a null isApplied binds as unchecked.
        currentCheckBox.isChecked = item?.isApplied ?: false
        // Unlike CheckBoxCheckedListener, this restyles the title even when the item carries its
        // own font.
        updateTextStyle(item?.isApplied ?: false)

        // Attached only after the initial state is set, so binding fires no callbacks.
        currentCheckBox.setOnCheckedChangeListener(CheckBoxCheckedListener(item, this))
        // The click handler on the whole row reads the visible checkbox through this reference
        val checkBoxRef = Ref.ObjectRef<ZCheckBox>()
        checkBoxRef.element = currentCheckBox
        // performClick toggles the box and so runs its CheckBoxCheckedListener; with a null item a
        // row tap does nothing.
        parentLayout.setOnClickListener { if (item != null) checkBoxRef.element.performClick() }
    }

    /**
     * Checked uses view type 24 in black, and unchecked uses type 14 in grey 800, matching the
     * size 14 and grey 800 that bind passes for the title.
     */
    fun updateTextStyle(isChecked: Boolean) {
        if (isChecked) {
            titleText.setTextViewType(24)
            titleText.setTextColor(AtomicLibInit.getColor(R.color.sushi_black))
        } else {
            titleText.setTextViewType(14)
            titleText.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_800))
        }
    }
}
