/*
 * Loads a new item list into the sheet's adapter and makes the list visible. It resizes the sheet
 * when the bottom-sheet type changes, and styles the container for the "fixed" type.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers2(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<List<UniversalRvData>?, Unit> {
    override fun invoke(it: List<UniversalRvData>?) {
        sheet.recyclerView.visibility = View.VISIBLE
        sheet.rvContainer?.visibility = View.VISIBLE
        // A null list throws here.
        sheet.adapter?.setItems(it!!)

        // Height is reset only when the type differs from lastSheetType. For example, two "fixed"
        // updates in a row resize only once. A null type leaves lastSheetType unchanged.
        sheet.getBottomSheetType()?.let { sheetType ->
            sheetType
                .takeIf { it != sheet.lastSheetType }
                ?.let {
                    sheet.lastSheetType = it
                    sheet.view?.let { view -> sheet.setBottomSheetHeight(view, sheet.getSheetMinHeight()) }
                }
        }

        if (sheet.getBottomSheetType() == "fixed") {
            val context = sheet.context
            if (context != null) {
                // The background is set only if bgColor resolves to a color.
                AtomicViewUtils.resolveColorWithAlpha(context, sheet.viewModel?.getBottomSheetData?.bgColor)
                    ?.let {
                        sheet.rvContainer?.setBackgroundColor(it)
                    }
            }
            sheet.rvContainer?.minimumHeight = sheet.getSheetMinHeight()
        }
    }
}
