/*
 * Shows or hides the close button and its container together, from a Boolean.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers6(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // true gives VISIBLE, false gives GONE, and null throws.
        val visibility = if (it!!) View.VISIBLE else View.GONE
        sheet.crossButtonContainer.visibility = visibility
        sheet.crossButton.visibility = visibility
    }
}
