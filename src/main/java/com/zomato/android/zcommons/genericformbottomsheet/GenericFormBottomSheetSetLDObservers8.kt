/*
 * Binds button data to the sheet's left bottom button and attaches its click action.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.ViewGroup
import android.view.View
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers8(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<ButtonData?, Unit> {
    override fun invoke(it: ButtonData?) {
        if (it == null) return
        // If leftBottomButton is not a ViewGroup, the cast yields null for bindButton.
        ViewUtils2.bindButton(
            sheet.leftBottomButton as? ViewGroup,
            it
        )

        // With no clickAction, no listener is set here, so any earlier listener stays in place.
        it.clickAction?.let { clickAction ->
            sheet.leftBottomButton.setOnClickListener(View.OnClickListener { sheet.handleClickAction(clickAction) })
        }
    }
}
