package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.application.zomato.partner.dining.R
import com.zomato.ui.android.buttonsNew.ZCheckLabel

/**
 * The report screen's check boxes: checking or unchecking one sets the error kind it stands for
 * (found by the label's id), and the submit button is enabled while any kind is checked.
 */
class ReportErrorCheckListener(private val activity: ReportError) :
    ZCheckLabel.OnCheckChangeListener<ZCheckLabel.CheckableItem> {

    override fun canChangeState(label: ZCheckLabel<ZCheckLabel.CheckableItem>): Boolean = true

    override fun onChecked(label: ZCheckLabel<ZCheckLabel.CheckableItem>) = setChecked(label, true)

    override fun onUnchecked(label: ZCheckLabel<ZCheckLabel.CheckableItem>) = setChecked(label, false)

    private fun setChecked(label: ZCheckLabel<ZCheckLabel.CheckableItem>, checked: Boolean) {
        when (label.id) {
            R.id.phone_number_check -> activity.phoneNumberIncorrect = checked
            R.id.address_check -> activity.addressIncorrect = checked
            R.id.closed_down_check -> activity.outletClosed = checked
            R.id.menu_incorrect_check -> activity.menuIncorrect = checked
            R.id.others_check -> activity.othersChecked = checked
        }
        ReportError.updateSubmitButton(activity)
    }
}
