package com.zomato.android.book.checkavailability.diningpref

import com.zomato.android.book.models.DiningOption
import com.zomato.ui.android.buttonsNew.ZCheckLabel

/** An answer of a seating preference question, as its question's check box shows it; [isSelected] while it is picked. */
class DiningPrefOption(val option: DiningOption, var isSelected: Boolean = false) : ZCheckLabel.CheckableItem {
    override fun getTitle(): CharSequence? = option.displayText

    override fun getSubtitle(): String? = null

    override fun getImageUrl() {}

    override fun isEnabled(): Boolean = true

    override fun isChecked(): Boolean = isSelected

    override fun setChecked(checked: Boolean) {
        isSelected = checked
    }
}
