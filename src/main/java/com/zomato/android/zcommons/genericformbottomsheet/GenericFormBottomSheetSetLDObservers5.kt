/*
 * Forwards error data unchanged to the sheet's showCustomErrorState.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers5(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<ErrorType1Data, Unit> {
    override fun invoke(errorData: ErrorType1Data) {
        sheet.showCustomErrorState(errorData)
    }
}
