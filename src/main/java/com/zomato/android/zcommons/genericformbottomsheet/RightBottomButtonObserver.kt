/*
 * Binds emitted button data onto the sheet's right bottom button and routes its clicks to the
 * sheet's click-action handler. A null emission is ignored, so the button keeps its last binding.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import android.view.ViewGroup
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class RightBottomButtonObserver(
    private val sheet: GenericFormBottomSheet
) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        if (data != null) {
            ViewUtils2.bindButton(sheet.rightBottomButton as? ViewGroup, data)
            val btn = sheet.rightBottomButton
            val clickAction = data.clickAction
            // With no click action, any listener set by an earlier emission stays attached.
            if (clickAction != null) {
                btn.setOnClickListener(View.OnClickListener { sheet.handleClickAction(clickAction) })
            }
        }
    }
}
