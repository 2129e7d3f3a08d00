/*
 * Appends a page of items to the end of the sheet's adapter.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter.Companion.appendAllItems
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers4(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<List<UniversalRvData>?, Unit> {
    override fun invoke(it: List<UniversalRvData>?) {
        // A null list throws. A null adapter skips the call.
        sheet.adapter?.appendAllItems(it!!)
    }
}
