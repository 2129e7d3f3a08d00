/*
 * Passes the overlay data to the nitro overlay, then uses overlayType to choose which sheet views
 * give way to the overlay.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.zomato.android.zcommons.overlay.NitroOverlayData
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers3(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<NitroOverlayData?, Unit> {
    override fun invoke(it: NitroOverlayData?) {
        // Null overlay data throws here.
        sheet.nitroOverlay.setItem(it!!)
        when (it.overlayType) {
            // Type 1 removes the header and bottom button from layout with GONE, so the overlay
            // gets their space.
            1 -> {
                sheet.recyclerView.visibility = View.INVISIBLE
                sheet.rvContainer?.visibility = View.INVISIBLE
                sheet.bottomStickyContainer?.visibility = View.GONE
                sheet.tabSnippet?.visibility = View.GONE
                sheet.bottomButton.visibility = View.GONE
                sheet.header.visibility = View.GONE
                sheet.nitroOverlay.visibility = View.VISIBLE
            }
            // Type 2 keeps the header and bottom button INVISIBLE, so they still take layout space
            // while hidden.
            2 -> {
                sheet.recyclerView.visibility = View.INVISIBLE
                sheet.rvContainer?.visibility = View.INVISIBLE
                sheet.bottomStickyContainer?.visibility = View.GONE
                sheet.tabSnippet?.visibility = View.GONE
                sheet.header.visibility = View.INVISIBLE
                sheet.bottomButton.visibility = View.INVISIBLE
                sheet.nitroOverlay.visibility = View.VISIBLE
            }
            else -> {
                // Only the overlay is hidden here. The other views keep whatever visibility they
                // already had.
                sheet.nitroOverlay.visibility = View.GONE
            }
        }
    }
}
