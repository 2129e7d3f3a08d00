package com.zomato.android.book.checkavailability.diningpref.recyclerview

import com.zomato.android.book.checkavailability.diningpref.DiningPrefOption
import com.zomato.ui.android.buttonSet.ZCheckboxGroup
import com.zomato.ui.android.buttonsNew.ZCheckLabel

/** A question row's picks: an answer checked or unchecked is marked on its option, which the screen reads when done. */
class DiningPrefListenerImpl(val adapter: DiningPrefAdapter) : ZCheckboxGroup.CheckboxListener<DiningPrefOption> {
    override fun onItemChecked(item: ZCheckLabel.CheckableItem?) {
        (item as? DiningPrefOption)?.isSelected = true
    }

    override fun onItemUnchecked(item: ZCheckLabel.CheckableItem?) {
        (item as? DiningPrefOption)?.isSelected = false
    }
}
